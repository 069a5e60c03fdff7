package com.fenreren.microej.frontpanel.input.generator;

import com.fenreren.inputs.Events;
import com.fenreren.microej.frontpanel.display.Properties;

import ej.duik.InputSimulator;

import java.util.HashMap;
import java.util.Map;
import java.util.function.IntPredicate;

/**
 * Posts the events of {@link EventGenerator} into the simulator's event FIFO.
 * <p>
 * A device name resolves to its generator id through the system property
 * {@link #GENERATOR_PROPERTY_PREFIX} + name; a name without an id posts nothing. Every event starts
 * with one int, {@link Events#buildEvent(int, int)} of the generator id and a 24-bit data:
 * <ul>
 * <li>event: the parameter;</li>
 * <li>events: the count of the ints that follow it as they are;</li>
 * <li>button: (action &lt;&lt; 8) | button, the layout of the keypad's events;</li>
 * <li>command: the command;</li>
 * <li>pointer, as events: pressed {PRESSED, button, x, y, motion}, released {RELEASED, button},
 * moved {MOVED, x, y, motion}, where motion is 1 for an event from a motion event;</li>
 * <li>touch, as events: pressed {PRESSED, first value, second value}, released {RELEASED}, moved
 * {MOVED, x, y};</li>
 * <li>state, as events: {state, value}, only when the value changes.</li>
 * </ul>
 */
public class EventGeneratorImpl {
	public static final String GENERATOR_PROPERTY_PREFIX = "com.fenreren.microbsp.microui.io.generator.";

	public static final int RELEASED = 0;
	public static final int PRESSED = 1;
	public static final int LONG = 2;
	public static final int REPEATED = 3;
	public static final int MOVED = 4;

	private static final int NO_GENERATOR = -1;

	/** Current value of each state, keyed by generator id and state; 0 until set. */
	private static final Map<Long, Integer> states = new HashMap<>();

	private static boolean send(String deviceName, IntPredicate event) {
		int generatorId = Properties.get(GENERATOR_PROPERTY_PREFIX + deviceName, NO_GENERATOR);
		return generatorId != NO_GENERATOR && event.test(generatorId);
	}

	public static boolean sendEvent(int type, int param) {
		InputSimulator.enqueudEvent(Events.buildEvent(type, param));
		return true;
	}

	public static boolean sendEvent(String deviceName, int param) {
		return send(deviceName, id -> sendEvent(id, param));
	}

	public static synchronized boolean sendEvents(int type, int[] array, int size) {
		sendEvent(type, size);
		for (int i = 0; i < size; i++) {
			InputSimulator.enqueudEvent(array[i]);
		}
		return true;
	}

	public static boolean sendEvents(String input, int[] array, int size) {
		return send(input, id -> sendEvents(id, array, size));
	}

	private static boolean sendButtonEvent(int input, int action, int value) {
		return sendEvent(input, (action << 8) | value);
	}

	public static boolean sendButtonPressedEvent(String deviceName, int value) {
		return send(deviceName, id -> sendButtonPressedEvent(id, value));
	}

	public static boolean sendButtonPressedEvent(int input, int value) {
		return sendButtonEvent(input, PRESSED, value);
	}

	public static boolean sendButtonReleasedEvent(String deviceName, int value) {
		return send(deviceName, id -> sendButtonReleasedEvent(id, value));
	}

	public static boolean sendButtonReleasedEvent(int input, int value) {
		return sendButtonEvent(input, RELEASED, value);
	}

	public static boolean sendButtonRepeatedEvent(String deviceName, int value) {
		return send(deviceName, id -> sendButtonRepeatedEvent(id, value));
	}

	public static boolean sendButtonRepeatedEvent(int input, int value) {
		return sendButtonEvent(input, REPEATED, value);
	}

	public static boolean sendButtonLongEvent(String deviceName, int value) {
		return send(deviceName, id -> sendButtonEvent(id, LONG, value));
	}

	public static boolean sendCommandEvent(int id, int value) {
		return sendEvent(id, value);
	}

	public static boolean sendCommandEvent(String deviceName, int command) {
		return send(deviceName, id -> sendCommandEvent(id, command));
	}

	public static boolean sendPointerPressedEvent(String deviceName, int xPosition, int yPosition, int pressID, boolean fromMotionEvent) {
		return send(deviceName, id -> sendPointerPressedEvent(id, xPosition, yPosition, pressID, fromMotionEvent));
	}

	public static boolean sendPointerPressedEvent(int input, int xPosition, int yPosition, int pressID, boolean fromMotionEvent) {
		return sendEvents(input, new int[] { PRESSED, pressID, xPosition, yPosition, fromMotionEvent ? 1 : 0 }, 5);
	}

	public static boolean sendPointerReleasedEvent(String deviceName, int pointerId) {
		return send(deviceName, id -> sendPointerReleasedEvent(id, pointerId));
	}

	public static boolean sendPointerReleasedEvent(int input, int pressID) {
		return sendEvents(input, new int[] { RELEASED, pressID }, 2);
	}

	public static boolean sendPointerMovedEvent(String deviceName, int xPosition, int yPosition, boolean fromMotionEvent) {
		return send(deviceName, id -> sendPointerMovedEvent(id, xPosition, yPosition, fromMotionEvent));
	}

	public static boolean sendPointerMovedEvent(int input, int xPosition, int yPosition, boolean fromMotionEvent) {
		return sendEvents(input, new int[] { MOVED, xPosition, yPosition, fromMotionEvent ? 1 : 0 }, 4);
	}

	private static long stateKey(int generatorId, int state) {
		return ((long) generatorId << 32) | (state & 0xFFFFFFFFL);
	}

	public static void setInitialStateValue(String deviceName, int state, int value) {
		send(deviceName, id -> {
			synchronized (states) {
				states.put(stateKey(id, state), value);
			}
			return true;
		});
	}

	public static boolean sendStateEvent(int input, int state, int value) {
		synchronized (states) {
			Integer current = states.put(stateKey(input, state), value);
			if (current == null ? value == 0 : current == value) {
				return true;
			}
		}
		return sendEvents(input, new int[] { state, value }, 2);
	}

	public static boolean sendStateEvent(String deviceName, int state, int value) {
		return send(deviceName, id -> sendStateEvent(id, state, value));
	}

	public static boolean sendTouchPressedEvent(String deviceName, int buttonKeyCode, int buttonEventCode) {
		return send(deviceName, id -> sendTouchPressedEvent(id, buttonKeyCode, buttonEventCode));
	}

	public static boolean sendTouchPressedEvent(int input, int finger, int keyCode) {
		return sendEvents(input, new int[] { PRESSED, finger, keyCode }, 3);
	}

	public static boolean sendTouchReleasedEvent(String deviceName) {
		return send(deviceName, generatorId -> sendTouchReleasedEvent(generatorId));
	}

	public static boolean sendTouchReleasedEvent(int generatorId) {
		return sendEvents(generatorId, new int[] { RELEASED }, 1);
	}

	public static boolean sendTouchMovedEvent(String deviceName, int xPosition, int yPosition) {
		return send(deviceName, generatorId -> sendTouchMovedEvent(generatorId, xPosition, yPosition));
	}

	public static boolean sendTouchMovedEvent(int id, int xPosition, int yPosition) {
		return sendEvents(id, new int[] { MOVED, xPosition, yPosition }, 3);
	}
}
