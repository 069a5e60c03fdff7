// Stand-in for the front-panel engine (not on any registry): a wrong panel description.
package ej.duik;

public class IllegalAttributeValueException extends RuntimeException {
	public IllegalAttributeValueException(String message) {
		super(message);
	}
}
