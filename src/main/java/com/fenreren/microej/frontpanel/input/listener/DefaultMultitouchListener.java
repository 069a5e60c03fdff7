/*
 * Posts pointer events under the TOUCH name, none of them marked as coming from a motion event.
 */
package com.fenreren.microej.frontpanel.input.listener;

import com.fenreren.microej.frontpanel.input.generator.EventGenerator;

/**
 * Posts pointer events, with the point id as the button.
 */
public class DefaultMultitouchListener implements MultitouchListener {
	public static final String TOUCH = "TOUCH";

	public void press(int id, int x, int y) {
		EventGenerator.sendPointerPressedEvent(TOUCH, x, y, id, false);
	}

	/**
	 * Moves drop the point id, and release drops the coordinates.
	 */
	public void move(int id, int x, int y) {
		EventGenerator.sendPointerMovedEvent(TOUCH, x, y, false);
	}

	public void release(int id, int x, int y) {
		EventGenerator.sendPointerReleasedEvent(TOUCH, id);
	}
}
