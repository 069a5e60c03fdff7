/*
 * Tests how a display gets its extension and what follows from it. The pixel-format property sets
 * the default extension's color conversion, and missing or unusable extensions are reported or
 * rejected. showYourself hands the image to the post drawer, and only a custom extension draws
 * immutable images. The extension classes below are given by name through setExtensionClass.
 * restore clears the pixel property after every test, which the missing-extension test relies on.
 */
package com.fenreren.duik.widgets;

import static com.fenreren.duik.widgets.Panel.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenreren.microej.frontpanel.display.CustomDisplayExtension;
import com.fenreren.microej.frontpanel.display.CustomImage;
import com.fenreren.microej.frontpanel.display.DefaultDisplayExtension;
import com.fenreren.microej.frontpanel.display.Properties;
import com.fenreren.microej.frontpanel.display.RawFormat;

import ej.duik.DisplayExtensionClassIsWrongTypeException;
import ej.duik.Offscreen;
import ej.duik.UnableToLoadDisplayExtensionClassException;
import ej.duik.platform.MutableImage;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DisplayTest {
	public static class NoDisplay extends DefaultDisplayExtension {
		@Override
		public int getDisplayBPP() {
			return -1;
		}
	}

	/**
	 * Zero bits a pixel like Custom, but not a CustomDisplayExtension, and configureUserExtensions
	 * rejects it.
	 */
	public static class NotCustom extends DefaultDisplayExtension {
		@Override
		public int getDisplayBPP() {
			return 0;
		}
	}

	/** Decodes one pixel a byte, on one line; it can't decode data that starts with 0. */
	public static class Custom extends CustomDisplayExtension {
		public int getDisplayBPP() {
			return 0;
		}

		public boolean isColor() {
			return true;
		}

		public int convertDisplayColorToRGBColor(int displayColor) {
			return displayColor;
		}

		public int convertRGBColorToDisplayColor(int rgbColor) {
			return rgbColor;
		}

		public boolean decodeImmutableImage(byte[] input, int start, int length, CustomImage image) {
			for (int i = 0; i < length; i++) {
				// & 0xFF keeps bytes above 0x7F positive: (byte) 0x80 gives 128, not -128.
				image.drawPixel(i, 0, input[start + i] & 0xFF);
			}
			// Pixels are drawn even when this fails, so the test shows they reach the offscreen
			// only on true.
			return input[start] != 0;
		}
	}

	@AfterEach
	void restore() {
		System.clearProperty(Properties.DISPLAY_PIXEL_PROPERTY);
		restoreHandler();
	}

	/**
	 * A 4 by 2 display that takes the default extension when no class is given.
	 */
	private static Display display(Class<?> extensionClass) {
		Display display = new Display();
		display.setId(0);
		display.setWidth(4);
		display.setHeight(2);
		if (extensionClass != null) {
			display.setExtensionClass(extensionClass.getName());
		}
		return display;
	}

	@Test
	void defaultExtensionTakesThePixelFormat() {
		System.setProperty(Properties.DISPLAY_PIXEL_PROPERTY, String.valueOf(RawFormat.RGB565_ID));
		List<Throwable> reports = reports();
		Display display = start(display(null));
		// RGB565 keeps 5, 6 and 5 bits, so white becomes 0xFFFF. Converting back shifts each
		// channel's bits up with zeros below: red 11111 gives 0xF8 and green 111111 gives 0xFC,
		// with full alpha.
		assertEquals(0xFFFF, display.microUIColorToDisplayColor(0x00FFFFFF));
		assertEquals(0xFFF8FCF8, display.displayColorToMicroUIColor(0xFFFF));
		assertEquals(16, display.getNbBitsPerPixel());
		assertEquals(65536, display.getNumberOfColors());
		assertEquals(List.of(), reports);
	}

	@Test
	void missingExtensionIsReportedAndTheDisplayStillConverts() {
		List<Throwable> reports = reports();
		Display display = start(display(null));
		// With no property and no extension class, one report names the extension and colors pass
		// through unchanged.
		assertEquals(1, reports.size());
		assertTrue(reports.get(0).getMessage().contains("extension"));
		assertEquals(0x12345678, display.microUIColorToDisplayColor(0x12345678));
	}

	@Test
	void unusableExtensions() {
		Display unknown = display(null);
		unknown.setExtensionClass("com.fenreren.NoSuchExtension");
		// Called without start: an unknown class, a class that is no extension, and both bad bit
		// depths each throw.
		assertThrows(UnableToLoadDisplayExtensionClassException.class, unknown::configureUserExtensions);
		assertThrows(DisplayExtensionClassIsWrongTypeException.class, display(String.class)::configureUserExtensions);
		assertThrows(IllegalArgumentException.class, display(NotCustom.class)::configureUserExtensions);
		assertThrows(IllegalArgumentException.class, display(NoDisplay.class)::configureUserExtensions);
	}

	@Test
	void showYourselfFlushesToThePostDrawer() {
		System.setProperty(Properties.DISPLAY_PIXEL_PROPERTY, String.valueOf(RawFormat.RGB888_ID));
		Display display = start(display(null));
		display.setInitialColor(0x00FFFFFF);
		List<Integer> pixels = new ArrayList<>();
		// Records pixel (3, 1), the display's last corner, each time the image is flushed.
		display.setPostDrawer((MutableImage image) -> pixels.add(image.buffer.getRGB(3, 1)));
		display.showYourself(true);
		display.showYourself(false);
		// The first flush shows opaque black, the second the white initial color with full alpha.
		assertEquals(List.of(0xFF000000, 0xFFFFFFFF), pixels);
	}

	@Test
	void loadImmutableImageDrawsTheDecodedPixels() {
		Display custom = start(display(Custom.class));
		Offscreen offscreen = new Offscreen(4, 4);
		custom.loadImmutableImage(offscreen, 1, 2, new byte[] { 0x11, 0x22 });
		// Starts with 0, so decoding fails and neither pixel is drawn.
		custom.loadImmutableImage(offscreen, 0, 0, new byte[] { 0, 0x33 });
		System.setProperty(Properties.DISPLAY_PIXEL_PROPERTY, String.valueOf(RawFormat.RGB888_ID));
		// The default extension draws nothing, so row 1 stays empty.
		start(display(null)).loadImmutableImage(offscreen, 0, 1, new byte[] { 0x44 });
		// Only row 2 holds pixels, 0x11 at (1, 2) and 0x22 at (2, 2), entries 9 and 10, read back
		// with full alpha.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0xFF000011, 0xFF000022, 0, 0, 0, 0, 0 }, offscreen.buffer.getRGB(0, 0, 4, 4, null, 0, 4));
	}
}
