package com.fenreren.microej.frontpanel.input.listener;

public interface WheelListener {
	/**
	 * @param step the step reached
	 */
	void turnForward(int step, int id);

	void turnBackward(int step, int id);

	void press(int id);

	void release(int id);
}
