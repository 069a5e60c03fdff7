// Stand-in for the front-panel engine (not on any registry): takes the keys typed on the panel.
package ej.duik;

public interface KeyboardListener {
	void keyPressed(int keyboardId, int keyCode, int modifiers);

	void keyReleased(int keyboardId, int keyCode, int modifiers);
}
