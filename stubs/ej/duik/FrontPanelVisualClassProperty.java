// Stand-in for the front-panel engine (not on any registry): one property set through its setter.
package ej.duik;

public @interface FrontPanelVisualClassProperty {
	String name();

	boolean isOptional() default false;
}
