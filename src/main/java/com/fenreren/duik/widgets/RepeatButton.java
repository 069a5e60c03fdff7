/*
 * Push button that, while held, has a ThirdEventThread call sendThirdEvent every repeatPeriod
 * milliseconds, which forwards repeat to the listener cast to RepeatButtonListener. Plain press
 * and release notifications can be switched off with sendPressRelease. The thread is created in
 * the constructor, started in postInitialize and stopped in dispose.
 */
package com.fenreren.duik.widgets;

import com.fenreren.duik.widgets.extensions.inputs.ListenerFactory;
import com.fenreren.microej.frontpanel.input.listener.DefaultRepeatButtonListener;
import com.fenreren.microej.frontpanel.input.listener.PushButtonListener;
import com.fenreren.microej.frontpanel.input.listener.RepeatButtonListener;

import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;

/**
 * Similar to PushButton but sends repeated push notifications every
 * "repeatPeriod".
 */
@FrontPanelVisualClass(alias = "repeatPush", properties = {
		@FrontPanelVisualClassProperty(name = "id"),
		@FrontPanelVisualClassProperty(name = "x"),
		@FrontPanelVisualClassProperty(name = "y"),
		@FrontPanelVisualClassProperty(name = "skin"),
		@FrontPanelVisualClassProperty(name = "pushedSkin"),
		@FrontPanelVisualClassProperty(name = "repeatPeriod", isOptional = true),
		@FrontPanelVisualClassProperty(name = "sendPressRelease", isOptional = true),
		@FrontPanelVisualClassProperty(name = "hotkey", isOptional = true),
		@FrontPanelVisualClassProperty(name = "filter", isOptional = true),
		@FrontPanelVisualClassProperty(name = "listenerClass", isOptional = true) })
public class RepeatButton extends PushButton implements ThirdEventWidget {

	private boolean sendPressRelease = true;
	public int repeatPeriod;
	ThirdEventThread repeatThread;

	public RepeatButton() {
		// With infinite set to true, repeat events keep coming until release puts the thread to
		// sleep.
		repeatThread = new ThirdEventThread(this, true);
	}

	@Override
	public void setId(int id) {
		super.setId(id);

		// setId sets the 200 ms default, so a period set before setId is overwritten, while a
		// later setRepeatPeriod overrides it.
		repeatPeriod = 200; // default value
	}

	public void setRepeatPeriod(int period) {
		repeatPeriod = period;
	}

	public void setSendPressRelease(boolean pressRelease) {
		sendPressRelease = pressRelease;
	}

	@Override
	public void postInitialize() {
		super.postInitialize();

		repeatThread.start();
	}

	@Override
	public void configureUserExtensions() {
		super.configureUserExtensions();
		this.listener = (PushButtonListener) ListenerFactory.instance().specifiedListener(this);
	}
	
	@Override
	public void dispose() {
		super.dispose();

		repeatThread.dispose();
	}

	@Override
	public Class<?> listenerInterface() {
		return RepeatButtonListener.class;
	}
	
	@Override
	public void sendThirdEvent() {
		if (listener != null)
			((RepeatButtonListener) listener).repeat(id);
	}

	@Override
	public int getSleepPeriod() {
		return this.repeatPeriod;
	}

	@Override
	protected void press() {
		// A press while repeats are already being sent is ignored. A second input therefore
		// neither notifies again nor restarts the period.
		if (!repeatThread.isSendingThirdEvent()) {
			setCurrentSkin(this.pushedSkin);
			if (sendPressRelease  && listener!= null) {
				listener.press(this.id);
			}
			repeatThread.wakeup();
		}
	}

	@Override
	protected void release() {
		// The thread is put to sleep before release is notified, which cuts any wait in progress
		// short, so no repeat follows the release.
		repeatThread.goToSleep();
		setCurrentSkin(this.getSkin());
		if (sendPressRelease  && listener!= null) {
			listener.release(this.id);
		}
	}
	
	@Override
	protected String getDefaultListenerClassName() {
		return DefaultRepeatButtonListener.class.getName();
	}

}
