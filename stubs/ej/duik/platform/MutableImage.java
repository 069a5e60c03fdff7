// Stand-in for the front-panel engine (not on any registry): an image that can be drawn into.
// Colors are RGB: they are drawn opaque and replace the pixels they cover.
package ej.duik.platform;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class MutableImage extends Image {
	public MutableImage(BufferedImage buffer) {
		super(buffer);
	}

	/**
	 * Draws the region (x, y, width, height) of image at (dx, dy).
	 */
	public void drawImage(Image image, int x, int y, int width, int height, int dx, int dy) {
		Graphics2D g = graphics(0);
		g.drawImage(image.buffer, dx, dy, dx + width, dy + height, x, y, x + width, y + height, null);
		g.dispose();
	}

	public void fillRectangle(int x, int y, int width, int height, int color) {
		Graphics2D g = graphics(color);
		g.fillRect(x, y, width, height);
		g.dispose();
	}

	public void fillOval(int x, int y, int width, int height, int color) {
		Graphics2D g = graphics(color);
		g.fillOval(x, y, width, height);
		g.dispose();
	}

	private Graphics2D graphics(int color) {
		Graphics2D g = buffer.createGraphics();
		g.setComposite(AlphaComposite.Src);
		g.setColor(new Color(color));
		return g;
	}
}
