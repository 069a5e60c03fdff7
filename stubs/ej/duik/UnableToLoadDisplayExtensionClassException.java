// Stand-in for the front-panel engine (not on any registry): a display extension class that can't be used.
package ej.duik;

public class UnableToLoadDisplayExtensionClassException extends RuntimeException {
	public final String className;

	public UnableToLoadDisplayExtensionClassException(String message, String className) {
		super(message);
		this.className = className;
	}
}
