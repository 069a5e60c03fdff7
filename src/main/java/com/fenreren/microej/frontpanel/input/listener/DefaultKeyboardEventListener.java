/*
 * Posts a button pressed or released event under the KEYBOARD name, with the key code as the
 * button; keyboard id and modifiers are dropped.
 */
package com.fenreren.microej.frontpanel.input.listener;

import com.fenreren.microej.frontpanel.input.generator.EventGenerator;

/**
 * Posts the button events of the key code.
 */
public class DefaultKeyboardEventListener implements KeyboardEventListener {
	public static final String KEYBOARD = "KEYBOARD";

	public void keyPressed(int keyboardID, int keyCode, int modifiers) {
		EventGenerator.sendButtonPressedEvent(KEYBOARD, keyCode);
	}

	public void keyReleased(int keyboardID, int keyCode, int modifiers) {
		EventGenerator.sendButtonReleasedEvent(KEYBOARD, keyCode);
	}
}
