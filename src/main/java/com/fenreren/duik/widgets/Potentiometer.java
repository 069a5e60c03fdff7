/*
 * Turns a mouse drag around the widget's center, or a plus/minus hotkey, into a long value between
 * minValue and maxValue, and shows the matching image from steps. The front panel setters must run
 * before postInitialize, because postInitialize derives the value span and the skin count from
 * their results. mouseDragged works in angles and derives the value from them, while setValue
 * works in values and derives the angle. Both paths end in updateSkin and call the updateValue
 * hook when the value changes.
 */
package com.fenreren.duik.widgets;

import ej.duik.Filter;
import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.IllegalAttributeValueException;
import ej.duik.KeyboardListener;
import ej.duik.Mouse;
import ej.duik.Sensor;
import ej.duik.Widget;
import ej.duik.platform.Image;

@FrontPanelVisualClass(alias = "potentiometer", properties = {
		@FrontPanelVisualClassProperty(name = "id"),
		@FrontPanelVisualClassProperty(name = "x"),
		@FrontPanelVisualClassProperty(name = "y"),
		@FrontPanelVisualClassProperty(name = "maxAngle"),
		@FrontPanelVisualClassProperty(name = "minValue"),
		@FrontPanelVisualClassProperty(name = "maxValue"),
		@FrontPanelVisualClassProperty(name = "steps"),
		@FrontPanelVisualClassProperty(name = "filter", isOptional = true),
		@FrontPanelVisualClassProperty(name = "hotkeys", isOptional = true) })
public class Potentiometer extends Widget implements Sensor, KeyboardListener {

	/*************************************/
	/* WIDGET-SPECIFIC FIELDS AND METHODS */
	/*************************************/

	private Image[] steps;
	// Divisor used to map the angle to an image index. It is steps.length - 1 for a bounded range,
	// and steps.length when unending, because a wrapped angle never reaches maxAngle.
	private int stepsCount;
	private Image filter;

	private int xCenter, yCenter; // pixel
	private int xLast, yLast; // pixel
	private double maxAngle; // radian
	private long minValue; // integer
	private long maxValue; // integer

	// Number of value slices the turn is divided into. It is maxValue - minValue, plus one when
	// unending so each value gets an equal slice of the full turn, e.g. 0..9 gives 10 slices of 36
	// degrees.
	private long shiftValue; // integer
	private long currentValue; // integer
	private double lastAngle; // radian
	private double currentAngle; // radian
	private boolean unending;

	private int currentSkin;

	public boolean manageHotkey;
	public int hotkeyPlus;
	public int hotkeyMinus;

	// Keeps the widget size equal to the image, so the center computed in postInitialize and the
	// hit test in isOver match the picture.
	@Override
	public void setSkin(Image skin) {
		super.setSkin(skin);

		// update width and height.
		setWidth(skin.getWidth());
		setHeight(skin.getHeight());
	}

	@Override
	public void postInitialize() {
		currentSkin = 0;

		// The center is relative to the widget; the mouse handlers add the absolute position
		// before comparing it with the pointer.
		xCenter = getWidth() >> 1;
		yCenter = getHeight() >> 1;

		shiftValue = (maxValue - minValue);
		stepsCount = steps.length - 1;
		if (unending) {
			shiftValue += 1;
			stepsCount += 1;
		}

		currentValue = minValue;
		currentAngle = 0;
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

	public void setFilter(Image filterIm) {
		this.filter = filterIm;
	}

	// Takes degrees in [0, 360]. A value of 0 becomes a full turn and switches on wrapping mode,
	// so setMaxAngle(0) stores 2π and sets unending.
	public void setMaxAngle(double maxAngle) {
		if (maxAngle < 0 || maxAngle > 360) {
			throw new IllegalAttributeValueException("Max angle must be included in [0, 360], 0 mean unending.");
		}

		// special case and conversion in radian.
		if (maxAngle == 0) {
			maxAngle = 360;
			unending = true;
		}
		this.maxAngle = maxAngle * Math.PI / 180;
	}

	// The array must hold exactly two key codes, plus first and minus second; a successful call
	// also switches on keyboard handling.
	public void setHotkeys(int[] hotkeys) {
		if (hotkeys.length != 2) {
			throw new IllegalAttributeValueException("A potentiometer must have 2 hotkeys (plus, minus).");
		}
		manageHotkey = true;
		hotkeyPlus = hotkeys[0];
		hotkeyMinus = hotkeys[1];
	}

	/****************/
	/* UTIL METHODS */
	/****************/

	public long getMinValue() {
		return minValue;
	}

	public void setMinValue(long minValue) {
		this.minValue = minValue;
	}

	public long getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(long maxValue) {
		this.maxValue = maxValue;
	}

	public long getValue() {
		return currentValue;
	}

	/*******************/
	/* INPUT LISTENERS */
	/*******************/

	public void keyPressed(int keyboardId, int keyCode, int modifiers) {
		// Each hotkey press moves the value by one through setValue, which clamps or wraps it,
		// then recomputes the angle and skin.
		if (!manageHotkey) {
			return;
		}
		if (keyCode == hotkeyPlus) {
			setValue(currentValue + 1);
		} else if (keyCode == hotkeyMinus) {
			setValue(currentValue - 1);
		}
	}

	public void keyReleased(int keyboardId, int keyCode, int modifiers) {
	}

	@Override
	public boolean isOver(int xTouch, int yTouch) {
		boolean res = super.isOver(xTouch, yTouch);
		if (res && filter != null) {
			res = Filter.isOver(xTouch - this.getX(), yTouch - this.getY(), filter);
		}
		return res;
	}

	public void mousePressed(Mouse device, int button) {
		if (button == 1) {
			xLast = device.getX();
			yLast = device.getY();
			// Records the pointer angle at the press, so the first drag event measures the turn
			// from here rather than from an old angle.
			lastAngle = Math.atan2((yCenter + this.getAbsoluteY()) - yLast, (xCenter + this.getAbsoluteX()) - xLast);
		}
	}

	public void mouseDragged(Mouse device) {
		// update angle
		int xNew = device.getX();
		int yNew = device.getY();
		double newAngle = Math.atan2((yCenter + this.getAbsoluteY()) - yNew, (xCenter + this.getAbsoluteX()) - xNew);

		// update angle and value of the potentiometer.
		double diffAngle = lastAngle - newAngle;
		if (diffAngle > Math.PI) {
			diffAngle += -2 * Math.PI;
		}
		if (diffAngle < -Math.PI) {
			diffAngle += 2 * Math.PI;
		}

		currentAngle -= diffAngle;

		// Wrapping mode keeps the angle in [0, maxAngle) with a non-negative remainder. Bounded
		// mode clamps the angle to the ends, so dragging past a stop changes nothing.
		if (unending) {
			currentAngle %= maxAngle;
			if (currentAngle < 0) {
				currentAngle += maxAngle;
			}
		} else {
			// check angle
			if (currentAngle < 0) {
				currentAngle = 0.0;
			} else if (currentAngle > maxAngle) {
				currentAngle = maxAngle;
			}
		}

		lastAngle = newAngle;

		// update value if changed
		long oldValue = currentValue;
		// Bounded example with min 0, max 10 and maxAngle 270 degrees: an angle of 135 degrees
		// gives (long)(0.75π·10/1.5π) = 5. The cast truncates, so the top value is reached only at
		// the stop.
		currentValue = (long) (currentAngle * shiftValue / maxAngle) + minValue;

		if (oldValue != currentValue) {
			updateValue();
		}

		// update skin if changed
		updateSkin();
	}

	// In wrapping mode the loops add or subtract shiftValue until the value is back in range, e.g.
	// with 0..9 a value of 10 becomes 0 and -1 becomes 9; otherwise the value is clamped. An
	// unchanged value returns early, without calling updateValue.
	private void setValue(long value) {
		// bring back in range if unending.
		if (unending) {
			while (value < minValue) {
				value += shiftValue;
			}
			while (value > maxValue) {
				value -= shiftValue;
			}
		} else {
			if (value < minValue) {
				value = minValue;
			} else if (value > maxValue) {
				value = maxValue;
			}
		}

		if (value == currentValue) {
			return;
		}

		currentValue = value;
		updateValue();

		// update angle
		currentAngle = (currentValue - minValue) * maxAngle / shiftValue;

		// update skin
		updateSkin();
	}

	// Maps the angle to an image index the same way values are mapped, e.g. with 6 images,
	// bounded, 135 of 270 degrees gives (int)(0.5·5) = 2. The image is replaced only when the
	// index changes.
	protected void updateSkin() {
		int oldCurrentSkin = currentSkin;
		currentSkin = (int) (currentAngle * stepsCount / maxAngle);
		if (oldCurrentSkin != currentSkin) {
			setCurrentSkin(steps[currentSkin]);
		}
	}

	// Empty hook for subclasses, called each time currentValue changes by drag or by hotkey.
	protected void updateValue() {

	}

	@Override
	public void dispose() {
		super.dispose();
		// filter is wrapped in an array because disposeIfNotNull is given image arrays.
		disposeIfNotNull(new Image[] { filter });
		disposeIfNotNull(steps);
	}

}
