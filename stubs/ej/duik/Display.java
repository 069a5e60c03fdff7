// Stand-in for the front-panel engine (not on any registry): a display drawing into an Offscreen
// that flush hands to its PostDrawer.
package ej.duik;

public class Display extends Widget {
	private int initialColor;
	private Offscreen offscreen;
	private PostDrawer postDrawer;

	@Override
	public void configureUserExtensions() {
		super.configureUserExtensions();
		configureDisplayUserExtensions();
	}

	protected void configureDisplayUserExtensions() {
	}

	/**
	 * Nothing here sets realWidth, so it is the width.
	 */
	public int getRealWidth() {
		return getWidth();
	}

	public int getRealHeight() {
		return getHeight();
	}

	public void setInitialColor(int initialColor) {
		this.initialColor = initialColor;
	}

	public int getInitialColor() {
		return initialColor;
	}

	/**
	 * The offscreen takes the RGB color as it is.
	 */
	public int toOffscreenColor(int color) {
		return color;
	}

	public void setPostDrawer(PostDrawer postDrawer) {
		this.postDrawer = postDrawer;
	}

	public void fillRectangle(int x, int y, int width, int height, int color) {
		if (offscreen == null) {
			offscreen = new Offscreen(getRealWidth(), getRealHeight());
		}
		offscreen.fillRectangle(x, y, width, height, color);
	}

	public void flush() {
		if (postDrawer != null && offscreen != null) {
			postDrawer.displaySkinChanged(offscreen);
		}
	}
}
