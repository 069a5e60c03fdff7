package com.fenreren.duik.widgets;

import ej.duik.Container;
import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.IllegalSyntaxException;
import ej.duik.InputSimulator;
import ej.duik.VisualObject;

/**
 * Special widget used to store different {@link Key}s.
 */
@FrontPanelVisualClass(
	alias="keypad",
	properties = {
	@FrontPanelVisualClassProperty(name = "id"),
	@FrontPanelVisualClassProperty(name = "x"),
	@FrontPanelVisualClassProperty(name = "y"),
	@FrontPanelVisualClassProperty(name = "width"),
	@FrontPanelVisualClassProperty(name = "height"),
	@FrontPanelVisualClassProperty(name = "skin", isOptional = true),
	},
	childType="com.fenreren.duik.widgets.Key"
)
public class Keypad extends Container {
	// With delay 0, the wait in LongThread lasts until the next press or the key's release notifies it.
	private int delay;
	private Key lastKey;
	private LongThread longThread;
	private Object monitor = new Object();

	/**
	 * @see ej.duik.Container#addVisualObject(ej.duik.VisualObject)
	 */
	public void addVisualObject(VisualObject obj){
		if(obj instanceof Key){
			super.addVisualObject(obj);
			((Key)obj).setKeypad(this);
		}else{
			throw new IllegalSyntaxException("A Keypad can contain only Keys");
		}
	}

	// A new press wakes the previous key's thread early. For the same key its key is cleared
	// first, so no timeout event is sent; for another key the old key's timeout event is enqueued
	// at once.
	public void press(Key key){
		synchronized(monitor){
			if(longThread != null){
				if(lastKey == key){
					longThread.key = null;
				}
				monitor.notify();
			}
		}

		InputSimulator.enqueudEvent(key.pressEvent);
		longThread = new LongThread(key);
		lastKey = key;
		longThread.start();
	}

	class LongThread extends Thread{
		public Key key;
		public LongThread(Key key){
			this.key=key;
		}

		public void run(){
			synchronized (monitor) {
				try {
					monitor.wait(delay);
				} catch (InterruptedException e) {
				}
				if(key != null){
					InputSimulator.enqueudEvent(key.timeoutEvent);
				}
			}
		}
	}

	// Releasing the pressed key clears its key, so its timeout event is not sent.
	public void release(Key key){
		synchronized(monitor){
			if(longThread != null && lastKey == key){
				longThread.key = null;
				monitor.notify();
			}
		}
		InputSimulator.enqueudEvent(key.releaseEvent);
	}

	public void setDelay(int delay){
		this.delay = delay;
	}
}
