/*
 * Checks how the joystick maps a press inside its 30 by 30 skin to a direction or to select, which
 * skin it shows meanwhile, and how a held direction repeats. The joystick sits at (100, 50), so
 * each mouse position is taken relative to that corner, and the hotkeys map enter and the arrow
 * keys to the same events as the mouse. Each test disposes of the joystick in a finally block, so
 * it is disposed even when an assertion fails.
 */
package com.fenreren.duik.widgets;

import static com.fenreren.duik.widgets.Panel.*;
import static org.junit.jupiter.api.Assertions.assertSame;

import ej.duik.Mouse;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JoystickTest {
	/**
	 * These four words carry the JOYSTICK generator id 2 from Panel in their top byte.
	 */
	private static final int UP = 0x02000002;
	private static final int LEFT = 0x02000004;
	private static final int RIGHT = 0x02000005;
	private static final int SELECT = 0x02000006;

	@BeforeEach
	void clear() {
		clearEvents();
	}

	private static Joystick joystick(int repeatPeriod) {
		Joystick joystick = new Joystick();
		joystick.setId(4);
		joystick.setX(100);
		joystick.setY(50);
		joystick.setSkin(image(30, 30));
		joystick.setUpSkin(image(30, 30));
		joystick.setDownSkin(image(30, 30));
		joystick.setLeftSkin(image(30, 30));
		joystick.setRightSkin(image(30, 30));
		joystick.setRepeatPeriod(repeatPeriod);
		joystick.setHotkeys(new int[] { KeyEvent.VK_ENTER, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT });
		return start(joystick);
	}

	@Test
	void directionsEnterAndHotkeys() throws InterruptedException {
		// A one-minute repeat period keeps a held direction from repeating during this test.
		Joystick joystick = joystick(60000);
		try {
			joystick.mousePressed(new Mouse(115, 52), 1);
			assertSame(joystick.upSkin, joystick.getCurrentSkin());
			joystick.mouseReleased(new Mouse(115, 52), 1);
			assertSame(joystick.getSkin(), joystick.getCurrentSkin());
			joystick.mousePressed(new Mouse(105, 55), 1);
			joystick.mouseReleased(new Mouse(105, 55), 1);
			joystick.mousePressed(new Mouse(101, 65), 1);
			joystick.mouseReleased(new Mouse(101, 65), 1);
			joystick.mousePressed(new Mouse(115, 65), 3);
			joystick.mouseReleased(new Mouse(115, 65), 3);
			joystick.keyPressed(0, KeyEvent.VK_LEFT, 0);
			joystick.keyReleased(0, KeyEvent.VK_LEFT, 0);
			joystick.setDisableEnter(true);
			joystick.mousePressed(new Mouse(115, 65), 3);
			joystick.keyPressed(0, KeyEvent.VK_ENTER, 0);

			// Seven presses give only four events: no release posts anything, and after
			// setDisableEnter(true) neither the centre press nor the enter key adds one.
			assertEvents(UP, LEFT, SELECT, LEFT);
			assertNoMoreEvents();
		} finally {
			joystick.dispose();
		}
	}

	@Test
	void heldDirectionRepeats() throws InterruptedException {
		Joystick joystick = joystick(30);
		try {
			joystick.mousePressed(new Mouse(128, 65), 1);
			// (128, 65) is 28 pixels in from the joystick's left edge, on its right side; with a
			// 30 ms period the held press posts RIGHT and then repeats it, each within Panel's
			// two-second wait.
			assertEvents(RIGHT, RIGHT, RIGHT);
			joystick.mouseReleased(new Mouse(128, 65), 1);
		} finally {
			joystick.dispose();
		}
	}
}
