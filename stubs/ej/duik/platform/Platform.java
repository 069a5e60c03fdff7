// Stand-in for the front-panel engine (not on any registry): creates the images, filled with an
// ARGB color.
package ej.duik.platform;

import java.awt.image.BufferedImage;

public class Platform {
	public static final Platform instance = new Platform();

	public MutableImage createMutableImage(int width, int height, int color, boolean opaque) {
		BufferedImage buffer = new BufferedImage(width, height, opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				buffer.setRGB(x, y, color);
			}
		}
		return new MutableImage(buffer);
	}
}
