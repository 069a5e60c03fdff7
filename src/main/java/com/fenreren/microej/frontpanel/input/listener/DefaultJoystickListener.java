/*
 * Turns joystick calls into commands under the JOYSTICK name: each press posts one command, each
 * repeat calls the matching press, and each release posts nothing. The widget id is not part of
 * the command, so every joystick posts the same commands.
 */
package com.fenreren.microej.frontpanel.input.listener;

import com.fenreren.microej.frontpanel.input.generator.EventGenerator;

/**
 * Posts a command for each press and repeat of a direction or enter. A command has no release,
 * so the releases post nothing.
 */
public class DefaultJoystickListener implements JoystickListener {
	public static final String JOYSTICK = "JOYSTICK";

	public void pressUp(int id) {
		EventGenerator.sendCommandEvent(JOYSTICK, EventGenerator.UP);
	}

	public void pressDown(int id) {
		EventGenerator.sendCommandEvent(JOYSTICK, EventGenerator.DOWN);
	}

	public void pressLeft(int id) {
		EventGenerator.sendCommandEvent(JOYSTICK, EventGenerator.LEFT);
	}

	public void pressRight(int id) {
		EventGenerator.sendCommandEvent(JOYSTICK, EventGenerator.RIGHT);
	}

	public void pressEnter(int id) {
		EventGenerator.sendCommandEvent(JOYSTICK, EventGenerator.SELECT);
	}

	public void releaseUp(int id) {
	}

	public void releaseDown(int id) {
	}

	public void releaseLeft(int id) {
	}

	public void releaseRight(int id) {
	}

	public void releaseEnter(int id) {
	}

	/**
	 * A held direction repeats as a fresh command, the same as a new press.
	 */
	public void repeatUp(int id) {
		pressUp(id);
	}

	public void repeatDown(int id) {
		pressDown(id);
	}

	public void repeatLeft(int id) {
		pressLeft(id);
	}

	public void repeatRight(int id) {
		pressRight(id);
	}

	public void repeatEnter(int id) {
		pressEnter(id);
	}
}
