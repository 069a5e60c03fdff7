/*
 * Simulates a push button that reports a long press to a LongButtonListener through a
 * ThirdEventThread bound to this widget. press swaps in the pushed skin, notifies the listener and
 * wakes the thread. release puts the thread back to sleep, restores the normal skin and notifies
 * the listener. The thread is started in postInitialize and disposed with the widget.
 */
package com.fenreren.duik.widgets;

import com.fenreren.duik.widgets.extensions.inputs.ListenerFactory;
import com.fenreren.microej.frontpanel.input.listener.DefaultLongButtonListener;
import com.fenreren.microej.frontpanel.input.listener.LongButtonListener;
import com.fenreren.microej.frontpanel.input.listener.PushButtonListener;

import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;

/**
 * Represents a push button that can send a long press event if the button is hold long enough.<br>
 * - <code>skin</code> represents the button in the normal state<br>
 * - <code>pushedSkin</code> represents the button when it is pushed<br>
 * - If this button is still pressed after the <code>longPeriod</code> period, a "long" press is sent.
 */
@FrontPanelVisualClass(
		alias="longPush",
		properties = {
		@FrontPanelVisualClassProperty(name = "id"),
		@FrontPanelVisualClassProperty(name = "x"),
		@FrontPanelVisualClassProperty(name = "y"),
		@FrontPanelVisualClassProperty(name = "skin"),
		@FrontPanelVisualClassProperty(name = "pushedSkin"),
		@FrontPanelVisualClassProperty(name = "longPeriod", isOptional = true),
		@FrontPanelVisualClassProperty(name = "hotkey", isOptional = true),
		@FrontPanelVisualClassProperty(name = "filter", isOptional = true),
		@FrontPanelVisualClassProperty(name = "listenerClass", isOptional = true),
		}
)
public class LongButton extends PushButton implements ThirdEventWidget{
	protected int longPeriod;

	ThirdEventThread longThread = new ThirdEventThread(this, false);

	@Override
	public void setId(int id){
		super.setId(id);
		// Each call to setId resets the period to 500, so a longPeriod applied before setId is
		// overwritten.
		longPeriod = 500;
	}

	@Override
	public void dispose(){
		super.dispose();
		longThread.dispose();
	}

	public void setLongPeriod(int period){
		this.longPeriod = period;
	}

	@Override
	public void postInitialize(){
		super.postInitialize();
		longThread.start();
	}

	@Override
	public void configureUserExtensions() {
		super.configureUserExtensions();
		this.listener = (PushButtonListener) ListenerFactory.instance().specifiedListener(this);
	}

	@Override
	public Class<?> listenerInterface() {
		// sendThirdEvent casts the listener to this interface, so the listener created for this
		// widget must implement it.
		return LongButtonListener.class;
	}

	@Override
	public void sendThirdEvent() {
		((LongButtonListener) listener).pressLong(id);
	}

	@Override
	public int getSleepPeriod() {
		// Exposes longPeriod, 500 unless set, as the ThirdEventWidget sleep period.
		return longPeriod;
	}

	@Override
	protected void press(){
		// While the thread reports that it is sending the long event, a press is ignored: no skin
		// change, no listener call and no new wakeup.
		if(!longThread.isSendingThirdEvent()){
			setCurrentSkin(pushedSkin);
			if(listener != null){
				listener.press(id);
			}
			longThread.wakeup();
		}
	}

	@Override
	protected void release(){
		longThread.goToSleep();
		setCurrentSkin(getSkin());	
		if(listener != null){
			listener.release(id);
		}

	}

	@Override
	protected String getDefaultListenerClassName() {
		return DefaultLongButtonListener.class.getName();
	}	

}
