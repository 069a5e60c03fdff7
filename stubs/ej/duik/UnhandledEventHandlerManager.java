// Stand-in for the front-panel engine (not on any registry): where widgets report their errors.
package ej.duik;

public class UnhandledEventHandlerManager {
	public interface UnhandledEventHandler {
		void handle(Throwable throwable);
	}

	public static UnhandledEventHandler handler = throwable -> System.err.println(throwable);
}
