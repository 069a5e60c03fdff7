package com.fenreren.microej.frontpanel.display;

/**
 * <p>This abstract class is the entry point to the Generic Display.</p>

 *<p> 8bpp format that means Grayscale mode without any alpha level.</p>
 *
 *<p>It is up to the users to define whether the layout is XY (depending on isLayoutXY method) or YX.</p>
 *
 *<p>The byte sequence is [xxxx xxxx] [xxxx xxxx] ... [xxxx xxxx].</p>
 *<ul>
 *	<li>Each byte in <code>[00..FF]</code> refers to one pixel.</li>
 *	<li><code>00</code> is full black, <code>FF</code> is full white.</li>
 *</ul>
 */
public abstract class GenericDisplay8Extension extends GenericDisplayExtension {
	/**
	 * 256 gray shades, 00 black to FF white, so the display reports no color.
	 */
	@Override
	public boolean isColor() {
		return false;
	}

}
