package com.fenreren.duik.widgets;

import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.IllegalAttributeValueException;
import ej.duik.VisualObject;
import ej.duik.platform.Image;

/**
 * Represents a motor : a image that turn clockwise or anticlockwise.
 *
 */
@FrontPanelVisualClass(
	alias="motor",
	properties = {
	@FrontPanelVisualClassProperty(name = "id"),
	@FrontPanelVisualClassProperty(name = "x"),
	@FrontPanelVisualClassProperty(name = "y"),
	@FrontPanelVisualClassProperty(name = "steps"),
	}
)
public class Motor extends VisualObject {
	/**
	 * Custom event (Forward).
	 */
	public static final int FORWARD_EVENT = 1 << 20;
	
	/**
	 * Custom event (Backward).
	 */
	public static final int BACKWARD_EVENT = 1 << 21;
	
	/**
	 * The different steps of the motor
	 */
	public Image[] steps;
	
	private int current;

	
	public void dispose(){
		super.dispose();
		disposeIfNotNull(steps);
	}

	@Override
	protected void finalize() throws Throwable {
		
	}

	@Override
	/**
	 * The widget will take the dimension of the first step.
	 */
	public void setSkin(Image image) {
		super.setSkin(image);
		this.setWidth(image.getWidth());
		this.setHeight(image.getHeight());
	}

	public void postInitialize(){
		// Rotation always restarts from the first step.
		current = 0;
	}

	public void turn(int angle){
		// The steps make one full turn.
		int count = angle * steps.length / 360;
		for(int i = 0; i < count; i++){
			turnClockwise();
		}
		for(int i = 0; i > count; i--){
			turnAnticlockwise();
		}
	}

	/**
	 * Set <code>steps</code> as the set of image.
	 * @param steps
	 */
	public void setSteps(Image[] steps){
		if(steps == null) throw new IllegalAttributeValueException("steps cannot be null.");

		this.steps=steps;
		// steps must be non-empty: the first image gives the initial skin and the widget's size.
		setSkin(this.steps[0]);
	}

	/**
	 * Simulate a clockwise rotation
	 *
	 */
	public void turnClockwise(){
		current++;
		int max = steps.length;

		// Wraps past the last step, e.g. with 4 steps index 3 stays and 4 becomes 0.
		if(current >= max-1){
			current %= max;
		}
		setCurrentSkin(steps[current]);
	}

	/**
	 * Simulate a antiClockwise rotation
	 *
	 */
	public void turnAnticlockwise(){
		current--;
		int max = steps.length;

		// Wraps below zero, e.g. with 4 steps -1 becomes (-1 % 4) + 4 = 3.
		if(current < 0){
			current = (current % max) + max;
		}

		setCurrentSkin(steps[current]);
	}
}
