package com.fenreren.microej.frontpanel.input.listener;

public interface MultitouchListener {
	/**
	 * @param id the point, 0 for the mouse and 1 for the second point
	 */
	void press(int id, int x, int y);

	void move(int id, int x, int y);

	void release(int id, int x, int y);
}
