package com.fenreren.duik.widgets;

import com.fenreren.inputs.Events;

import ej.duik.Filter;
import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.IllegalAttributeValueException;
import ej.duik.IllegalSyntaxException;
import ej.duik.KeyboardListener;
import ej.duik.Mouse;
import ej.duik.VisualObject;
import ej.duik.Widget;
import ej.duik.platform.Image;

@FrontPanelVisualClass(alias = "key", properties = { @FrontPanelVisualClassProperty(name = "id"),
		@FrontPanelVisualClassProperty(name = "x"), @FrontPanelVisualClassProperty(name = "y"),
		@FrontPanelVisualClassProperty(name = "skin"),
		@FrontPanelVisualClassProperty(name = "pushedSkin"),
		@FrontPanelVisualClassProperty(name = "hotkey", isOptional = true),
		@FrontPanelVisualClassProperty(name = "filter", isOptional = true) })
public class Key extends Widget implements KeyboardListener {
	
	// Event layout: bits 0-7 hold the key number (id), bits 8-11 hold the state.
	public static final int NUMBER_MASK = 0xFF;
	public static final int NUMBER_SHIFT = 0;
	public static final int STATE_MASK = 0xF << 8;
	public static final int STATE_SHIFT = 8;
	public static final int RELEASE_EVENT = 0;
	public static final int PRESS_EVENT = 1;
	public static final int TIMEOUT_EVENT = 2;
	public static final int KEYPAD = 4;
	
	//
	// Instance attributes
	//
	// Front Panel attributes
	public Image pushedSkin;
	public Image filter;
	public int pressEvent;
	public int	releaseEvent;
	public int timeoutEvent;
	public Keypad keypad;
	public boolean manageHotkey;
	public int hotkey;
	
	//
	// Properties setters: we won't forget to call super.*.
	//
	@Override
	public void setId(int id) {
		super.setId(id);
	}
	
	//
	// Post-initialization methods
	//
	@Override
	public void postInitialize() {
		// Retrieve the keypad
		VisualObject parent = getContainer();
		// A Key is valid only inside a Keypad container.
		if(parent instanceof Keypad) {
			this.keypad = (Keypad) parent;
		} else {
			throw new IllegalSyntaxException(
						"Key must have a Keypad parent");
		}
		
		// Check pushedSkin and filter images
		if (filter != null) {
			// A filter requires pushedSkin to be set and of the same size.
			if ( (pushedSkin.getHeight() != filter.getHeight()) || (pushedSkin.getWidth() != filter.getWidth()) ) {
				throw new IllegalAttributeValueException("pushedSkin and filter images must have the same size.");
			}
		}
		
		// Init events value
		pressEvent = buildEvent(PRESS_EVENT);
		releaseEvent = buildEvent(RELEASE_EVENT);
		timeoutEvent = buildEvent(TIMEOUT_EVENT);
	}
	
	//
	// Container
	//
	@Override
	public void setSkin(Image image) {
		super.setSkin(image);
		setWidth(image.getWidth());
		setHeight(image.getHeight());
	}
	
	public void setPushedSkin(Image s) { this.pushedSkin = s; }
	public void setHotkey(int hotkey) {
		manageHotkey = true;
		this.hotkey = hotkey;
	}
	public void setFilter(Image filter) { this.filter = filter; }
	
	//
	// Input methods.
	//
	@Override
	public boolean isOver(int absx, int absy) {
		// If the mouse is not above the key, stop here
		if (!super.isOver(absx, absy)) {
			return false;
		}
		// If a filter is defined, check if the point is above the not-transparent pixels
		else {
			if (filter != null) {
				// The filter is tested relative to the key's own absolute position.
				return Filter.isOver(absx - getAbsoluteX(), absy - getAbsoluteY(), filter);
			} else {
				return true;
			}
		}
	}
	
	// Mouse ////////////////////////////
	public void mousePressed(Mouse mouse, int button) {
		if (button == 1) {
			press();
		}
	}
	
	public void mouseReleased(Mouse mouse, int button) {
		if (button == 1) {
			release();
		}
	}
	
	public void keyPressed(int keyboardId, int keyCode, int modifiers) {
		if (manageHotkey && (keyCode == hotkey)) {
			press();
		}
	}
	public void keyReleased(int keyboardId, int keyCode, int modifiers) {
		if (manageHotkey && (keyCode == hotkey)) {
			release();
		}
	}
	
	/// Press and release
	
	protected void press() {
		// Set pushed skin
		setCurrentSkin(pushedSkin);
		// Notify
		keypad.press(this);
	}
	
	protected void release() {
		// Set normal skin
		setCurrentSkin(this.getSkin());
		// Notify
		keypad.release(this);
	}
	
	//
	// Events builder
	//
	public int buildEvent(int type) {
		// The id must fit in 8 bits, or it overlaps the state field. For id 5 and PRESS_EVENT, the
		// value is 5 | (1 << 8) = 0x105, which is then tagged as KEYPAD.
		return Events.buildEvent(KEYPAD, id
				| ((type << (STATE_SHIFT)) & STATE_MASK));
	}
	
	//
	// Events parsers
	//
	public static int getNumber(int event) {
		// For 0x105 this gives 5; getState gives 1.
		return (event & NUMBER_MASK) >>> NUMBER_SHIFT;
	}
	
	public static int getState(int event) {
		return (event & STATE_MASK) >>> STATE_SHIFT;
	}
	
	//
	// Setters
	//
	public void setKeypad(Keypad keypad) {
		this.keypad = keypad;
	}
	
	//
	// Image methods
	//
	@Override
	public void dispose() {
		super.dispose();
		
		// Dispose parent
		VisualObject[] objects = new VisualObject[] { keypad };
		// Disposing a key also disposes its keypad.
		disposeIfNotNull(objects);
		
		// Dispose skins
		Image[] images = new Image[] { filter, pushedSkin };
		disposeIfNotNull(images);
	}
}
