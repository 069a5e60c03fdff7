/*
 * Tests push, repeat and long buttons by calling their mouse and key methods directly and reading
 * what they post to the simulator FIFO. Each expected int is generator 1 in the top byte and
 * (action << 8) | button id below, with action 0 released, 1 pressed, 2 long and 3 repeated. For
 * example, 0x01000302 is a repeat of button 2. Timed tests dispose the button in finally.
 */
package com.fenreren.duik.widgets;

import static com.fenreren.duik.widgets.Panel.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ej.duik.IllegalAttributeValueException;
import ej.duik.InputSimulator;
import ej.duik.Mouse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ButtonsTest {
	private static final Mouse MOUSE = new Mouse(1, 1);

	@BeforeEach
	void clear() {
		// Empties the FIFO so events left by one test don't count in the next.
		clearEvents();
	}

	private static <T extends PushButton> T button(T button, int id) {
		button.setId(id);
		button.setSkin(image(10, 10));
		button.setPushedSkin(image(10, 10));
		return button;
	}

	/** Releases the button and checks that its release came and nothing follows it. */
	private static List<Integer> releaseAndSettle(PushButton button, int period) throws InterruptedException {
		button.mouseReleased(MOUSE, 1);
		// Lets events still on the way land before the FIFO is copied. The wait of three periods
		// then shows that nothing, such as a repeat, comes after the release.
		Thread.sleep(10);
		List<Integer> events = new ArrayList<>(InputSimulator.FIFO);
		clearEvents();
		Thread.sleep(3 * period);
		assertNoMoreEvents();
		return events;
	}

	@Test
	void pushButtonByMouseAndHotkey() throws InterruptedException {
		PushButton button = start(button(new PushButton(), 1));
		button.setHotkey(80);

		button.mousePressed(MOUSE, 1);
		assertSame(button.pushedSkin, button.getCurrentSkin());
		button.mouseReleased(MOUSE, 1);
		assertSame(button.getSkin(), button.getCurrentSkin());
		// Neither mouse button 3 nor key 81, which is not the hotkey, posts anything; the four
		// events expected are the two mouse and two hotkey ones.
		button.mousePressed(MOUSE, 3);
		button.keyPressed(0, 81, 0);
		button.keyPressed(0, 80, 0);
		button.keyReleased(0, 80, 0);

		assertEvents(0x01000101, 0x01000001, 0x01000101, 0x01000001);
		assertNoMoreEvents();
	}

	@Test
	void pushButtonFilterMustHaveThePushedSkinSize() {
		PushButton button = button(new PushButton(), 1);
		// A 5 by 10 filter against a 10 by 10 pushed skin.
		button.setFilter(image(5, 10));
		assertThrows(IllegalAttributeValueException.class, button::postInitialize);
	}

	@Test
	void repeatButtonRepeatsWhileHeld() throws InterruptedException {
		RepeatButton button = start(button(new RepeatButton(), 2));
		button.setRepeatPeriod(30);
		try {
			button.mousePressed(MOUSE, 1);
			assertEvents(0x01000102, 0x01000302, 0x01000302);
			List<Integer> afterRelease = releaseAndSettle(button, 30);
			// Uses contains rather than equals because repeats posted before the release may be in
			// the same copy.
			assertTrue(afterRelease.contains(0x01000002), afterRelease.toString());
		} finally {
			button.dispose();
		}
	}

	@Test
	void repeatButtonWithoutPressRelease() throws InterruptedException {
		RepeatButton button = start(button(new RepeatButton(), 2));
		button.setRepeatPeriod(30);
		button.setSendPressRelease(false);
		try {
			button.mousePressed(MOUSE, 1);
			// With press and release off, the first event is already a repeat and no release
			// 0x01000002 comes.
			assertEvents(0x01000302);
			for (int event : releaseAndSettle(button, 30)) {
				assertEquals(0x01000302, event);
			}
		} finally {
			button.dispose();
		}
	}

	@Test
	void longButtonSendsLongOnlyWhenHeldPastLongPeriod() throws InterruptedException {
		LongButton button = start(button(new LongButton(), 3));
		button.setLongPeriod(100);
		try {
			button.mousePressed(MOUSE, 1);
			button.mouseReleased(MOUSE, 1);
			// A release before 100 ms posts no LONG event 0x01000203, even 200 ms later.
			Thread.sleep(200);
			assertEvents(0x01000103, 0x01000003);
			assertNoMoreEvents();

			button.mousePressed(MOUSE, 1);
			assertEvents(0x01000103, 0x01000203);
			assertEquals(List.of(0x01000003), releaseAndSettle(button, 100));
		} finally {
			button.dispose();
		}
	}
}
