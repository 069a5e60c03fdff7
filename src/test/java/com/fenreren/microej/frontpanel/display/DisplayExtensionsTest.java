/*
 * Checks colour conversion in the default display extension for several raw formats, and how the
 * generic extension reads bits per pixel and layout from system properties. assertConverts sets
 * the format, converts an RGB colour to the display form and converts that display value back, so
 * one call checks both directions. The properties a test sets are cleared after it, so they don't
 * reach the next one.
 */
package com.fenreren.microej.frontpanel.display;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DisplayExtensionsTest {
	@AfterEach
	void clear() {
		System.clearProperty(Properties.DISPLAY_BPP_PROPERTY);
		System.clearProperty(Properties.DISPLAY_LAYOUT_PROPERTY);
	}

	private static void assertConverts(DefaultDisplayExtension extension, int format, int rgb, int display, int back) {
		extension.setFormat(format);
		// Both sides are compared as hex strings so a failure shows the bit pattern.
		assertEquals(Integer.toHexString(display), Integer.toHexString(extension.convertRGBColorToDisplayColor(rgb)), "format " + format);
		assertEquals(Integer.toHexString(back), Integer.toHexString(extension.convertDisplayColorToRGBColor(display)), "format " + format);
	}

	@Test
	void defaultExtensionConvertsEachFormatBothWays() {
		DefaultDisplayExtension extension = new DefaultDisplayExtension();
		assertConverts(extension, RawFormat.ARGB8888_ID, 0x12345678, 0x12345678, 0x12345678);
		assertConverts(extension, RawFormat.RGB888_ID, 0x7F112233, 0x112233, 0xFF112233);
		// RGB565 keeps 5, 6 and 5 bits, so white becomes 0xFFFF and comes back as 0xF8, 0xFC and
		// 0xF8 with the dropped low bits at zero and alpha set to 0xFF.
		assertConverts(extension, RawFormat.RGB565_ID, 0x00FFFFFF, 0xFFFF, 0xFFF8FCF8);
		// ARGB1555 keeps one alpha bit and the top 5 bits of each channel: 0x11, 0x22 and 0x33
		// become 2, 4 and 6, packed after the alpha bit as 0x8886, and return as 0x10, 0x20 and
		// 0x30; an alpha of 0x7F clears the alpha bit.
		assertConverts(extension, RawFormat.ARGB1555_ID, 0xFF112233, 0x8886, 0xFF102030);
		assertConverts(extension, RawFormat.ARGB1555_ID, 0x7F112233, 0x0886, 0x00102030);
		// ARGB4444 keeps the top nibble of each channel and restores it by repeating it, so 0xF123
		// returns to 0xFF112233.
		assertConverts(extension, RawFormat.ARGB4444_ID, 0xFF112233, 0xF123, 0xFF112233);
		assertConverts(extension, RawFormat.C4_ID, 0xFFFFFF, 15, 0xFFFFFFFF);
		// C2 gives a level from 0 to 3: 0x808080 is level 1 and returns as 0x55, a third of 0xFF;
		// in C1, 0xFEFEFE still gives 0 while 0xFFFFFF gives 1.
		assertConverts(extension, RawFormat.C2_ID, 0x808080, 1, 0xFF555555);
		assertConverts(extension, RawFormat.C1_ID, 0xFEFEFE, 0, 0xFF000000);
		assertConverts(extension, RawFormat.C1_ID, 0xFFFFFF, 1, 0xFFFFFFFF);
	}

	private static GenericDisplayExtension generic(boolean layoutXY) {
		// The conversions pass colours through unchanged and isLayoutXY returns the flag, so
		// instances differ only in their layout.
		return new GenericDisplay8Extension() {
			@Override
			public boolean isLayoutXY() {
				return layoutXY;
			}

			public int convertDisplayColorToRGBColor(int displayColor) {
				return displayColor;
			}

			public int convertRGBColorToDisplayColor(int rgbColor) {
				return rgbColor;
			}
		};
	}

	@Test
	void genericExtensionReadsBppAndLayout() {
		// Without the properties the extension reports 16 bits per pixel and takes the layout from
		// isLayoutXY.
		assertEquals(16, generic(true).getDisplayBPP());
		assertFalse(generic(false).isDisplayLayoutXY());
		System.setProperty(Properties.DISPLAY_BPP_PROPERTY, "x");
		System.setProperty(Properties.DISPLAY_LAYOUT_PROPERTY, " true ");
		// An unparsable bpp keeps the 16-bit default, while a layout value with spaces is trimmed
		// and overrides the instance's own false.
		assertEquals(16, generic(true).getDisplayBPP());
		assertTrue(generic(false).isDisplayLayoutXY());
		System.setProperty(Properties.DISPLAY_BPP_PROPERTY, " 8");
		System.setProperty(Properties.DISPLAY_LAYOUT_PROPERTY, "false");
		// " 8" is trimmed to 8 bits, giving 2^8 = 256 colours and no colour display; "false"
		// overrides the instance's true.
		assertEquals(8, generic(true).getDisplayBPP());
		assertEquals(256, generic(true).numberOfColors());
		assertFalse(generic(true).isDisplayLayoutXY());
		assertFalse(generic(true).isColor());
	}
}
