/*
 * Worker thread that, after wakeup, waits the widget's getSleepPeriod and then calls its
 * sendThirdEvent. It repeats this while infinite is true, or does it once otherwise, until
 * goToSleep clears the flag; dispose ends the loop. Both flag changes notify the monitor, so
 * goToSleep also cuts a running wait short.
 */
package com.fenreren.duik.widgets;

public class ThirdEventThread extends Thread {
	public final ThirdEventWidget widget;
	private final Object monitor;
	private final boolean infinite;

	private boolean sendThirdEvent;
	private boolean isRunning;

	public ThirdEventThread(ThirdEventWidget widget, boolean infinite) {
		this.widget = widget;
		this.infinite = infinite;

		this.monitor = new Object();
		this.isRunning = true;
	}

	public void dispose() {
		this.isRunning = false;
		this.goToSleep();
	}

	public void wakeup() {
		synchronized (monitor) {
			sendThirdEvent = true;
			monitor.notify();
		}
	}

	public void goToSleep() {
		synchronized (monitor) {
			sendThirdEvent = false;
			monitor.notify(); // notify thread that boolean is changed.
		}
	}

	public boolean isSendingThirdEvent() {
		return sendThirdEvent;
	}

	@Override
	public void run() {
		while (this.isRunning) {

			// wait until woken up, then wait for the sleep period
			synchronized (monitor) {
				if (!sendThirdEvent) {
					try {
						monitor.wait();
					} catch (InterruptedException e) {
						break;
					}
				}

				// Rechecked because goToSleep may have cleared the flag while this thread waited.
				if (sendThirdEvent) {
					try {
						monitor.wait(widget.getSleepPeriod());
					} catch (InterruptedException e) {
						break;
					}
				}
			}

			// specialized part.
			synchronized (monitor) {
				if (sendThirdEvent) {
					widget.sendThirdEvent();
					// With infinite false the flag is cleared after one event, so the thread waits
					// for the next wakeup.
					sendThirdEvent &= infinite;
				}
			}
		}
	}
}
