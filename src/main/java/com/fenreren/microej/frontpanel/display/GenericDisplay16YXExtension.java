/*
 * Adds no members; everything comes from GenericDisplay16Extension and its parents.
 */
package com.fenreren.microej.frontpanel.display;

public abstract class GenericDisplay16YXExtension extends GenericDisplay16Extension {

}
