package com.fenreren.microej.frontpanel.input.listener;

public interface LongButtonListener extends PushButtonListener {
	/**
	 * The button is still held after its long period.
	 */
	void pressLong(int id);
}
