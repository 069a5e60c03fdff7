/*
 * Calls for a button going down and coming up, with its id.
 */
package com.fenreren.microej.frontpanel.input.listener;

public interface PushButtonListener {
	void press(int id);

	void release(int id);
}
