package com.fenreren.microej.frontpanel.display;

/**
 * This abstract class is the entry point to the Generic Display.<br>
 * 1bpp format that means Monochrome mode.<br>
 * It is up to the users to define whether the layout is XY (depending on isLayoutXY method) or YX.<br>
 * The byte sequence is [xxxx xxxx] [xxxx xxxx] ... [xxxx xxxx]. One bit is equivalent to one pixel.
 *
 */
public abstract class GenericDisplay1Extension extends GenericDisplayExtension {
	/**
	 * 1 bpp is monochrome, so no color channels are reported.
	 */
	@Override
	public boolean isColor() {
		return false;
	}

}
