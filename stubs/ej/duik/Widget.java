// Stand-in for the front-panel engine (not on any registry): a panel object that takes mouse input.
package ej.duik;

public class Widget extends VisualObject {
	/**
	 * @param x
	 *            x in the coordinates of this widget's container
	 * @param y
	 *            y in the coordinates of this widget's container
	 */
	public boolean isOver(int x, int y) {
		return x >= getX() && y >= getY() && x < getX() + getWidth() && y < getY() + getHeight();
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
