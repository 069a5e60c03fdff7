package com.fenreren.microej.frontpanel.display;

/**
 * This abstract class is the entry point to the Generic Display.<br>
 * 4bpp format that means Grayscale mode with 16 shades of grey.<br>
 * It is up to the users to define whether the layout is XY (depending on isLayoutXY method) or YX.<br>
 * The byte sequence is [xxxx yyyy] [xxxx yyyy] ... [xxxx yyyy].<br>
 * 	x in [0..F] refer to the first pixel and y in [0..F] refer to the second pixel.<br>
 * 	0 is full black, F is full white
 *
 */
public abstract class GenericDisplay4Extension extends GenericDisplayExtension {
	/**
	 * Sixteen gray shades, 0 black to F white, so the display reports no color.
	 */
	@Override
	public boolean isColor() {
		return false;
	}

}
