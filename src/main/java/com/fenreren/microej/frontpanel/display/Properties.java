/*
 * Reads system properties, falling back to the given default when the value is absent or cannot be
 * parsed.
 */
package com.fenreren.microej.frontpanel.display;

public class Properties {
	public static final String DISPLAY_BPP_PROPERTY = "com.fenreren.microbsp.microui.io.display.bpp"; //$NON-NLS-1$

	public static final String DISPLAY_PIXEL_PROPERTY = "com.fenreren.microbsp.microui.io.display.pixel"; //$NON-NLS-1$

	public static final String DISPLAY_LAYOUT_PROPERTY = "com.fenreren.microbsp.microui.io.display.layout"; //$NON-NLS-1$
	
	public static boolean get(String key, boolean defaultValue) {
		try {
			// An absent key gives null, and the caught exception returns the default; any other
			// text, such as TRUE, returns false.
			return System.getProperty(key).trim().equals("true"); //$NON-NLS-1$
		} catch(Exception e) {
			return defaultValue;
		}
	}

	public static int get(String key, int defaultValue) {
		try {
			return Integer.parseInt(System.getProperty(key).trim());
		} catch(Exception e) {
			return defaultValue;
		}
	}		
}
