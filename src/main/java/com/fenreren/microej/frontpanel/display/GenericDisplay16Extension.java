/*
 * Adds no members; inherits BPP and layout lookups from GenericDisplayExtension.
 */
package com.fenreren.microej.frontpanel.display;

public abstract class GenericDisplay16Extension extends GenericDisplayExtension {

}
