package com.fenreren.duik.widgets.extensions.inputs;

import com.fenreren.duik.widgets.WidgetWithListener;

import ej.duik.UnhandledEventHandlerManager;

/**
 * Creates the listener named by a widget's listenerClass, or its default listener.
 */
public class ListenerFactory {
	private static final ListenerFactory INSTANCE = new ListenerFactory();

	public static ListenerFactory instance() {
		return INSTANCE;
	}

	/**
	 * @return the new listener, or null when its class can't be created or doesn't implement the
	 *         widget's listener interface; the error then goes to the unhandled-event handler.
	 */
	public Object specifiedListener(WidgetWithListener widget) {
		String listenerClassName = widget.getListenerClassName();
		try {
			Object listener = ListenerFactory.class.getClassLoader().loadClass(listenerClassName).getDeclaredConstructor().newInstance();
			if (widget.listenerInterface().isInstance(listener)) {
				return listener;
			}
			UnhandledEventHandlerManager.handler.handle(new RuntimeException(listenerClassName + " does not implement " + widget.listenerInterface().getName()));
		} catch (ReflectiveOperationException e) {
			UnhandledEventHandlerManager.handler.handle(new RuntimeException("Could not create listener " + listenerClassName, e));
		}
		return null;
	}
}
