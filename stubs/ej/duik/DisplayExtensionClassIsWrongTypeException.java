// Stand-in for the front-panel engine (not on any registry): a display extension class that can't be used.
package ej.duik;

public class DisplayExtensionClassIsWrongTypeException extends RuntimeException {
	public final String className;

	public DisplayExtensionClassIsWrongTypeException(String message, String className) {
		super(message);
		this.className = className;
	}
}
