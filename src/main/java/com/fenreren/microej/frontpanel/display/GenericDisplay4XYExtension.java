package com.fenreren.microej.frontpanel.display;

/**
 * Do not inherit this type but rather directly {@link GenericDisplay4Extension}.
 *
 */
public abstract class GenericDisplay4XYExtension extends GenericDisplay4Extension {

}
