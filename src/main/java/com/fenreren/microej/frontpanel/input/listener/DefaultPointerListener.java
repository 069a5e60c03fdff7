/*
 * Posts pointer events under the POINTER name: press and release use the button as press id,
 * release drops the coordinates and moves carry no button.
 */
package com.fenreren.microej.frontpanel.input.listener;

import com.fenreren.microej.frontpanel.input.generator.EventGenerator;

public class DefaultPointerListener implements PointerListener {
	public static final String POINTER = "POINTER";

	public void press(int x, int y, int button) {
		EventGenerator.sendPointerPressedEvent(POINTER, x, y, button, false);
	}

	public void release(int x, int y, int button) {
		EventGenerator.sendPointerReleasedEvent(POINTER, button);
	}

	public void move(int x, int y) {
		EventGenerator.sendPointerMovedEvent(POINTER, x, y, false);
	}
}
