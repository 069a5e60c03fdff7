package com.fenreren.microej.frontpanel.display;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for display models: the pixel size, isColor and the two color conversions come from
 * subclasses.
 */
public abstract class DisplayExtension {

	@Deprecated
	public boolean isGeneric(){
		return false;
	}

	@Deprecated
	public int getBPP(){
		// GenericDisplayExtension falls back to this value when the bpp property is unset or not a
		// number.
		return 16;
	}

	public abstract int getDisplayBPP();

	public int numberOfColors() {
		// For 16 bpp this gives 65536; DefaultDisplayExtension overrides it per format.
		return 1 << getDisplayBPP();
	}

	@Deprecated
	public int getAlphaLevel(){
		return 0;
	}

	@Deprecated
	public boolean manageAlpha(){
		return false;
	}

	public abstract boolean isColor();
	
	/**
	 * Specify if the drawn pixels have to be output immediately to the display 
	 * or if an external double buffering management is required.
	 * 
	 * @return true if a double buffer is required, false otherwise.
	 */
	public boolean isDoubleBuffered() {
		return true;
	}

	/**
	 * Convert a given RAW display color into an RGB color.
	 * @param displayColor color to convert
	 * @return the corresponding RGB color
	 */
	public abstract int convertDisplayColorToRGBColor(int displayColor);

	/**
	 * Convert the argb color in order to match a RAW color format.
	 * @param rgbColor color to convert
	 * @return the corresponding RAW color
	 */
	public abstract int convertRGBColorToDisplayColor(int rgbColor);
	
	public boolean prepareBlendingOfIndexedColors(AtomicInteger src, AtomicInteger dst){
		// By default this declines and leaves src and dst untouched.
		return false;
	}

}
