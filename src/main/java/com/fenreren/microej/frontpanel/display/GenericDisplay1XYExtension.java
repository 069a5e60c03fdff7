package com.fenreren.microej.frontpanel.display;

/**
 * Do not inherit this type but rather directly {@link GenericDisplay1Extension}.
 *
 */
public abstract class GenericDisplay1XYExtension extends GenericDisplay1Extension {
	
}
