// Stand-in for the front-panel engine (not on any registry): an object of the panel, with its
// position, size and skins. No renderer: the image shown now is only recorded.
package ej.duik;

import ej.duik.platform.Image;

public class VisualObject {
	protected int id;
	private int x;
	private int y;
	private int width;
	private int height;
	private Image skin;
	private Image currentSkin;
	Container container;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getAbsoluteX() {
		return container == null ? x : container.getAbsoluteX() + x;
	}

	public int getAbsoluteY() {
		return container == null ? y : container.getAbsoluteY() + y;
	}

	public void setSkin(Image skin) {
		this.skin = skin;
		this.currentSkin = skin;
	}

	public Image getSkin() {
		return skin;
	}

	public void setCurrentSkin(Image image) {
		this.currentSkin = image;
	}

	public Image getCurrentSkin() {
		return currentSkin;
	}

	public void setOverlay(boolean overlay) {
		// No renderer: nothing is drawn over the panel.
	}

	public void repaint() {
		// No window: the image shown is already recorded by setCurrentSkin.
	}

	public Container getContainer() {
		return container;
	}

	public Device getDevice() {
		VisualObject object = this;
		while (object != null && !(object instanceof Device)) {
			object = object.container;
		}
		return (Device) object;
	}

	public void configureUserExtensions() {
	}

	public void postInitialize() {
	}

	public void dispose() {
	}

	public void disposeIfNotNull(Image[] images) {
		if (images != null) {
			for (Image image : images) {
				if (image != null) {
					image.buffer.flush();
				}
			}
		}
	}

	public void disposeIfNotNull(VisualObject[] objects) {
		for (VisualObject object : objects) {
			if (object != null) {
				object.dispose();
			}
		}
	}
}
