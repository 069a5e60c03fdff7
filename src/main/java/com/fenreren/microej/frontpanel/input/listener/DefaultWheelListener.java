package com.fenreren.microej.frontpanel.input.listener;

import com.fenreren.microej.frontpanel.input.generator.EventGenerator;

/**
 * Posts a command for each step, and the button events of the widget id.
 */
public class DefaultWheelListener implements WheelListener {
	public static final String WHEEL = "WHEEL";

	public void turnForward(int step, int id) {
		EventGenerator.sendCommandEvent(WHEEL, EventGenerator.CLOCKWISE);
	}

	public void turnBackward(int step, int id) {
		EventGenerator.sendCommandEvent(WHEEL, EventGenerator.ANTICLOCKWISE);
	}

	public void press(int id) {
		EventGenerator.sendButtonPressedEvent(WHEEL, id);
	}

	public void release(int id) {
		EventGenerator.sendButtonReleasedEvent(WHEEL, id);
	}
}
