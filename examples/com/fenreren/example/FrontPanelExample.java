/*
 * Builds a front panel with one widget of each kind, configures it, then drives it from standard
 * input one command a line. Before any widget is configured, main sets the pixel-format property
 * and maps the six generator names to ids 1 to 6. configureUserExtensions runs on every object
 * before postInitialize runs on any. Each command reaches a widget found by widgetAt or by class
 * and id. After setup and after every line, printEvents empties the simulator FIFO as hex ints.
 */
package com.fenreren.example;

import com.fenreren.duik.widgets.Display;
import com.fenreren.duik.widgets.Joystick;
import com.fenreren.duik.widgets.Key;
import com.fenreren.duik.widgets.Keyboard;
import com.fenreren.duik.widgets.Keypad;
import com.fenreren.duik.widgets.Led2States;
import com.fenreren.duik.widgets.LongButton;
import com.fenreren.duik.widgets.Motor;
import com.fenreren.duik.widgets.Multitouch;
import com.fenreren.duik.widgets.Pointer;
import com.fenreren.duik.widgets.Potentiometer;
import com.fenreren.duik.widgets.PushButton;
import com.fenreren.duik.widgets.RepeatButton;
import com.fenreren.duik.widgets.Wheel;
import com.fenreren.microej.frontpanel.display.Properties;
import com.fenreren.microej.frontpanel.display.RawFormat;
import com.fenreren.microej.frontpanel.input.generator.EventGeneratorImpl;

import ej.duik.Container;
import ej.duik.Device;
import ej.duik.FrontPanelVisualClass;
import ej.duik.InputSimulator;
import ej.duik.KeyboardListener;
import ej.duik.Mouse;
import ej.duik.VisualObject;
import ej.duik.Widget;
import ej.duik.platform.Image;
import ej.duik.platform.Platform;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.function.Consumer;

/**
 * Plays the front-panel engine's part: builds one panel with a widget of each kind, then routes
 * the commands read from standard input to it and prints the events that reach the FIFO.
 */
public class FrontPanelExample {
	/**
	 * The position here sets the generator id, BUTTONS 1 up to KEYBOARD 6, and that id becomes the
	 * top byte of each event, so a joystick event prints as 02xxxxxx.
	 */
	private static final String[] GENERATORS = { "BUTTONS", "JOYSTICK", "WHEEL", "POINTER", "TOUCH", "KEYBOARD" };

	public static void main(String[] args) throws Exception {
		// Set before any display is configured, because the display's default extension takes its
		// pixel format from this property; RGB565 gives 16 bits a pixel.
		System.setProperty(Properties.DISPLAY_PIXEL_PROPERTY, String.valueOf(RawFormat.RGB565_ID));
		for (int i = 0; i < GENERATORS.length; i++) {
			// Ids start at 1; a name with no property resolves to -1 in EventGeneratorImpl and
			// posts nothing.
			System.setProperty(EventGeneratorImpl.GENERATOR_PROPERTY_PREFIX + GENERATORS[i], String.valueOf(i + 1));
		}

		Device device = new Device();
		// widgetAt searches from the last object added, so among the objects placed at (0, 0) a
		// later one gets the mouse first.
		add(device, new Keyboard(), 6, 0, 0);
		Display display = add(device, new Display(), 0, 0, 0);
		display.setWidth(64);
		display.setHeight(48);
		Multitouch multitouch = add(device, new Multitouch(), 0, 0, 0);
		multitouch.setDisplayID(0);
		PushButton push = add(device, new PushButton(), 1, 70, 0);
		push.setSkin(blank(20, 20));
		push.setPushedSkin(blank(20, 20));
		push.setHotkey(KeyEvent.VK_P);
		RepeatButton repeat = add(device, new RepeatButton(), 2, 100, 0);
		repeat.setSkin(blank(20, 20));
		repeat.setPushedSkin(blank(20, 20));
		LongButton longButton = add(device, new LongButton(), 3, 130, 0);
		longButton.setSkin(blank(20, 20));
		longButton.setPushedSkin(blank(20, 20));
		Joystick joystick = add(device, new Joystick(), 4, 70, 30);
		joystick.setSkin(blank(30, 30));
		joystick.setUpSkin(blank(30, 30));
		joystick.setDownSkin(blank(30, 30));
		joystick.setLeftSkin(blank(30, 30));
		joystick.setRightSkin(blank(30, 30));
		joystick.setHotkeys(new int[] { KeyEvent.VK_ENTER, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT });
		Keypad keypad = add(device, new Keypad(), 5, 110, 30);
		keypad.setWidth(40);
		keypad.setHeight(20);
		for (int i = 0; i < 2; i++) {
			// Keys go inside the keypad at x 0 and 20, filling its 40-pixel width.
			Key key = add(keypad, new Key(), i + 1, 20 * i, 0);
			key.setSkin(blank(20, 20));
			key.setPushedSkin(blank(20, 20));
		}
		Pointer pointer = add(device, new Pointer(), 7, 0, 60);
		pointer.setWidth(64);
		pointer.setHeight(48);
		Wheel wheel = add(device, new Wheel(), 8, 70, 70);
		wheel.setMaxAngle(270);
		wheel.setSteps(blanks(4, 30));
		wheel.setPushedSkin(blank(30, 30));
		Potentiometer potentiometer = add(device, new Potentiometer(), 9, 110, 70);
		potentiometer.setMaxAngle(270);
		potentiometer.setMinValue(0);
		potentiometer.setMaxValue(100);
		potentiometer.setSteps(blanks(5, 30));
		potentiometer.setHotkeys(new int[] { KeyEvent.VK_ADD, KeyEvent.VK_SUBTRACT });
		Led2States led = add(device, new Led2States(), 10, 150, 0);
		led.setLedOff(blank(10, 10));
		led.setLedOn(blank(10, 10));
		Motor motor = add(device, new Motor(), 11, 150, 30);
		motor.setSteps(blanks(8, 20));

		// Every object gets its extensions before any is post-initialized, and the display is
		// shown only after both passes.
		forEach(device, VisualObject::configureUserExtensions);
		forEach(device, VisualObject::postInitialize);
		display.showYourself(true);

		forEach(device, o -> System.out.println(o.getClass().getAnnotation(FrontPanelVisualClass.class).alias() + " id=" + o.getId()
				+ " at " + o.getAbsoluteX() + "," + o.getAbsoluteY() + " size " + o.getWidth() + "x" + o.getHeight()));
		for (String generator : GENERATORS) {
			System.out.println("generator " + generator + "=" + System.getProperty(EventGeneratorImpl.GENERATOR_PROPERTY_PREFIX + generator));
		}
		// Drains what setup already posted, so later output holds only the events of each command.
		printEvents();

		// Commands: press x y button, release x y button, drag x y, move x y, keydown code, keyup
		// code, sleep ms, led id intensity, motor id steps, value id.
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// The widget of the last press, so drag and release reach it even after the pointer has
		// left it.
		Widget pressed = null;
		String line;
		while ((line = in.readLine()) != null) {
			// A blank line splits into one empty word, which falls to default and prints an error.
			String[] words = line.trim().split("\\s+");
			try {
				switch (words[0]) {
				case "press":
					pressed = widgetAt(device, number(words[1]), number(words[2]));
					pressed.mousePressed(new Mouse(number(words[1]), number(words[2])), number(words[3]));
					break;
				case "release":
					// Falls back to the widget under the point only when no press is pending;
					// pressed is cleared first so the next release searches again.
					Widget released = pressed != null ? pressed : widgetAt(device, number(words[1]), number(words[2]));
					pressed = null;
					released.mouseReleased(new Mouse(number(words[1]), number(words[2])), number(words[3]));
					break;
				case "drag":
					// Without an earlier press, pressed is null and the line ends in an error.
					pressed.mouseDragged(new Mouse(number(words[1]), number(words[2])));
					break;
				case "move":
					widgetAt(device, number(words[1]), number(words[2])).mouseMoved(new Mouse(number(words[1]), number(words[2])));
					break;
				case "keydown":
				case "keyup":
					int code = number(words[1]);
					boolean down = words[0].equals("keydown");
					// Sent to each KeyboardListener in forEach order with keyboard id 0 and no
					// modifiers; each widget decides from the code whether it reacts.
					forEach(device, o -> {
						if (o instanceof KeyboardListener) {
							if (down) {
								((KeyboardListener) o).keyPressed(0, code, 0);
							} else {
								((KeyboardListener) o).keyReleased(0, code, 0);
							}
						}
					});
					break;
				case "sleep":
					// Gives repeat and long buttons time to post their timed events before the
					// next printEvents.
					Thread.sleep(number(words[1]));
					break;
				case "led":
					Led2States aLed = (Led2States) device.getVisualObject(Led2States.class, number(words[1]));
					aLed.setIntensity(number(words[2]));
					System.out.println("intensity " + aLed.getIntensity());
					break;
				case "motor":
					Motor aMotor = (Motor) device.getVisualObject(Motor.class, number(words[1]));
					aMotor.turn(number(words[2]));
					// The step is the position of the current skin among the motor's step images,
					// -1 when it is none of them.
					System.out.println("step " + List.of(aMotor.steps).indexOf(aMotor.getCurrentSkin()));
					break;
				case "value":
					System.out.println("value " + ((Potentiometer) device.getVisualObject(Potentiometer.class, number(words[1]))).getValue());
					break;
				default:
					throw new IllegalArgumentException();
				}
			} catch (RuntimeException e) {
				// Covers missing words, numbers Integer.decode rejects, null widgets and wrong
				// casts; an InterruptedException from sleep is not caught and leaves main.
				System.out.println("error: cannot read \"" + line + "\"");
			}
			printEvents();
		}

		forEach(device, VisualObject::dispose);
		// Keypad threads wait for the next press, so the end is explicit.
		System.exit(0);
	}

	/**
	 * Returns the object with its own type so callers can go on configuring it.
	 */
	private static <T extends VisualObject> T add(Container container, T object, int id, int x, int y) {
		object.setId(id);
		object.setX(x);
		object.setY(y);
		container.addVisualObject(object);
		return object;
	}

	private static Image blank(int width, int height) {
		return Platform.instance.createMutableImage(width, height, 0xFFFFFFFF, true);
	}

	private static Image[] blanks(int count, int size) {
		Image[] images = new Image[count];
		for (int i = 0; i < count; i++) {
			images[i] = blank(size, size);
		}
		return images;
	}

	private static int number(String word) {
		// Integer.decode takes decimal, 0x or # hex, and a leading 0 for octal: 0x50 and 80 both
		// give 80, but 010 gives 8.
		return Integer.decode(word);
	}

	/** Each object of the container, its children after it. */
	private static void forEach(Container container, Consumer<VisualObject> action) {
		// Depth-first, so the keys come right after their keypad.
		for (VisualObject object : container.getVisualObjects()) {
			action.accept(object);
			if (object instanceof Container) {
				forEach((Container) object, action);
			}
		}
	}

	/** The top-most widget under the absolute (x, y). */
	private static Widget widgetAt(Container container, int x, int y) {
		List<VisualObject> objects = container.getVisualObjects();
		// Searched from the end of the list, so the last object added wins where objects overlap;
		// a widget that is also a container passes the point on to its inner widgets and answers
		// itself only if none is hit.
		for (int i = objects.size() - 1; i >= 0; i--) {
			VisualObject object = objects.get(i);
			if (object instanceof Widget && ((Widget) object).isOver(x, y)) {
				Widget inner = object instanceof Container ? widgetAt((Container) object, x, y) : null;
				return inner != null ? inner : (Widget) object;
			}
		}
		// No widget under the point; callers call on the result, so such commands end in an error
		// line.
		return null;
	}

	private static void printEvents() {
		Integer event;
		// %08x keeps leading zeros, so 0x01000101 prints as 01000101.
		while ((event = InputSimulator.FIFO.poll()) != null) {
			System.out.println(String.format("%08x", event));
		}
	}
}
