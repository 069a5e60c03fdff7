/*
 * Calls for a key going down and coming up.
 */
package com.fenreren.microej.frontpanel.input.listener;

public interface KeyboardEventListener {
	void keyPressed(int keyboardID, int keyCode, int modifiers);

	void keyReleased(int keyboardID, int keyCode, int modifiers);
}
