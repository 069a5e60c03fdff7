/*
 * Calls of a joystick: press, release and repeat for each of up, down, left, right and enter, each
 * with the widget id.
 */
package com.fenreren.microej.frontpanel.input.listener;

public interface JoystickListener {
	void pressUp(int id);

	void pressDown(int id);

	void pressLeft(int id);

	void pressRight(int id);

	void pressEnter(int id);

	void releaseUp(int id);

	void releaseDown(int id);

	void releaseLeft(int id);

	void releaseRight(int id);

	void releaseEnter(int id);

	void repeatUp(int id);

	void repeatDown(int id);

	void repeatLeft(int id);

	void repeatRight(int id);

	void repeatEnter(int id);
}
