// Stand-in for the front-panel engine (not on any registry): the image a display draws into.
package ej.duik;

import ej.duik.platform.MutableImage;

import java.awt.image.BufferedImage;

public class Offscreen extends MutableImage {
	public Offscreen(int width, int height) {
		super(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
	}
}
