/*
 * Checks the static EventGenerator calls that post words to the simulator's event FIFO, the Keypad
 * and Key widgets that post through it, and how a key's filter image decides a hit. Generators are
 * named through the system properties Panel sets, so a name and its number give the same words. A
 * multi-word event starts with a header holding the generator id in its top byte and the count of
 * following words in its low byte. The FIFO is emptied before each test.
 */
package com.fenreren.microej.frontpanel.input.generator;

import static com.fenreren.duik.widgets.Panel.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenreren.duik.widgets.Key;
import com.fenreren.duik.widgets.Keypad;

import ej.duik.Container;
import ej.duik.IllegalSyntaxException;
import ej.duik.Mouse;
import ej.duik.platform.Image;
import ej.duik.platform.Platform;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EventGeneratorTest {
	@BeforeEach
	void clear() {
		clearEvents();
	}

	@Test
	void nameAndIdFormsGiveTheSameEvents() throws InterruptedException {
		// BUTTONS is generator 1 in Panel, so both calls post the same press word.
		assertTrue(EventGenerator.sendButtonPressedEvent("BUTTONS", 5));
		assertTrue(EventGenerator.sendButtonPressedEvent(1, 5));
		assertTrue(EventGenerator.sendTouchMovedEvent("TOUCH", 7, 8));
		assertTrue(EventGenerator.sendTouchMovedEvent(5, 7, 8));
		assertEquals(take(2), List.of(0x01000105, 0x01000105));
		// Each touch move posts four words; the first take reads the named form and the second the
		// numbered one, since Java evaluates arguments left to right.
		assertEquals(take(4), take(4));
	}

	@Test
	void unknownNamePostsNothing() {
		System.setProperty(EventGeneratorImpl.GENERATOR_PROPERTY_PREFIX + "NAN", "one");
		// NAN resolves to a value that is not a number, so, like an unknown name or a null one, it
		// posts nothing and returns false.
		assertFalse(EventGenerator.sendEvent("NOPE", 1));
		assertFalse(EventGenerator.sendCommandEvent("NAN", 1));
		assertFalse(EventGenerator.sendTouchReleasedEvent(null));
		assertNoMoreEvents();
	}

	@Test
	void eventLayouts() throws InterruptedException {
		EventGenerator.sendEvent(9, 0x1234567);
		EventGenerator.sendEvents(9, new int[] { 7, 8, 9, 10 }, 3);
		EventGenerator.sendButtonReleasedEvent(1, 3);
		EventGenerator.sendButtonRepeatedEvent(1, 3);
		EventGenerator.sendButtonLongEvent("BUTTONS", 3);
		EventGenerator.sendCommandEvent(2, EventGenerator.CLOCKWISE);
		// A single event keeps the low 24 bits of its data under generator 9, so 0x1234567 becomes
		// 0x09234567; sendEvents posts a header counting 3 and then only the first 3 of the 4
		// words. Button words differ in the byte above the button number: 0x0 release, 0x3 repeat,
		// 0x2 long, and 0x1 press as seen earlier; CLOCKWISE posts 0x12.
		assertEvents(0x09234567, 0x09000003, 7, 8, 9, 0x01000003, 0x01000303, 0x01000203, 0x02000012);
	}

	@Test
	void pointerEvents() throws InterruptedException {
		EventGenerator.sendPointerPressedEvent(4, 10, 20, 1, true);
		EventGenerator.sendPointerMovedEvent(4, 5, 6, false);
		EventGenerator.sendPointerReleasedEvent(4, 1);
		// The press has 5 words after its header, the move 4 and the release 2, as in the pointer
		// widget's events.
		assertEvents(0x04000005, 1, 1, 10, 20, 1, 0x04000004, 4, 5, 6, 0, 0x04000002, 0, 1);
	}

	@Test
	void stateIsPostedOnlyWhenItChanges() throws InterruptedException {
		assertTrue(EventGenerator.sendStateEvent("KEYBOARD", 3, 0));
		assertTrue(EventGenerator.sendStateEvent("KEYBOARD", 3, 2));
		assertTrue(EventGenerator.sendStateEvent(6, 3, 2));
		EventGenerator.setInitialStateValue("KEYBOARD", 4, 7);
		EventGenerator.sendStateEvent("KEYBOARD", 4, 7);
		EventGenerator.sendStateEvent("KEYBOARD", 4, 8);
		// The checked sends return true even when nothing is posted: only a change from the last
		// value of that state id posts a header and two words, the id and the value. The starting
		// value here is 0, the numbered form shares the state with the named one, and
		// setInitialStateValue makes 7 no change.
		assertEvents(0x06000002, 3, 2, 0x06000002, 4, 8);
		assertNoMoreEvents();
	}

	private static Key key(Container keypad, int id) {
		Key key = new Key();
		key.setId(id);
		key.setSkin(image(20, 20));
		key.setPushedSkin(image(20, 20));
		// The key is added to its container before postInitialize, which refuses a key whose
		// container is not a Keypad.
		keypad.addVisualObject(key);
		key.postInitialize();
		return key;
	}

	@Test
	void keypadPostsPressReleaseAndTimeout() throws InterruptedException {
		Keypad keypad = new Keypad();
		keypad.setDelay(100);
		Key first = key(keypad, 1);
		Key second = key(keypad, 2);
		first.mousePressed(new Mouse(1, 1), 1);
		first.mouseReleased(new Mouse(1, 1), 1);
		assertEvents(0x04000101, 0x04000001);
		Thread.sleep(200);
		// After the release no timeout event follows, even well past the 100 ms delay.
		assertNoMoreEvents();
		second.mousePressed(new Mouse(1, 1), 1);
		// Holding the second key past the delay posts 0x202 after its press word 0x102.
		assertEvents(0x04000102, 0x04000202);
		keypad.setDelay(0);
		first.mousePressed(new Mouse(1, 1), 1);
		assertEvents(0x04000101);
		// lets the held key's timeout thread wait for the next press
		Thread.sleep(100);
		second.mousePressed(new Mouse(1, 1), 1);
		// The second press posts 0x102 while the first key's waiting thread posts 0x201; the two
		// come from different threads in no fixed order, so they are compared as a set.
		assertEquals(Set.of(0x04000102, 0x04000201), Set.copyOf(take(2)));
	}

	@Test
	void keyFilterFollowsItsKeypad() {
		Keypad keypad = new Keypad();
		keypad.setX(100);
		keypad.setY(50);
		Key key = key(keypad, 1);
		key.setX(20);
		Image filter = Platform.instance.createMutableImage(20, 20, 0, false);
		filter.buffer.setRGB(5, 5, 0xFF000000);
		key.setFilter(filter);
		// The keypad at (100, 50) plus the key's x of 20 puts the key at (120, 50), so (125, 55)
		// is the filter's opaque pixel (5, 5) and (126, 55) is the unset pixel (6, 5) beside it,
		// which must miss.
		assertTrue(key.isOver(125, 55));
		assertFalse(key.isOver(126, 55));
	}

	@Test
	void keyOutsideAKeypadIsRefused() {
		assertThrows(IllegalSyntaxException.class, () -> key(new Container(), 1));
	}
}
