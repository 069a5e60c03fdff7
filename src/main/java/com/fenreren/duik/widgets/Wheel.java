/*
 * Stepped rotary knob: dragging with mouse button 3 around the widget's center moves through the
 * steps images and reports turnForward or turnBackward, with the new index, to a WheelListener.
 * Pressing and releasing that button shows pushedSkin and reports press and release.
 * postInitialize splits maxAngle, or a full turn when maxAngle is 0, into one angle slice per
 * image. The drag handler moves a step only once the pointer has turned more than a slice.
 * configureUserExtensions gets the listener from ListenerFactory.
 */
package com.fenreren.duik.widgets;

import com.fenreren.duik.widgets.extensions.inputs.ListenerFactory;
import com.fenreren.microej.frontpanel.input.listener.DefaultWheelListener;
import com.fenreren.microej.frontpanel.input.listener.WheelListener;

import ej.duik.Filter;
import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.IllegalAttributeValueException;
import ej.duik.Mouse;
import ej.duik.platform.Image;

@FrontPanelVisualClass(alias = "wheel", properties = {
		@FrontPanelVisualClassProperty(name = "id"),
		@FrontPanelVisualClassProperty(name = "x"),
		@FrontPanelVisualClassProperty(name = "y"),
		@FrontPanelVisualClassProperty(name = "maxAngle"),
		@FrontPanelVisualClassProperty(name = "steps"),
		@FrontPanelVisualClassProperty(name = "pushedSkin"),
		@FrontPanelVisualClassProperty(name = "filter", isOptional = true),
		@FrontPanelVisualClassProperty(name = "listenerClass", isOptional = true) })
public class Wheel extends WidgetWithListener {

	/*********************************************************/
	/* WIDGET-SPECIFIC FIELDS AND METHODS FOR INTERNAL USAGE */
	/*********************************************************/

	public static final int EVENT_MASK = 0b1111 << 20;
	public static final int FORWARD_EVENT = 0b1 << 20;
	public static final int BACKWARD_EVENT = 0b1 << 21;

	private Image[] steps;
	private Image pushedSkin;
	private Image filter;

	private int xCenter, yCenter; // pixel
	private int xLast, yLast; // pixel
	private double lastAngle; // radian
	private double maxAngle; // radian
	private double stepAngle;
	private int current;
	private boolean unending;
	protected WheelListener listener;

	@Override
	public void setSkin(Image skin) {
		super.setSkin(skin);

		// update width and height. Necessary for filter testing.
		setWidth(skin.getWidth());
		setHeight(skin.getHeight());
	}

	@Override
	public void postInitialize() {
		// current step
		current = 0;

		// determine center
		xCenter = getWidth() >> 1;
		yCenter = getHeight() >> 1;

		// Special case.
		if (unending = maxAngle == 0) {
			stepAngle = (2 * Math.PI) / steps.length;
		} else {
			stepAngle = maxAngle / steps.length;
		}
	}

	@Override
	public void configureUserExtensions() {
		super.configureUserExtensions();
		this.listener = (WheelListener) ListenerFactory.instance().specifiedListener(this);
	}

	@Override
	public Class<?> listenerInterface() {
		return WheelListener.class;
	}

	/*************************/
	/* COMMON FIELDS SETTING */
	/*************************/

	public void setSteps(Image[] images) {
		if (images == null) {
			throw new IllegalAttributeValueException("steps cannot be null.");
		}
		steps = images;
		setSkin(steps[0]);
	}

	public void setPushedSkin(Image pushedSkinIm) {
		this.pushedSkin = pushedSkinIm;
	}

	public void setFilter(Image filterIm) {
		this.filter = filterIm;
	}

	// Degrees to radians with no range check; 0 stays 0, which selects wrapping mode in
	// postInitialize.
	public void setMaxAngle(double maxAngle) {
		// conversion in radian.
		this.maxAngle = maxAngle * Math.PI / 180;
	}

	@Override
	public boolean isOver(int xTouch, int yTouch) {
		boolean res = super.isOver(xTouch, yTouch);
		if (res && filter != null) {
			res = Filter.isOver(xTouch - this.getX(), yTouch - this.getY(), filter);
		}
		return res;
	}

	/*******************/
	/* INPUT LISTENERS */
	/*******************/

	/*
	 * pressed : give back button to the client
	 */
	public void mousePressed(Mouse device, int button) {
		if (button != 3) return;
		xLast = device.getX();
		yLast = device.getY();
		// Reference angle for the drag; it moves only when a step is actually taken.
		lastAngle = Math.atan2((yCenter + this.getAbsoluteY()) - yLast, (xCenter + this.getAbsoluteX()) - xLast);

		press();
	}

	/*
	 * dragged : increase or decrease event count.
	 */
	public void mouseDragged(Mouse device) {
		int xNew = device.getX();
		int yNew = device.getY();
		double newAngle = Math.atan2((yCenter + this.getAbsoluteY()) - yNew, (xCenter + this.getAbsoluteX()) - xNew);

		// forward or backward.
		double diffAngle = lastAngle - newAngle;
		// Folds the atan2 wrap jump into [-π, π], as in the potentiometer.
		if (diffAngle > Math.PI) {
			diffAngle += -2 * Math.PI;
		}
		if (diffAngle < -Math.PI) {
			diffAngle += 2 * Math.PI;
		}

		// A positive difference larger than a slice steps backward, and a negative one steps
		// forward. Small moves accumulate against lastAngle until they exceed a slice, and each
		// step resets the reference to the pointer. At a bounded end the step fails, and lastAngle
		// stays where the last step happened.
		if (diffAngle > stepAngle) {
			if (turnBackward()) {
				lastAngle = newAngle;
			}
		} else if (diffAngle < -stepAngle) {
			if (turnForward()) {
				lastAngle = newAngle;
			}
		}
	}

	/*
	 * released : send back button and reset drag.
	 */
	public void mouseReleased(Mouse device, int button) {
		if (button != 3) return;
		release();
	}

	/*************/
	/* UTILITIES */
	/*************/

	private boolean turnForward() {
		int previousStep = current;
		int stepsCount = steps.length;

		// increase current step
		current++;

		// check against max
		if (current >= stepsCount - 1) {

			if (unending) {
				current %= stepsCount;
			} else {
				current = stepsCount - 1;
			}
		}

		// send event if changed.
		if (previousStep != current) {

			setCurrentSkin(steps[current]);

			// update listener.
			if (this.listener != null)
				listener.turnForward(current, id);

			// no need to update angle here.
			return true;
		} else {
			return false;
		}
	}

	// Going below 0 wraps to the last index when unending, e.g. -1 % 8 + 8 = 7. Otherwise the
	// index stays at 0, and nothing is sent.
	private boolean turnBackward() {
		int previousStep = current;
		int stepsCount = steps.length;

		// decrease current step
		current--;

		// check against 0
		if (current < 0) {

			if (unending) {
				current = current % stepsCount + stepsCount;
			} else {
				current = 0;
			}
		}

		// send event if changed.
		if (previousStep != current) {

			setCurrentSkin(steps[current]);

			// update listener.
			if (this.listener != null)
				listener.turnBackward(current, id);

			// no need to update angle here.
			return true;
		} else {
			return false;
		}
	}

	private void press() {
		setCurrentSkin(pushedSkin);

		if (this.listener != null)
			listener.press(this.id);
	}

	// Restores the image of the current step rather than the first one, because the step may have
	// changed while the button was held.
	private void release() {
		setCurrentSkin(steps[current]);

		if (this.listener != null)
			listener.release(this.id);
	}

	@Override
	public void dispose() {
		super.dispose();
		disposeIfNotNull(new Image[] { filter, pushedSkin });
		disposeIfNotNull(steps);
	}

	@Override
	protected String getDefaultListenerClassName() {
		return DefaultWheelListener.class.getName();
	}
}
