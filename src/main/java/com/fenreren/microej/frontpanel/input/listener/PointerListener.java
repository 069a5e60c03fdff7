package com.fenreren.microej.frontpanel.input.listener;

public interface PointerListener {
	/**
	 * @param button the button, counted from 0
	 */
	void press(int x, int y, int button);

	void release(int x, int y, int button);

	void move(int x, int y);
}
