package com.fenreren.inputs;

/**
 * Builds the events of the simulator's event FIFO: the type in the top 8 bits, the data in the
 * low 24 bits.
 */
public class Events {
	public static int buildEvent(int type, int data) {
		return (type << 24) | (data & 0xFFFFFF);
	}
}
