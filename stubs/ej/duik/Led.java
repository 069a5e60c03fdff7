// Stand-in for the front-panel engine (not on any registry): an output light driven by the host.
package ej.duik;

public class Led extends VisualObject {
}
