package com.fenreren.microej.frontpanel.display;

/**
 * Do not inherit this type but rather directly {@link GenericDisplay4Extension}.
 *
 */
public abstract class GenericDisplay4YXExtension extends GenericDisplay4Extension {

}
