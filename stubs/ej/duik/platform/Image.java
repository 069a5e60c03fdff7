// Stand-in for the front-panel engine (not on any registry): an image over a pixel buffer.
package ej.duik.platform;

import java.awt.image.BufferedImage;

public class Image {
	public final BufferedImage buffer;

	public Image(BufferedImage buffer) {
		this.buffer = buffer;
	}

	public int getWidth() {
		return buffer.getWidth();
	}

	public int getHeight() {
		return buffer.getHeight();
	}
}
