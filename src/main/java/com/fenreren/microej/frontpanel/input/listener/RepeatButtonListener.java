package com.fenreren.microej.frontpanel.input.listener;

public interface RepeatButtonListener extends PushButtonListener {
	/**
	 * The button is still held after one more repeat period.
	 */
	void repeat(int id);
}
