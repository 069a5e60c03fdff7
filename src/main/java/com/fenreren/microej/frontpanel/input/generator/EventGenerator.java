package com.fenreren.microej.frontpanel.input.generator;

/**
 * This class can be used to post MicroUI events like an input system (keyboard, pointer, touchscreen, motion detectors) does.
 */
public class EventGenerator {

	/*
	 * Command identifiers
	 */
	public static final int ESC           = 0;
	/**
	 * Command IDs run consecutively from 0 to 22; sendCommandEvent takes one of them as its
	 * command.
	 */
	public static final int BACK          = 1;
	public static final int UP            = 2;
	public static final int DOWN          = 3;
	public static final int LEFT          = 4;
	public static final int RIGHT         = 5;
	public static final int SELECT        = 6;
	public static final int CANCEL        = 7;
	public static final int HELP          = 8;
	public static final int MENU          = 9;
	public static final int EXIT          = 10;
	public static final int START         = 11;
	public static final int STOP          = 12;
	public static final int PAUSE         = 13;
	public static final int RESUME        = 14;
	public static final int COPY          = 15;
	public static final int CUT           = 16;
	public static final int PASTE         = 17;
	public static final int CLOCKWISE     = 18;
	public static final int ANTICLOCKWISE = 19;
	public static final int PREVIOUS      = 20;
	public static final int NEXT          = 21;
	public static final int DISPLAY       = 22;

	/**
	 * Creates an event and adds it in the Event FIFO.
	 * @param type event type.
	 * @param param int parameter.
	 * @return true in case of success otherwise false.
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendEvent(int type, int param) {
		// Forwards type and param unchanged. The returned flag comes from EventGeneratorImpl, not
		// from any check here.
		return EventGeneratorImpl.sendEvent(type, param);
	}

	/**
	 * Creates an event and adds it in the Event FIFO.
	 * @param deviceName the input extension name.
	 * @param param int parameter.
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendEvent(String deviceName, int param) {
		// No argument checks happen here; a null or unknown deviceName reaches EventGeneratorImpl
		// as given.
		return EventGeneratorImpl.sendEvent(deviceName, param);
	}

	/**
	 * Creates an event and adds it in the Event FIFO.
	 * @param type event type.
	 * @param array int parameter array.
	 * @param size param array size.
	 * @return true in case of success otherwise false.
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendEvents(int type, int[] array, int size) {
		// size is forwarded apart from array.length; nothing here checks that size fits within the
		// array.
		return EventGeneratorImpl.sendEvents(type, array, size);
	}

	/**
	 * Creates an event and adds it in the Event FIFO.
	 * @param input the input extension name.
	 * @param array int parameter array.
	 * @param size Parameter array size.
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendEvents(String input, int[] array, int size) {
		// Name-keyed form of the deprecated int-typed sendEvents; array and size are passed
		// through as given.
		return EventGeneratorImpl.sendEvents(input, array, size);
	}

	/**
	 * Send a press button event into the event queue.
	 *
	 * @param deviceName device name
	 * @param value button to be sent
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendButtonPressedEvent(String deviceName, int value) {
		// Pressed, released, repeated and long button events each have their own call; value
		// identifies the button and is forwarded as is.
		return EventGeneratorImpl.sendButtonPressedEvent(deviceName, value);
	}

	/**
	 * Send a press button event into the event queue.
	 *
	 * @param input current input extension id
	 * @param value button to be sent
	 * @return true in case of success otherwise false.
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendButtonPressedEvent(int input, int value) {
		// Identifies the input by numeric id instead of by name; otherwise identical to the
		// name-based call.
		return EventGeneratorImpl.sendButtonPressedEvent(input, value);
	}

	/**
	 * Send a release button event into the event queue.
	 *
	 * @param deviceName device name
	 * @param value button to be sent
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendButtonReleasedEvent(String deviceName, int value) {
		// Same arguments as sendButtonPressedEvent; only the forwarded event kind differs.
		return EventGeneratorImpl.sendButtonReleasedEvent(deviceName, value);
	}

	/**
	 * Send a release button event into the event queue.
	 *
	 * @param input current input extension id
	 * @param value button to be sent
	 * @return true in case of success otherwise false.
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendButtonReleasedEvent(int input, int value) {
		return EventGeneratorImpl.sendButtonReleasedEvent(input, value);
	}

	/**
	 * Send a repeat button event into the event queue.
	 *
	 * @param deviceName device name
	 * @param value button to be sent
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendButtonRepeatedEvent(String deviceName, int value) {
		// A repeat needs no preceding call here; the pressed state is not tracked in this class.
		return EventGeneratorImpl.sendButtonRepeatedEvent(deviceName, value);
	}

	/**
	 * Send a repeat button event into the event queue.
	 *
	 * @param input current input extension id
	 * @param value button to be sent
	 * @return true in case of success otherwise false.
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendButtonRepeatedEvent(int input, int value) {
		return EventGeneratorImpl.sendButtonRepeatedEvent(input, value);
	}
	
	/**
	 * Send a long button event into the event queue.
	 * 
	 * @param deviceName device name
	 * @param value button to be sent
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendButtonLongEvent(String deviceName, int value) {
		// Long press exists only in the device-name form; there is no int-id overload.
		return EventGeneratorImpl.sendButtonLongEvent(deviceName, value);
	}

	/**
	 * Send a command event into the event queue.
	 *
	 * @param id Current input extension id
	 * @param value The command to send, for instance {@link #CLOCKWISE} or {@link #ANTICLOCKWISE}
	 * @return true in case of success otherwise false
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendCommandEvent(int id, int value) {
		// value is not range-checked here; use one of the command constants above.
		return EventGeneratorImpl.sendCommandEvent(id, value);
	}

	/**
	 * Send a command event into the event queue.
	 *
	 * @param deviceName Current input extension name
	 * @param command The command to send, for instance {@link #CLOCKWISE} or {@link #ANTICLOCKWISE}
	 * @return true in case of success otherwise false
	 */
	public static boolean sendCommandEvent(String deviceName, int command) {
		// command is forwarded unchanged. A value outside 0 to 22 is passed on as given.
		return EventGeneratorImpl.sendCommandEvent(deviceName, command);
	}

	/**
	 * Send a press pointer event into the event queue.
	 *
	 * @param deviceName device name
	 * @param xPosition x position
	 * @param yPosition y position
	 * @param pressID pointer button identifier
	 * @param fromMotionEvent Indicates if the event was generated from a motion event.
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendPointerPressedEvent(String deviceName, int xPosition, int yPosition, int pressID, boolean fromMotionEvent) {
		// Coordinates are not clipped to the display here; pressID and fromMotionEvent are passed
		// straight through.
		return EventGeneratorImpl.sendPointerPressedEvent(deviceName, xPosition, yPosition, pressID, fromMotionEvent);
	}

	/**
	 * Send a press pointer event into the event queue.
	 *
	 * @param input current input extension id
	 * @param xPosition x position
	 * @param yPosition y position
	 * @param pressID pointer button identifier
	 * @param fromMotionEvent Indicates if the event was generated from a motion event.
	 * @return true in case of success otherwise false.
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendPointerPressedEvent(int input, int xPosition, int yPosition, int pressID, boolean fromMotionEvent) {
		return EventGeneratorImpl.sendPointerPressedEvent(input, xPosition, yPosition, pressID, fromMotionEvent);
	}

	/**
	 * Send a release pointer event into the event queue.
	 *
	 * @param deviceName device name
	 * @param pointerId pointer button identifier
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendPointerReleasedEvent(String deviceName, int pointerId) {
		// A release carries only pointerId and no coordinates.
		return EventGeneratorImpl.sendPointerReleasedEvent(deviceName, pointerId);
	}

	/**
	 * Send a release pointer event into the event queue.
	 *
	 * @param input current input extension id
	 * @param pressID pointer button identifier
	 * @return true in case of success otherwise false.
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendPointerReleasedEvent(int input, int pressID) {
		return EventGeneratorImpl.sendPointerReleasedEvent(input, pressID);
	}

	/**
	 * Send a move pointer event into the event queue.
	 *
	 * @param deviceName device name
	 * @param xPosition x position
	 * @param yPosition y position
	 * @param fromMotionEvent Indicates if the event was generated from a motion event.
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendPointerMovedEvent(String deviceName, int xPosition, int yPosition, boolean fromMotionEvent) {
		// A move carries no button id, only the position and the fromMotionEvent flag.
		return EventGeneratorImpl.sendPointerMovedEvent(deviceName, xPosition, yPosition, fromMotionEvent);
	}

	/**
	 * Send a move pointer event into the event queue.
	 *
	 * @param input current input extension id
	 * @param xPosition x position
	 * @param yPosition y position
	 * @param fromMotionEvent Indicates if the event was generated from a motion event.
	 * @return true in case of success otherwise false.
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendPointerMovedEvent(int input, int xPosition, int yPosition, boolean fromMotionEvent) {
		return EventGeneratorImpl.sendPointerMovedEvent(input, xPosition, yPosition, fromMotionEvent);
	}

	/**
	 * Initializes the value of a state.
	 *
	 * @param deviceName device name
	 * @param state State id
	 * @param value State value
	 */
	public static void setInitialStateValue(String deviceName, int state, int value) {
		// Returns nothing, so unlike the send calls it gives the caller no success flag.
		EventGeneratorImpl.setInitialStateValue(deviceName, state, value);
	}

	/**
	 * Send a state event into the event queue.
	 *
	 * @param input current input extension id
	 * @param state State id
	 * @param value New state value
	 * @return true in case of success otherwise false
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendStateEvent(int input, int state, int value) {
		return EventGeneratorImpl.sendStateEvent(input, state, value);
	}

	/**
	 * Send a state event into the event queue.
	 *
	 * @param deviceName device name
	 * @param state State id
	 * @param value New state value
	 * @return true in case of success otherwise false
	 */
	public static boolean sendStateEvent(String deviceName, int state, int value) {
		// state and value are forwarded unchanged; no range or previous-value check happens here.
		return EventGeneratorImpl.sendStateEvent(deviceName, state, value);
	}

	/**
	 * Send a touch pressed event into the event queue.
	 *
	 * @param deviceName      Current input extension name.
	 * @param buttonKeyCode   first event value.
	 * @param buttonEventCode second event value.
	 * @return true in case of success otherwise false.
	 */
    public static boolean sendTouchPressedEvent(String deviceName, int buttonKeyCode, int buttonEventCode) {
		// Takes two event values and no position; they are forwarded in this order.
		return EventGeneratorImpl.sendTouchPressedEvent(deviceName, buttonKeyCode, buttonEventCode);
	}

	/**
	 * Send a touch pressed event into the event queue.
	 *
	 * @param input         Current input extension id
	 * @param finger        first event value
	 * @param keyCode       second event value
	 * @return true in case of success otherwise false
	 * @deprecated
	 */
    @Deprecated
    public static boolean sendTouchPressedEvent(int input, int finger, int keyCode) {
		return EventGeneratorImpl.sendTouchPressedEvent(input, finger, keyCode);
	}

    /**
	 * Send a touch released event into the event queue.
	 *
	 * @param deviceName Current input extension name.
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendTouchReleasedEvent(String deviceName) {
		// Takes only the input name; no finger or position is passed for a release.
		return EventGeneratorImpl.sendTouchReleasedEvent(deviceName);
	}

	/**
	 * Send a touch released event into the event queue.
	 *
	 * @param generatorId  Current input extension id
	 * @return true in case of success otherwise false
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendTouchReleasedEvent(int generatorId) {
		return EventGeneratorImpl.sendTouchReleasedEvent(generatorId);
	}

	/**
	 * Send a touch move event into the event queue.
	 *
	 * @param deviceName Current input extension name.
	 * @param xPosition Touch x position
	 * @param yPosition Touch y position
	 * @return true in case of success otherwise false.
	 */
	public static boolean sendTouchMovedEvent(String deviceName, int xPosition, int yPosition) {
		// Coordinates are forwarded without clipping or conversion.
		return EventGeneratorImpl.sendTouchMovedEvent(deviceName, xPosition, yPosition);
	}

	/**
	 * Send a touch move event into the event queue.
	 *
	 * @param id Current input extension id
	 * @param xPosition Touch x position
	 * @param yPosition Touch y position
	 * @return true in case of success otherwise false.
	 * @deprecated
	 */
	@Deprecated
	public static boolean sendTouchMovedEvent(int id, int xPosition, int yPosition) {
		return EventGeneratorImpl.sendTouchMovedEvent(id, xPosition, yPosition);
	}

}
