// Stand-in for the front-panel engine (not on any registry): a widget holding other objects.
package ej.duik;

import java.util.ArrayList;
import java.util.List;

public class Container extends Widget {
	private final List<VisualObject> objects = new ArrayList<>();

	public void addVisualObject(VisualObject object) {
		objects.add(object);
		object.container = this;
	}

	public List<VisualObject> getVisualObjects() {
		return objects;
	}
}
