/*
 * Adds a REPEATED button event of the same id under BUTTONS to the push-button events.
 */
package com.fenreren.microej.frontpanel.input.listener;

import com.fenreren.microej.frontpanel.input.generator.EventGenerator;

public class DefaultRepeatButtonListener extends DefaultPushButtonListener implements RepeatButtonListener {
	public void repeat(int id) {
		EventGenerator.sendButtonRepeatedEvent(BUTTONS, id);
	}
}
