// Stand-in for the front-panel engine (not on any registry): a panel object that takes mouse input.
package ej.duik;

public class Widget extends VisualObject {
	/**
	 * @param x
	 *            absolute x, as the mouse gives it
	 * @param y
	 *            absolute y, as the mouse gives it
	 */
	public boolean isOver(int x, int y) {
		int absoluteX = getAbsoluteX();
		int absoluteY = getAbsoluteY();
		return x >= absoluteX && y >= absoluteY && x < absoluteX + getWidth() && y < absoluteY + getHeight();
	}

	public void mouseEntered(Mouse mouse) {
	}

	public void mouseExited(Mouse mouse) {
	}

	public void mouseMoved(Mouse mouse) {
	}

	public void mouseDragged(Mouse mouse) {
	}

	public void mousePressed(Mouse mouse, int button) {
	}

	public void mouseReleased(Mouse mouse, int button) {
	}
}
