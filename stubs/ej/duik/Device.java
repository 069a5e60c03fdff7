// Stand-in for the front-panel engine (not on any registry): the panel, holding its objects.
package ej.duik;

public class Device extends Container {
	public VisualObject getVisualObject(Class<?> type, int id) {
		for (VisualObject object : getVisualObjects()) {
			if (type.isInstance(object) && object.getId() == id) {
				return object;
			}
		}
		return null;
	}
}
