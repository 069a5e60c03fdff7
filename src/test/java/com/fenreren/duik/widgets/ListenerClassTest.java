/*
 * Checks how a push button or a pointer uses the listener class named by setListenerClass: a
 * listener of the right type gets the calls instead of the event FIFO, while an unknown or wrong
 * one is reported to the unhandled-event handler. Panel.reports swaps in a recording handler
 * before each test and restoreHandler puts the previous one back after it.
 */
package com.fenreren.duik.widgets;

import static com.fenreren.duik.widgets.Panel.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenreren.microej.frontpanel.input.listener.PushButtonListener;

import ej.duik.Mouse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ListenerClassTest {
	/**
	 * The widget gets only the class name and creates the instance itself, so the calls are kept
	 * in a static list that clear empties before each test.
	 */
	public static class RecordingListener implements PushButtonListener {
		static final List<String> calls = new ArrayList<>();

		public void press(int id) {
			calls.add("press " + id);
		}

		public void release(int id) {
			calls.add("release " + id);
		}
	}

	private List<Throwable> reports;

	@BeforeEach
	void clear() {
		clearEvents();
		RecordingListener.calls.clear();
		reports = reports();
	}

	@AfterEach
	void restore() {
		restoreHandler();
	}

	/**
	 * The listener class is set before start, which runs configureUserExtensions and
	 * postInitialize; the press and release at (1, 1) fall inside the 10 by 10 skin.
	 */
	private static <T extends WidgetWithListener> T pressAndRelease(T widget, String listenerClass) {
		widget.setId(1);
		widget.setListenerClass(listenerClass);
		widget.setSkin(image(10, 10));
		start(widget);
		widget.mousePressed(new Mouse(1, 1), 1);
		widget.mouseReleased(new Mouse(1, 1), 1);
		return widget;
	}

	@Test
	void namedListenerReceivesTheCalls() {
		pressAndRelease(new PushButton(), RecordingListener.class.getName());
		assertEquals(List.of("press 1", "release 1"), RecordingListener.calls);
		assertEquals(List.of(), reports);
		assertNoMoreEvents();
	}

	@Test
	void defaultListenerIsReported() throws InterruptedException {
		pressAndRelease(new PushButton(), null);
		assertEquals(1, reports.size());
		// With no listener class the button posts under BUTTONS (id 1) instead, and the test
		// expects one report for that.
		assertEvents(0x01000101, 0x01000001);
	}

	@Test
	void missingOrWrongListenerIsReportedAndLeavesNone() {
		pressAndRelease(new PushButton(), "com.fenreren.NoSuchListener");
		Pointer pointer = pressAndRelease(new Pointer(), RecordingListener.class.getName());
		pointer.mouseMoved(new Mouse(2, 2));
		// One report comes from the unknown class name and one from the pointer given a
		// push-button listener; the move after that reaches neither the listener nor the FIFO.
		assertEquals(2, reports.size());
		assertEquals(List.of(), RecordingListener.calls);
		assertNoMoreEvents();
	}
}
