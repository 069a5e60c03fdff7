/*
 * Shows skin or pushedSkin and forwards press and release to a PushButtonListener, driven by mouse
 * button 1 or an optional hotkey. configureUserExtensions gets the listener from ListenerFactory,
 * which is passed this widget with its listenerInterface and default listener class name. press
 * and release are protected, so subclasses such as RepeatButton can replace them while keeping
 * this input dispatch. An optional filter image narrows the clickable area.
 */
package com.fenreren.duik.widgets;

import com.fenreren.duik.widgets.extensions.inputs.ListenerFactory;
import com.fenreren.microej.frontpanel.input.listener.DefaultPushButtonListener;
import com.fenreren.microej.frontpanel.input.listener.PushButtonListener;

import ej.duik.Filter;
import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.IllegalAttributeValueException;
import ej.duik.KeyboardListener;
import ej.duik.Mouse;
import ej.duik.platform.Image;

@FrontPanelVisualClass(alias = "push", properties = {
		@FrontPanelVisualClassProperty(name = "id"),
		@FrontPanelVisualClassProperty(name = "x"),
		@FrontPanelVisualClassProperty(name = "y"),
		@FrontPanelVisualClassProperty(name = "skin"),
		@FrontPanelVisualClassProperty(name = "pushedSkin"),
		@FrontPanelVisualClassProperty(name = "hotkey", isOptional = true),
		@FrontPanelVisualClassProperty(name = "filter", isOptional = true),
		@FrontPanelVisualClassProperty(name = "listenerClass", isOptional = true) })
public class PushButton extends WidgetWithListener implements KeyboardListener {

	/*********************************************************/
	/* WIDGET-SPECIFIC FIELDS AND METHODS FOR INTERNAL USAGE */
	/*********************************************************/

	public Image pushedSkin;
	private Image filter;
	protected PushButtonListener listener;
	public boolean manageHotkey;
	public int hotkey;

	// Size follows the image; isOver relies on the bounding box before the filter test.
	@Override
	public void setSkin(Image skin) {
		super.setSkin(skin);

		// update width and height. Necessary for filter testing.
		setWidth(skin.getWidth());
		setHeight(skin.getHeight());
	}

	public void setPushedSkin(Image imagePushed) {
		this.pushedSkin = imagePushed;
	}

	public void setFilter(Image filterIm) {
		this.filter = filterIm;
	}

	// When a filter is set, it must have pushedSkin's size, because isOver tests pointer offsets
	// within the widget against the filter image.
	@Override
	public void postInitialize() {
		super.postInitialize(); // needed.

		// sanity check
		if (this.filter != null) {
			if (this.pushedSkin.getHeight() != this.filter.getHeight() || this.pushedSkin.getWidth() != this.filter.getWidth()) {
				throw new IllegalAttributeValueException("pushedSkin and filter images must have the same size.");
			}
		}
	}

	@Override
	public void configureUserExtensions() {
		super.configureUserExtensions();
		this.listener = (PushButtonListener) ListenerFactory.instance().specifiedListener(this);
	}

	// Setting a hotkey also switches on keyboard handling; without this call keyPressed and
	// keyReleased ignore every key.
	public void setHotkey(int hotkey) {
		this.manageHotkey = true;
		this.hotkey = hotkey;
	}


	@Override
	public Class<?> listenerInterface() {
		return PushButtonListener.class;
	}

	/*********************/
	/* INTERNAL LISTENER */
	/*********************/

	@Override
	public boolean isOver(int xTouch, int yTouch) {
		boolean res = super.isOver(xTouch, yTouch);
		// Only points inside the bounding box reach the filter test, with coordinates made
		// relative to the widget's position.
		if (res) {
			if (filter != null) {
				res = Filter.isOver(xTouch - this.getX(), yTouch - this.getY(), filter);
			}
		}
		return res;
	}

	// Parses decimal first. On any failure it drops the first two characters and parses the rest
	// as hex, e.g. "0x1F" gives 31. Text that fails both parses throws from the second parse, and
	// the long result is truncated to int.
	protected int getInteger(String strValue) {
		try {
			return (int) Long.parseLong(strValue, 10);
		} catch (Exception e) {
			// Be tolerant and pass the parsing if there was a number notation
			// problem.
			return (int) Long.parseLong(strValue.substring(2), 16);
		}
	}

	/*******************/
	/* INPUT LISTENERS */
	/*******************/

	public void mousePressed(Mouse device, int button) {
		if (button != 1)
			return;
		this.press();
	}

	public void mouseReleased(Mouse device, int button) {
		if (button != 1)
			return;
		this.release();
	}


	public void keyPressed(int keyboardId, int keyCode, int modifiers) {
		if (!this.manageHotkey || keyCode != this.hotkey)
			return;
		this.press();
	}

	public void keyReleased(int keyboardId, int keyCode, int modifiers) {
		if (!this.manageHotkey || keyCode != this.hotkey)
			return;
		this.release();
	}



	// Swaps in the pushed image before notifying, so the skin changes even with no listener;
	// release restores the normal skin.
	protected void press() {
		setCurrentSkin(this.pushedSkin);

		if (this.listener != null)
			listener.press(this.id);
	}

	protected void release() {
		setCurrentSkin(this.getSkin());

		if (this.listener != null)
			listener.release(this.id);
	}

	@Override
	public void dispose() {
		super.dispose();
		disposeIfNotNull(new Image[] { this.pushedSkin, this.filter });
	}

	@Override
	protected String getDefaultListenerClassName() {
		return DefaultPushButtonListener.class.getName();
	}
}
