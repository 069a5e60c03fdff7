package com.fenreren.duik.widgets;

/**
 * Callback side of ThirdEventThread. Both methods run on that thread, not on the caller of wakeup.
 */
public interface ThirdEventWidget {
	/**
	 * Specialized part that sends the repeat signal to the listener.
	 */
	void sendThirdEvent();

	/**
	 * Returns the duration after which the "repeat" signal is re-sent. (in
	 * milliseconds).
	 */
	int getSleepPeriod();
}
