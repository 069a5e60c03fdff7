// Stand-in for the front-panel engine (not on any registry): marks a widget class and its properties.
package ej.duik;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FrontPanelVisualClass {
	String alias();

	FrontPanelVisualClassProperty[] properties();

	String childType() default "";
}
