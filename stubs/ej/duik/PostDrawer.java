// Stand-in for the front-panel engine (not on any registry): told of each flushed display image.
package ej.duik;

import ej.duik.platform.MutableImage;

public interface PostDrawer {
	void displaySkinChanged(MutableImage skin);
}
