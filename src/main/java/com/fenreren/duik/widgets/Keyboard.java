/*
 * Relays hardware keyboard events to a configurable KeyboardEventListener, using a hidden
 * one-pixel widget at the panel origin.
 */
package com.fenreren.duik.widgets;

import com.fenreren.duik.widgets.extensions.inputs.ListenerFactory;
import com.fenreren.microej.frontpanel.input.listener.DefaultKeyboardEventListener;
import com.fenreren.microej.frontpanel.input.listener.KeyboardEventListener;

import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.KeyboardListener;
import ej.duik.platform.Image;
import ej.duik.platform.Platform;

@FrontPanelVisualClass(alias = "keyboard", properties = { @FrontPanelVisualClassProperty(name = "id"),
		@FrontPanelVisualClassProperty(name = "listenerClass", isOptional = true) })
public class Keyboard extends WidgetWithListener implements KeyboardListener {

	// Obtained in configureUserExtensions; may be null, which silently drops key events.
	private KeyboardEventListener listener;
	
	// Fixed geometry, since the alias declares only id and listenerClass and no position or size.
	public Keyboard() {
		setX(0);
		setY(0);
		setWidth(1);
		setHeight(1);
	}
	
	/*
	 * (non-Javadoc)
	 * @see ej.duik.VisualObject#configureUserExtensions()
	 */
	@Override
	public void configureUserExtensions() {
		super.configureUserExtensions();
		// The cast relies on the factory honouring listenerInterface, which returns
		// KeyboardEventListener.
		this.listener = (KeyboardEventListener) ListenerFactory.instance().specifiedListener(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see WidgetWithListener#getDefaultListenerClassName()
	 */
	@Override protected String getDefaultListenerClassName() {
		return DefaultKeyboardEventListener.class.getName();
	}

	/*
	 * (non-Javadoc)
	 * @see ej.duik.KeyboardListener#keyPressed(int, int, int)
	 */
	public void keyPressed(int keyboardID, int keyCode, int modifiers) {
		// Events are passed through unchanged, including the keyboard id and modifiers.
		if(listener != null) {
			listener.keyPressed(keyboardID, keyCode, modifiers);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see ej.duik.KeyboardListener#keyReleased(int, int, int)
	 */
	public void keyReleased(int keyboardID, int keyCode, int modifiers) {
		if(listener != null) {
			listener.keyReleased(keyboardID, keyCode, modifiers);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see WidgetWithListener#listenerInterface()
	 */
	@Override public Class<?> listenerInterface() {
		return KeyboardEventListener.class;
	}
	
	/*
	 * (non-Javadoc)
	 * @see ej.duik.Widget#postInitialize()
	 */
	@Override
	public void postInitialize() {
		// Builds the skin after super.postInitialize so it uses the 1x1 size from the constructor.
		super.postInitialize();
		
		// Create opaque black image
		Image image = Platform.instance.createMutableImage(getWidth(), getHeight(), 0xFF000000, true);
		setSkin(image);
	}
}
