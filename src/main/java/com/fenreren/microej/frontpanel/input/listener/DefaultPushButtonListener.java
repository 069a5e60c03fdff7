/*
 * Sends pressed and released events under the BUTTONS name with the widget id as the button; the
 * long and repeat listeners extend it.
 */
package com.fenreren.microej.frontpanel.input.listener;

import com.fenreren.microej.frontpanel.input.generator.EventGenerator;

/**
 * Posts the button events of the widget id.
 */
public class DefaultPushButtonListener implements PushButtonListener {
	public static final String BUTTONS = "BUTTONS";

	public void press(int id) {
		EventGenerator.sendButtonPressedEvent(BUTTONS, id);
	}

	public void release(int id) {
		EventGenerator.sendButtonReleasedEvent(BUTTONS, id);
	}
}
