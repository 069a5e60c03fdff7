/*
 * Adds a LONG button event of the same id under BUTTONS to the push-button events.
 */
package com.fenreren.microej.frontpanel.input.listener;

import com.fenreren.microej.frontpanel.input.generator.EventGenerator;

public class DefaultLongButtonListener extends DefaultPushButtonListener implements LongButtonListener {
	public void pressLong(int id) {
		EventGenerator.sendButtonLongEvent(BUTTONS, id);
	}
}
