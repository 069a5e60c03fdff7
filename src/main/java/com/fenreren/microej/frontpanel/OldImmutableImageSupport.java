package com.fenreren.microej.frontpanel;

import com.fenreren.duik.widgets.Display;
import com.fenreren.microej.frontpanel.display.CustomDisplayExtension;

import ej.duik.Offscreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable images of the deprecated path: only a CustomDisplayExtension decodes them.
 */
public class OldImmutableImageSupport {
	/**
	 * Draws the pixels that the display's CustomDisplayExtension decodes from data at (x, y) in
	 * destination. Nothing is drawn when the extension is of another kind or can't decode data.
	 */
	public static void loadImmutableImage(Display display, Offscreen destination, int x, int y, byte[] data) {
		if (display.extension instanceof CustomDisplayExtension) {
			List<int[]> pixels = new ArrayList<>();
			if (((CustomDisplayExtension) display.extension).decodeImmutableImage(data, 0, data.length, (px, py, color) -> pixels.add(new int[] { x + px, y + py, color }))) {
				for (int[] pixel : pixels) {
					destination.fillRectangle(pixel[0], pixel[1], 1, 1, pixel[2]);
				}
			}
		}
	}
}
