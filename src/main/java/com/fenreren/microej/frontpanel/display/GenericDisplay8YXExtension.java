package com.fenreren.microej.frontpanel.display;

/**
 * Do not inherit this type but rather directly {@link GenericDisplay8Extension}.
 *
 */
public abstract class GenericDisplay8YXExtension extends GenericDisplay8Extension {

}
