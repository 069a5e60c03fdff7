// Stand-in for the front-panel engine (not on any registry): the pointer position on the panel.
package ej.duik;

public class Mouse {
	private final int x;
	private final int y;

	public Mouse(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
