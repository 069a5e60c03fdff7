package com.fenreren.duik.widgets;

/**
 * A fault of the widgets themselves, such as a display extension that can't be created.
 */
public class Defect extends RuntimeException {
	public Defect(String message, Throwable cause) {
		super(message, cause);
	}
}
