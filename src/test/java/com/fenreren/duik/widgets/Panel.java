/*
 * Gives the tests one place for what they share: the generator ids, blank images, the start-up
 * calls, reading the simulator's static event FIFO and capturing reported errors. Loading the
 * class sets a system property for each generator name, which happens before any of its static
 * methods runs. Tests empty the FIFO with clearEvents and read it with take, assertEvents and
 * assertNoMoreEvents.
 */
package com.fenreren.duik.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.fenreren.microej.frontpanel.input.generator.EventGeneratorImpl;

import ej.duik.InputSimulator;
import ej.duik.UnhandledEventHandlerManager;
import ej.duik.UnhandledEventHandlerManager.UnhandledEventHandler;
import ej.duik.VisualObject;
import ej.duik.platform.Image;
import ej.duik.platform.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the tests share: the generator ids of the default listeners, blank images, the engine's
 * start-up order, the event FIFO and the reported errors.
 */
public class Panel {
	/**
	 * Position gives the id: BUTTONS is 1 and KEYBOARD is 6, the top byte of the words those
	 * generators post.
	 */
	public static final String[] GENERATORS = { "BUTTONS", "JOYSTICK", "WHEEL", "POINTER", "TOUCH", "KEYBOARD" };

	static {
		for (int i = 0; i < GENERATORS.length; i++) {
			// Runs once, when Panel is first used, so the properties are in place before any
			// widget is started through start.
			System.setProperty(EventGeneratorImpl.GENERATOR_PROPERTY_PREFIX + GENERATORS[i], String.valueOf(i + 1));
		}
	}

	public static void clearEvents() {
		InputSimulator.FIFO.clear();
	}

	public static Image image(int width, int height) {
		return Platform.instance.createMutableImage(width, height, 0xFFFFFF, true);
	}

	public static Image[] images(int count, int size) {
		Image[] images = new Image[count];
		// Each slot gets its own square image of the given size; a count of 0 gives an empty
		// array.
		for (int i = 0; i < count; i++) {
			images[i] = image(size, size);
		}
		return images;
	}

	public static <T extends VisualObject> T start(T object) {
		object.configureUserExtensions();
		object.postInitialize();
		return object;
	}

	/** Takes the next events, each waited for within a generous bound. */
	public static List<Integer> take(int count) throws InterruptedException {
		List<Integer> events = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// Each poll waits up to two seconds, so events posted later from another thread still
			// arrive; take(n) can block up to 2n seconds before failing.
			Integer event = InputSimulator.FIFO.poll(2, TimeUnit.SECONDS);
			assertNotNull(event, "event " + i + " of " + count + " after " + events);
			events.add(event);
		}
		return events;
	}

	public static void assertEvents(int... expected) throws InterruptedException {
		List<Integer> events = take(expected.length);
		for (int i = 0; i < expected.length; i++) {
			// Hex strings make a failure print both words in the form the tests write them. Only
			// expected.length events are taken, so any further ones stay for assertNoMoreEvents.
			assertEquals(Integer.toHexString(expected[i]), Integer.toHexString(events.get(i)), "event " + i);
		}
	}

	public static void assertNoMoreEvents() {
		// Copies the FIFO as it is now without waiting, so it sees only events already posted.
		assertEquals(List.of(), new ArrayList<>(InputSimulator.FIFO));
	}

	/** Collects what is reported to the unhandled-event handler until {@link #restoreHandler()}. */
	public static List<Throwable> reports() {
		List<Throwable> reports = new ArrayList<>();
		// The handler is a static field, so anything reported through it lands in this list until
		// restoreHandler runs.
		UnhandledEventHandlerManager.handler = reports::add;
		return reports;
	}

	/**
	 * Initialised with the class, before reports can run, so it holds the handler from before any
	 * swap and restoreHandler brings that one back even after several reports calls.
	 */
	private static final UnhandledEventHandler saved = UnhandledEventHandlerManager.handler;

	public static void restoreHandler() {
		UnhandledEventHandlerManager.handler = saved;
	}
}
