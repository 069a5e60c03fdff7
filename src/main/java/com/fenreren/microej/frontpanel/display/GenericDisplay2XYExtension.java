package com.fenreren.microej.frontpanel.display;

/**
 * Do not inherit this type but rather directly {@link GenericDisplay2Extension}.
 *
 */
public abstract class GenericDisplay2XYExtension extends GenericDisplay2Extension {

}
