package com.fenreren.microej.frontpanel.display;

public class Properties {
	public static final String DISPLAY_BPP_PROPERTY = "com.fenreren.microbsp.microui.io.display.bpp"; //$NON-NLS-1$

	public static final String DISPLAY_PIXEL_PROPERTY = "com.fenreren.microbsp.microui.io.display.pixel"; //$NON-NLS-1$

	public static final String DISPLAY_LAYOUT_PROPERTY = "com.fenreren.microbsp.microui.io.display.layout"; //$NON-NLS-1$
	
	public static boolean get(String s, boolean flag) {
		try {
			// An unset property makes getProperty return null. The NullPointerException from trim
			// is caught and the default returned.
			return System.getProperty(s).trim().equals("true"); //$NON-NLS-1$
		} catch(Exception e) {
			return flag;
		}
	}

	public static int get(String s, int i) {
		try {
			// Falls back to the default on a NumberFormatException as well as on an unset
			// property.
			return Integer.parseInt(System.getProperty(s).trim());
		} catch(Exception e) {
			return i;
		}
	}		
}
