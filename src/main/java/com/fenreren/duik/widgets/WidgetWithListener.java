package com.fenreren.duik.widgets;

import ej.duik.UnhandledEventHandlerManager;
import ej.duik.Widget;

/**
 * A widget linked to a listener that has a fixed interface. Each subclass
 * implements "listenerInterface()" to return the interface class the listener
 * must implement. The "listenerClass" property indicates the listener's class
 * name to instantiate; when it is missing, a default listener class name is
 * used.
 */
public abstract class WidgetWithListener extends Widget {
	private static final String MISSING_LISTENER_MESSAGE = "Invalid Front Panel: you must specify a listener.";
	private String listenerClassName;

	public void setListenerClass(String listenerClassName) {
		this.listenerClassName = listenerClassName;
	}
	
	/**
	 * Each call without listenerClass reports the error to the handler but still returns the
	 * default, so the widget keeps working.
	 */
	public String getListenerClassName() {
		// If no listener is specified, the error is reported to the handler
		// and the default listener is used.
		if (listenerClassName == null) {
			UnhandledEventHandlerManager.handler
					.handle(new RuntimeException(MISSING_LISTENER_MESSAGE));
			return getDefaultListenerClassName();
		}
		return listenerClassName;
	}
	
	/**
	 * The created listener must implement this interface. Subclasses cast to it.
	 */
	public abstract Class<?> listenerInterface();

	
	protected abstract String getDefaultListenerClassName();
}
