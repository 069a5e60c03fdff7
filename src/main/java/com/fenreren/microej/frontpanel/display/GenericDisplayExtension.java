package com.fenreren.microej.frontpanel.display;

/**
 * This abstract class is the entry point to the Generic Display.
 */
public abstract class GenericDisplayExtension extends DisplayExtension {
	/**
	 * @return true if raw data layout is based on Lines, <br>
	 * 		   false if raw data layout is based on Columns.
	 */
	public boolean isLayoutXY() {
		// Overridable default; the layout system property takes precedence, see isDisplayLayoutXY.
		return true;
	}

	/** 
	 * Number bit per pixel, read from the system property {@link Properties#DISPLAY_BPP_PROPERTY},
	 * or {@link #getBPP()} when the property is not set. <br>
	 * 1 for monochrome, Binary<br>
	 * 2 for monochrome, 4 shades of grey<br>
	 * 4 for monochrome, 16 shades of grey<br>
	 * 8 for monochrome, 256 shades of grey<br>  
	 * 16 means RGB565<br> 
	 * 24 means RGB888<br> 
	 * 32 means ARGB8888<br>
	 * @see RawFormat
	 */	
	@Override
	final public int getDisplayBPP() {
		// Read on every call, not cached. An unset or non-numeric property falls back to getBPP(),
		// which is 16 unless overridden.
		return Properties.get(Properties.DISPLAY_BPP_PROPERTY, getBPP());
	}
	
	/**
	 * Return the layout read from the system property {@link Properties#DISPLAY_LAYOUT_PROPERTY},
	 * or {@link #isLayoutXY()} when the property is not set.
	 * @return true if the layout is XY, false otherwise.
	 */
	final public boolean isDisplayLayoutXY(){
		// Any set value other than "true" means YX. The check is case-sensitive after trimming and
		// ignores isLayoutXY().
		return Properties.get(Properties.DISPLAY_LAYOUT_PROPERTY, isLayoutXY());
	}
}
