/*
 * Drives the keyboard, pointer, multitouch and wheel widgets through the mouse and key callbacks
 * the panel would call, then reads back the words they put in the simulator's event FIFO through
 * Panel. Each widget is configured with setters and started with Panel.start before any input
 * reaches it. The FIFO is static and shared, so clear empties it before each test and one test's
 * leftovers are never read by the next. In each event's header word the top byte is the id Panel
 * gives the widget's generator name, not the widget's own id: the pointer with id 7 posts under 4.
 */
package com.fenreren.duik.widgets;

import static com.fenreren.duik.widgets.Panel.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import ej.duik.Device;
import ej.duik.Mouse;
import ej.duik.platform.Image;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InputWidgetsTest {
	@BeforeEach
	void clear() {
		clearEvents();
	}

	@Test
	void keyboardPostsKeyCodes() throws InterruptedException {
		Keyboard keyboard = new Keyboard();
		keyboard.setId(6);
		start(keyboard);
		keyboard.keyPressed(0, KeyEvent.VK_A, 0);
		keyboard.keyReleased(0, KeyEvent.VK_A, 0);
		// The press word carries 0x100 above the key code, while the release word holds the key
		// code alone: VK_A is 0x41, so 0x141 then 0x41.
		assertEvents(0x06000141, 0x06000041);
	}

	private static Pointer pointer(boolean touch) {
		Pointer pointer = new Pointer();
		pointer.setId(7);
		pointer.setX(10);
		pointer.setY(10);
		pointer.setWidth(50);
		pointer.setHeight(50);
		pointer.setRealWidth(100);
		pointer.setRealHeight(200);
		pointer.setTouch(touch);
		// The 50 by 50 widget stands for a 100 by 200 surface, so positions relative to its corner
		// at (10, 10) are scaled by 2 in x and by 4 in y.
		return start(pointer);
	}

	@Test
	void pointerScalesToRealSizeAndClamps() throws InterruptedException {
		Pointer pointer = pointer(false);
		pointer.mousePressed(new Mouse(35, 20), 1);
		pointer.mouseMoved(new Mouse(100, 0));
		pointer.mouseReleased(new Mouse(35, 20), 2);
		// Pressing at (35, 20) is (25, 10) inside the widget, scaled to (50, 40); moving to (100,
		// 0) gives (180, -40), which the expected move clamps to (99, 0), the last column and the
		// first row. Each header's low byte counts the words after it: 5, then 4, then 2.
		assertEvents(0x04000005, 1, 0, 50, 40, 0, 0x04000004, 4, 99, 0, 0, 0x04000002, 0, 1);
	}

	@Test
	void touchPointerMovesOnlyWhilePressed() throws InterruptedException {
		Pointer pointer = pointer(true);
		pointer.mouseMoved(new Mouse(20, 20));
		pointer.mouseDragged(new Mouse(20, 20));
		pointer.mousePressed(new Mouse(20, 20), 3);
		pointer.mousePressed(new Mouse(20, 20), 1);
		pointer.mouseDragged(new Mouse(30, 20));
		pointer.mouseReleased(new Mouse(30, 20), 1);
		pointer.mouseDragged(new Mouse(40, 20));
		// Only the button 1 press and the drag while it is held are expected; the move and drag
		// before it, the button 3 press and the drag after release post nothing. (20, 20) maps to
		// (20, 40) and (30, 20) to (40, 40).
		assertEvents(0x04000005, 1, 0, 20, 40, 0, 0x04000004, 4, 40, 40, 0, 0x04000002, 0, 0);
		assertNoMoreEvents();
	}

	@Test
	void multitouchOverItsDisplay() throws InterruptedException {
		Device device = new Device();
		Display display = new Display();
		display.setId(3);
		display.setX(20);
		display.setWidth(100);
		display.setHeight(100);
		device.addVisualObject(display);
		Multitouch multitouch = new Multitouch();
		multitouch.setId(0);
		multitouch.setDisplayID(3);
		device.addVisualObject(multitouch);
		start(multitouch);

		multitouch.mousePressed(new Mouse(30, 20), 1);
		multitouch.mouseDragged(new Mouse(31, 21));
		multitouch.mouseReleased(new Mouse(31, 21), 1);
		// The display sits at x = 20, so the touch at (30, 20) is reported at (10, 20) on the
		// display, not on the panel.
		assertEvents(0x05000005, 1, 0, 10, 20, 0, 0x05000004, 4, 11, 21, 0, 0x05000002, 0, 0);

		multitouch.keyPressed(0, KeyEvent.VK_CONTROL, 0);
		multitouch.mousePressed(new Mouse(70, 50), 1);
		multitouch.mouseDragged(new Mouse(70, 55));
		multitouch.mouseDragged(new Mouse(70, 70));
		multitouch.keyReleased(0, KeyEvent.VK_CONTROL, 0);
		// Holding control turns one touch into two: each expected pair is mirrored about (50, 50),
		// the centre of the 100 by 100 display, as (75, 25) and (25, 75). No mouse release is
		// sent, so the two releases follow the release of control.
		assertEvents(0x05000005, 1, 0, 75, 25, 0, 0x05000005, 1, 1, 25, 75, 0,
				0x05000004, 4, 61, 39, 0, 0x05000004, 4, 39, 61, 0,
				0x05000002, 0, 0, 0x05000002, 0, 1);
		assertNoMoreEvents();

		display.fillRectangle(0, 0, 100, 100, 0x123456);
		display.flush();
		// Drawing on the display and flushing it must reach the multitouch skin, so the multitouch
		// shows what the display it names by id draws.
		assertEquals(0xFF123456, ((Image) multitouch.getSkin()).buffer.getRGB(50, 50));
	}

	private static Wheel wheel(int maxAngle, int steps) {
		Wheel wheel = new Wheel();
		wheel.setId(8);
		wheel.setMaxAngle(maxAngle);
		// The step images are 20 by 20, so the drags in the wheel tests circle the centre (10,
		// 10).
		wheel.setSteps(images(steps, 20));
		wheel.setPushedSkin(image(20, 20));
		return start(wheel);
	}

	@Test
	void wheelStepsBetweenItsLimits() throws InterruptedException {
		Wheel wheel = wheel(180, 3);
		wheel.mousePressed(new Mouse(10, 20), 3);
		wheel.mouseDragged(new Mouse(0, 10));
		wheel.mouseDragged(new Mouse(10, 0));
		wheel.mouseDragged(new Mouse(20, 10));
		wheel.mouseDragged(new Mouse(10, 0));
		wheel.mouseDragged(new Mouse(0, 10));
		wheel.mouseReleased(new Mouse(0, 10), 3);
		// From the bottom the drags go a quarter turn at a time to the left, top, right, top and
		// left: clockwise three times, then back twice. With a 180-degree limit the test expects
		// two clockwise commands (0x12), none for the turn past the limit and one anticlockwise
		// command (0x13), between press and release words that carry the wheel's id 8.
		assertEvents(0x03000108, 0x03000012, 0x03000012, 0x03000013, 0x03000008);
		assertNoMoreEvents();
	}

	@Test
	void unendingWheelWraps() throws InterruptedException {
		Wheel wheel = wheel(0, 5);
		wheel.mousePressed(new Mouse(10, 20), 3);
		wheel.mouseDragged(new Mouse(20, 10));
		wheel.mouseDragged(new Mouse(10, 20));
		wheel.mouseReleased(new Mouse(10, 20), 3);
		// With maxAngle 0 the wheel has no limit: a quarter turn anticlockwise and back posts one
		// command each way, and the shown image returns to the base skin.
		assertEvents(0x03000108, 0x03000013, 0x03000012, 0x03000008);
		assertSame(wheel.getSkin(), wheel.getCurrentSkin());
	}
}
