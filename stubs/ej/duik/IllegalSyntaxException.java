// Stand-in for the front-panel engine (not on any registry): a wrong panel description.
package ej.duik;

public class IllegalSyntaxException extends RuntimeException {
	public IllegalSyntaxException(String message) {
		super(message);
	}
}
