// Stand-in for the front-panel engine (not on any registry): marks a widget that the host reads.
package ej.duik;

public interface Sensor {
}
