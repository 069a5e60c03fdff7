package com.fenreren.microej.frontpanel.display;

/**
 * This abstract class is the entry point to the Generic Display.<br>
 * 2bpp format that means Monochrome mode with 4 shades of grey.<br>
 * It is up to the users to define whether the layout is XY (depending on isLayoutXY method) or YX.<br>
 * The byte sequence is [xyxy xyxy] [xyxy xyxy] ... [xyxy xyxy].<br>
 * 	00 is full black, 11 is full white 
 *
 */
public abstract class GenericDisplay2Extension extends GenericDisplayExtension {

	/**
	 * Four gray shades, 00 black to 11 white, so the display is not reported as color.
	 */
	@Override
	public boolean isColor() {
		return false;
	}

}
