// Stand-in for the front-panel engine (not on any registry): the simulator's event FIFO.
package ej.duik;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class InputSimulator {
	/** The events in the order they were posted, for whoever reads them. */
	public static final BlockingQueue<Integer> FIFO = new LinkedBlockingQueue<>();

	public static void enqueudEvent(int event) {
		FIFO.add(event);
	}
}
