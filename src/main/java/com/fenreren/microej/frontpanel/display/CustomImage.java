package com.fenreren.microej.frontpanel.display;

/**
 * Target of decodeImmutableImage; each decoded pixel arrives through drawPixel.
 */
public interface CustomImage {
	/**
	 * Draw a pixel in the image.
	 * 
	 * @param x
	 *            x-coordinate of the pixel in the image
	 * @param y
	 *            y-coordinate of the pixel in the image
	 * @param color
	 *            color of the pixel
	 */
	public void drawPixel(int x, int y, int color);
}
