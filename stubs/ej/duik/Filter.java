// Stand-in for the front-panel engine (not on any registry): hit test against a filter image.
package ej.duik;

import ej.duik.platform.Image;

public class Filter {
	/**
	 * @return true when (x, y) lies inside the image on a pixel that is not fully transparent
	 */
	public static boolean isOver(int x, int y, Image image) {
		return x >= 0 && y >= 0 && x < image.getWidth() && y < image.getHeight() && (image.buffer.getRGB(x, y) >>> 24) != 0;
	}
}
