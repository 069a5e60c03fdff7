/*
 * Converts pixels between a chosen RawFormat and 32-bit ARGB, and reports the bits per pixel and
 * color count for that format. setFormat stores the format ID that every method switches on. The
 * constructor picks ARGB8888. Any ID that is not matched, ARGB8888 included, falls to the
 * defaults: 32 bpp, 16777216 colors, and colors passed through unchanged.
 */
package com.fenreren.microej.frontpanel.display;

/**
 * RAW formats implementations
 */
public class DefaultDisplayExtension extends DisplayExtension {
	/** ALPHA code */
	public static final byte ALPHA_MAX = (byte) 0xFF;
	public static final int ALPHA_SHIFT = 24;
	public static final int ALPHA_MASK = (0xFF << ALPHA_SHIFT);
	/**
	 * ALPHA_MAX is the byte -1, so it widens to 0xFFFFFFFF and the shift leaves 0xFF000000.
	 */
	public static final int ALPHA_FULLY_OPAQUE = (ALPHA_MAX << ALPHA_SHIFT);
	public static final int ALPHA_FULLY_TRANSPARENT = 0x0;
	
	// Display format
	private int format;
	
	public DefaultDisplayExtension() {
		setFormat(RawFormat.ARGB8888_ID);
	}

	/**
	 * @param format
	 *            one of the RawFormat constant IDs
	 * @see RawFormat
	 */
	public void setFormat(int format) {
		// No cached value depends on this, so every later call reads the new format directly.
		this.format = format;
	}

	@Override
	public int numberOfColors() {
		switch (format) {
		case RawFormat.RGB565_ID: return 65536;
		case RawFormat.ARGB1555_ID: return 32768;
		case RawFormat.ARGB4444_ID: return 4096;
		case RawFormat.C4_ID: return 16;
		case RawFormat.C2_ID: return 4;
		case RawFormat.C1_ID: return 2;
		default: return 16777216;
		}
	}

	@Override
	public int convertDisplayColorToRGBColor(int displayColor) {
		switch (format) {
		case RawFormat.RGB888_ID: return ALPHA_FULLY_OPAQUE | displayColor;
		// Each channel moves to the top of its 8-bit slot with its low bits left zero, so 0xFFFF
		// gives 0xFFF8FCF8.
		case RawFormat.RGB565_ID: return ALPHA_FULLY_OPAQUE |
											(((displayColor & 0xF800) << (24 - 16)) | ((displayColor & 0x7E0) << (16 - 11)) | ((displayColor & 0x1F) << (8 - 5)));
		case RawFormat.ARGB1555_ID: return ((displayColor & 0x8000) == 0x8000 ? ALPHA_FULLY_OPAQUE : ALPHA_FULLY_TRANSPARENT) |
											(((displayColor & 0x7C00) << (24 - 15)) | ((displayColor & 0x3E0) << (16 - 10)) | ((displayColor & 0x1F) << (8 - 5)));
		// Each nibble is copied into both halves of its byte, so 0xF8A3 becomes 0xFF88AA33.
		case RawFormat.ARGB4444_ID: return 	(((displayColor & 0xF000) << (28 - 12)) | ((displayColor & 0xF000) << (24 - 12))) |
										(((displayColor & 0xF00) << (20 - 8)) | ((displayColor & 0xF00) << (16 - 8))) |
										(((displayColor & 0xF0) << (12 - 4)) | ((displayColor & 0xF0) << (8 - 4))) |
										(((displayColor & 0xF) << (4 - 0)) | ((displayColor & 0xF) << (0 - 0)));
		// gray level replicated on the three color channels
		case RawFormat.C4_ID: return ALPHA_FULLY_OPAQUE | (displayColor * 0x111111);
		case RawFormat.C2_ID: return ALPHA_FULLY_OPAQUE | (displayColor * 0x555555);
		case RawFormat.C1_ID: return ALPHA_FULLY_OPAQUE | (displayColor * 0xFFFFFF);
		default:
			return displayColor;
		}
	}

	@Override
	public int convertRGBColorToDisplayColor(int rgbColor) {
		switch (format) {
		case RawFormat.RGB888_ID: return rgbColor & 0xFFFFFF;
		case RawFormat.RGB565_ID: return ((rgbColor & 0x00F80000) >> (24 - 16)) | ((rgbColor & 0x0000FC00) >> (16 - 11)) | ((rgbColor & 0x000000F8) >> (8 - 5));
		// The alpha bit is set only for an alpha of exactly 0xFF; any partial alpha becomes
		// transparent.
		case RawFormat.ARGB1555_ID: return (((rgbColor & ALPHA_MASK) == ALPHA_FULLY_OPAQUE) ? 0x8000 : 0x0) |
											((rgbColor & 0x00F80000) >> (24 - 15)) | ((rgbColor & 0x0000F800) >> (16 - 10)) | ((rgbColor & 0x000000F8) >> (8 - 5));
		// The unsigned shift keeps the sign bit of the masked alpha from spreading into the upper
		// bits.
		case RawFormat.ARGB4444_ID: return ((rgbColor & 0xF0000000) >>> (28 - 12)) | ((rgbColor & 0x00F00000) >> (20 - 8)) |
										((rgbColor & 0x0000F000) >> (12 - 4)) | ((rgbColor & 0x000000F0) >> (4 - 0));
		// Gray in 0..255 divided by 17 gives 0..15, and divided by 85 on the next line gives 0..3.
		case RawFormat.C4_ID: return getGray(rgbColor) / 17;
		case RawFormat.C2_ID: return getGray(rgbColor) / 85;
		// Only pure white gray maps to 1; a gray of 254 already gives 0.
		case RawFormat.C1_ID: return (getGray(rgbColor) == 255 ? 1 : 0);
		default:
			return rgbColor;
		}
	}

	@Override
	public int getDisplayBPP() {
		switch (format) {
        case RawFormat.RGB888_ID: return 24;
        case RawFormat.RGB565_ID:
        case RawFormat.ARGB1555_ID:
        case RawFormat.ARGB4444_ID: return 16;
        case RawFormat.C4_ID: return 4;
        case RawFormat.C2_ID: return 2;
        case RawFormat.C1_ID: return 1;
		default: return 32;
        }
	}
	
	@Override
	public boolean isColor() {
		return true;
	}

	private int getGray(int rgbColor) {
		return getGray((rgbColor >> 16) & 0xFF, (rgbColor >> 8) & 0xFF, rgbColor & 0xFF);
	}

	// Y = 0.2126 * R + 0.7152 * G + 0.0722 * B (14 bits fixed point)
	private int getGray(int red, int green, int blue) {
		// The weights sum to 16384, so white 255,255,255 yields exactly 255.
		return ((red * 3483 + green * 11718 + blue * 1183) >> 14);
	}

}
