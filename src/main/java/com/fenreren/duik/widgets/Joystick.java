/*
 * Simulates a five-way joystick on the front panel. Mouse clicks and optional keyboard hotkeys
 * become press and release calls for up, down, left, right and enter; each call swaps the
 * displayed skin and notifies the JoystickListener, if there is one. A press sets a held flag and
 * a timestamp for its direction and wakes the repeat thread. The ThirdEventWidget hook
 * sendThirdEvent then fires repeat callbacks for held directions once their period has elapsed. A
 * release clears the flag, restores the base skin and puts the thread back to sleep when nothing
 * else is held.
 */
package com.fenreren.duik.widgets;

import com.fenreren.duik.widgets.extensions.inputs.ListenerFactory;
import com.fenreren.microej.frontpanel.input.listener.DefaultJoystickListener;
import com.fenreren.microej.frontpanel.input.listener.JoystickListener;

import ej.duik.Filter;
import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.IllegalAttributeValueException;
import ej.duik.KeyboardListener;
import ej.duik.Mouse;
import ej.duik.platform.Image;

@FrontPanelVisualClass(alias = "joystick", properties = { @FrontPanelVisualClassProperty(name = "id"),
		@FrontPanelVisualClassProperty(name = "x"), @FrontPanelVisualClassProperty(name = "y"),
		@FrontPanelVisualClassProperty(name = "skin"), @FrontPanelVisualClassProperty(name = "mask", isOptional = true),
		@FrontPanelVisualClassProperty(name = "upSkin"), @FrontPanelVisualClassProperty(name = "downSkin"),
		@FrontPanelVisualClassProperty(name = "leftSkin"), @FrontPanelVisualClassProperty(name = "rightSkin"),
		@FrontPanelVisualClassProperty(name = "enterSkin", isOptional = true),
		@FrontPanelVisualClassProperty(name = "disableEnter", isOptional = true),
		@FrontPanelVisualClassProperty(name = "repeatPeriod", isOptional = true),
		@FrontPanelVisualClassProperty(name = "hotkeys", isOptional = true),
		@FrontPanelVisualClassProperty(name = "listenerClass", isOptional = true) })
public class Joystick extends WidgetWithListener implements KeyboardListener, ThirdEventWidget {
	
	// Multiplier for the default repeat period set in setId: 20 * 10 gives 200 ms.
	public static final int FACTOR = 20;
	// Reported to the repeat thread through getSleepPeriod, in the same millisecond unit as the
	// repeat periods.
	public static final int SLEEP = 20;
	
	//
	// Constants
	//
	public static final int OFFSET_UP = 0;
	public static final int OFFSET_DOWN = 1;
	public static final int OFFSET_LEFT = 2;
	public static final int OFFSET_RIGHT = 3;
	public static final int OFFSET_SELECT = 4;
	
	//
	// Instance attributes
	//
	// Front Panel attributes
	public Image mask;
	public Image upSkin;
	public Image downSkin;
	public Image leftSkin;
	public Image rightSkin;
	public Image enterSkin;
	// Set only by setHotkeys; while false, keyPressed and keyReleased ignore every key.
	public boolean manageHotkeys;
	public int upHotkey;
	public int downHotkey;
	public int leftHotkey;
	public int rightHotkey;
	public int enterHotkey;

	// Other attributes
	public int centerX;
	// Absolute screen coordinates of the widget's middle, computed in setSkin and compared against
	// raw mouse coordinates in mousePressed.
	public int centerY;
	// Held flags indexed by the OFFSET_* constants 0..4, so all three per-direction arrays must
	// keep length 5.
	public boolean[] sendThirdEvent = new boolean[5];

	// repeat
	public int[] periods = new int[5];
	// Time of the press or of the last repeat for each offset, from System.currentTimeMillis.
	public long[] times = new long[5];
	public boolean disableEnter;

	// Created with the widget, started in postInitialize and disposed in dispose.
	ThirdEventThread repeatThread = new ThirdEventThread(this, true);
	
	// May stay null; every listener call below is guarded, so skins and held state still work
	// without one.
	JoystickListener listener;
	
	//
	// Properties setters: we won't forget to call super.*.
	//

	@Override
	public void setId(int id) {
		super.setId(id);

		// Set default repeat period
		int defaultPeriod = FACTOR * 10;
		// setId resets all five periods to 200 ms, so a later setId overwrites a value given
		// earlier by setRepeatPeriod.
		periods[OFFSET_UP] = defaultPeriod;
		periods[OFFSET_DOWN] = defaultPeriod;
		periods[OFFSET_LEFT] = defaultPeriod;
		periods[OFFSET_RIGHT] = defaultPeriod;
		periods[OFFSET_SELECT] = defaultPeriod;
	}

	public void setHotkeys(int[] hotkeys) {
		// Any length other than 5 is rejected before any field changes, so a bad attribute leaves
		// hotkeys disabled.
		if (hotkeys.length != 5) {
			throw new IllegalAttributeValueException(
					"A joystick must have 5 hotkeys (enter, up, down, left, right).");
		}
		manageHotkeys = true;
		// Hotkeys order: enter, up, down, left, right
		enterHotkey = hotkeys[0];
		upHotkey = hotkeys[1];
		downHotkey = hotkeys[2];
		leftHotkey = hotkeys[3];
		rightHotkey = hotkeys[4];
	}

	//
	// Post-initialization methods
	//
	@Override
	public void postInitialize() {
		super.postInitialize();
		// Start repeat thread
		repeatThread.start();
	}
	
	/*
	 * (non-Javadoc)
	 * @see ej.duik.VisualObject#configureUserExtensions()
	 */
	@Override
	public void configureUserExtensions() {
		super.configureUserExtensions();
		// The cast relies on the factory honouring listenerInterface, which returns
		// JoystickListener.
		this.listener = (JoystickListener)ListenerFactory.instance().specifiedListener(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see ej.duik.Widget#listenerInterface()
	 */
	@Override public Class<?> listenerInterface() {
		return JoystickListener.class;
	}
	
	//
	// Image methods
	//
	@Override
	public void dispose() {
		super.dispose();

		// Stop repeat thread
		repeatThread.dispose();

		// Dispose skins
		Image[] images = new Image[] { mask, upSkin, downSkin, rightSkin, leftSkin, enterSkin };
		disposeIfNotNull(images);
	}

	//
	// Container
	//
	@Override
	public void setSkin(Image image) {
		super.setSkin(image);
		setWidth(image.getWidth());
		setHeight(image.getHeight());

		// Get some useful info
		centerX = getAbsoluteX() + getWidth() / 2;
		// The centre uses the absolute position known when the skin is set and is not recomputed
		// later, so the direction tests follow that position.
		centerY = getAbsoluteY() + getHeight() / 2;
	}

	public void setMask(Image mask) {
		this.mask = mask;
	}

	public void setUpSkin(Image s) {
		this.upSkin = s;
	}

	public void setDownSkin(Image s) {
		this.downSkin = s;
	}

	public void setLeftSkin(Image s) {
		this.leftSkin = s;
	}

	public void setRightSkin(Image s) {
		this.rightSkin = s;
	}

	public void setEnterSkin(Image s) {
		this.enterSkin = s;
	}

	//
	// Input methods.
	//
	public void setRepeatPeriod(int period) {
		// One period for every direction and enter; the per-offset array allows no finer setting
		// from this property.
		periods[OFFSET_UP] = period;
		periods[OFFSET_DOWN] = period;
		periods[OFFSET_LEFT] = period;
		periods[OFFSET_RIGHT] = period;
		periods[OFFSET_SELECT] = period;
	}

	public void setDisableEnter(boolean disableEnter) {
		this.disableEnter = disableEnter;
	}

	// Mouse ////////////////////////////
	public void mousePressed(Mouse mouse, int button) {
		if (button == 1) {
			int x = mouse.getX() - this.getAbsoluteX();
			int y = mouse.getY() - this.getAbsoluteY();
			// Mask coordinates are relative to the widget; without a mask, every point inside the
			// widget counts.
			boolean isOverFilter = mask == null ? true : Filter.isOver(x, y, mask);
			// Only send events if mask is valid
			if (isOverFilter) {
				// Get information
				int dx = centerX - mouse.getX();
				int dy = centerY - mouse.getY();
				// dx is positive when the pointer is left of centre and dy positive when above it,
				// since screen y grows downward. Exact diagonals, including the centre itself
				// (0,0), send nothing and do not wake the thread.
				boolean diag = (dx == dy) ||(dx == -dy);
				// Each direction needs its axis offset to strictly dominate the other. With centre
				// (50,50) and a click at (70,55): dx = -20, dy = -5, and -5 < 20 and -5 > -20, so
				// the result is right.
				boolean right = (dx < 0) && (dy < -dx) && (dy > dx);
				boolean left = (dx > 0) && (dy < dx) && (dy > -dx);
				boolean down = (dy < 0) && (dx < -dy) && (dx > dy);
				boolean up = (dy > 0) && (dx < dy) && (dx > -dy);
				
				// Press event according to position
				if (!diag) {
					if (right) {
						pressRight();
					} else if (left) {
						pressLeft();
					} else if (up) {
						pressUp();
					} else if (down) {
						pressDown();
					}
					// Launch thread
					launchThread();
				}
			}
		} else if (button == 3) {
			// The right button always maps to enter; pressEnter itself does nothing when enter is
			// disabled.
			pressEnter();
			// Launch thread
			launchThread();
		}
	}

	public void mouseReleased(Mouse mouse, int button) {
		if (button == 1) {
			// Releases every direction still flagged, since a held direction may also have come
			// from a hotkey.
			if (sendThirdEvent[OFFSET_RIGHT]) {
				releaseRight();
			} 
			if (sendThirdEvent[OFFSET_LEFT]) {
				releaseLeft();
			} 
			if (sendThirdEvent[OFFSET_UP]) {
				releaseUp();
			} 
			if (sendThirdEvent[OFFSET_DOWN]) {
				releaseDown();
			}
		} else if (button == 3) {
			releaseEnter();
		}
	}

	// Keyboard ////////////////////////////
	public void keyPressed(int keyboardId, int keyCode, int modifiers) {
		if (!manageHotkeys) {
			return;
		}
		// The else-if chain means that when two hotkeys share a code, only the first match in the
		// order enter, up, down, left, right is handled.
		if (keyCode == enterHotkey) {
			pressEnter();
		} else if (keyCode == upHotkey) {
			pressUp();
		} else if (keyCode == downHotkey) {
			pressDown();
		} else if (keyCode == leftHotkey) {
			pressLeft();
		} else if (keyCode == rightHotkey) {
			pressRight();
		}
	}

	public void keyReleased(int keyboardId, int keyCode, int modifiers) {
		if (!manageHotkeys) {
			return;
		}
		if (keyCode == enterHotkey) {
			releaseEnter();
		} else if (keyCode == upHotkey) {
			releaseUp();
		} else if (keyCode == downHotkey) {
			releaseDown();
		} else if (keyCode == leftHotkey) {
			releaseLeft();
		} else if (keyCode == rightHotkey) {
			releaseRight();
		}
	}
	
	
	/// Press and release
	
	protected void pressUp() {
		sendThirdEvent[OFFSET_UP] = true;
		times[OFFSET_UP] = System.currentTimeMillis();
		setCurrentSkin(upSkin);
		
		if(listener != null) {
			listener.pressUp(id);
		}
	}

	protected void pressDown() {
		sendThirdEvent[OFFSET_DOWN] = true;
		times[OFFSET_DOWN] = System.currentTimeMillis();
		setCurrentSkin(downSkin);
		
		if(listener != null) {
			listener.pressDown(id);
		}
	}

	protected void pressLeft() {
		sendThirdEvent[OFFSET_LEFT] = true;
		times[OFFSET_LEFT] = System.currentTimeMillis();
		setCurrentSkin(leftSkin);
		
		if(listener != null) {
			listener.pressLeft(id);
		}
	}

	protected void pressRight() {
		sendThirdEvent[OFFSET_RIGHT] = true;
		times[OFFSET_RIGHT] = System.currentTimeMillis();
		setCurrentSkin(rightSkin);
		
		if(listener != null) {
			listener.pressRight(id);
		}
	}

	protected void pressEnter() {
		// When enter is disabled, no flag, skin or listener change happens on press or release.
		if (!disableEnter) {
			sendThirdEvent[OFFSET_SELECT] = true;
			times[OFFSET_SELECT] = System.currentTimeMillis();

			// enterSkin is optional, so the current skin is kept when it is absent.
			if (enterSkin != null) {
				setCurrentSkin(enterSkin);
			}
			
			if(listener != null) {
				listener.pressEnter(id);
			}
		}
	}

	protected void releaseUp() {
		sendThirdEvent[OFFSET_UP] = false;
		
		if(listener != null) {
			listener.releaseUp(id);
		}

		releaseDirection();
	}

	protected void releaseDown() {
		sendThirdEvent[OFFSET_DOWN] = false;
		
		if(listener != null) {
			listener.releaseDown(id);
		}

		releaseDirection();
	}

	protected void releaseLeft() {
		sendThirdEvent[OFFSET_LEFT] = false;
		
		if(listener != null) {
			listener.releaseLeft(id);
		}

		releaseDirection();
	}

	protected void releaseRight() {
		sendThirdEvent[OFFSET_RIGHT] = false;
		
		if(listener != null) {
			listener.releaseRight(id);
		}

		releaseDirection();
	}

	protected void releaseEnter() {
		if (!disableEnter) {
			sendThirdEvent[OFFSET_SELECT] = false;

			if(listener != null) {
				listener.releaseEnter(id);
			}
			
			// Restores the base skin even if a direction is still held.
			setCurrentSkin(getSkin());

			// The thread keeps running while any direction remains held, so that direction keeps
			// repeating.
			if (!sendThirdEvent[OFFSET_UP] && !sendThirdEvent[OFFSET_DOWN]
					&& !sendThirdEvent[OFFSET_LEFT]
					&& !sendThirdEvent[OFFSET_RIGHT]) {
				// Stop thread
				stopThread();
			}
		}
	}
	
	private void releaseDirection() {
		setCurrentSkin(getSkin());

		// A held enter keeps the thread awake after a direction is released.
		if (!sendThirdEvent[OFFSET_SELECT]) {
			// Stop thread
			stopThread();
		}
	}

	//
	// Ticks and related methods
	//

	@Override
	public void sendThirdEvent() {
		// Send event to user
		if (!sendThirdEvent(OFFSET_SELECT)) {
			// Reached only when enter did not repeat on this tick, so an enter repeat suppresses
			// direction repeats for that tick.
			sendThirdEvent(OFFSET_RIGHT);
			sendThirdEvent(OFFSET_LEFT);
			sendThirdEvent(OFFSET_UP);
			sendThirdEvent(OFFSET_DOWN);
		}
	}

	@Override
	public int getSleepPeriod() {
		// A fixed 20 ms tick, independent of the per-offset repeat periods.
		return SLEEP;
	}

	////////////////////////////////////////
	// Thread methods
	////////////////////////////////////////
	private void launchThread() {
		// Launch repeat thread
		repeatThread.wakeup();
	}

	private void stopThread() {
		// Stop repeat thread
		repeatThread.goToSleep();
	}

	private boolean sendThirdEvent(int offset) {
		// Fires when the offset is held and at least its period has passed. Pressed at t=1000 with
		// 200 ms: a tick at 1190 does nothing, a tick at 1210 fires.
		if (sendThirdEvent[offset]
				&& ((System.currentTimeMillis() - times[offset]) >= periods[offset])) {
			// Restarting the clock from now makes the next repeat due at least one full period
			// later, at 1410 or after in the example.
			times[offset] = System.currentTimeMillis();
			
			if(listener != null) {
				switch (offset) {
				case OFFSET_UP:
					listener.repeatUp(id);
					break;
				case OFFSET_DOWN:
					listener.repeatDown(id);
					break;
				case OFFSET_LEFT:
					listener.repeatLeft(id);
					break;
				case OFFSET_RIGHT:
					listener.repeatRight(id);
					break;
				case OFFSET_SELECT:
					listener.repeatEnter(id);
					break;
				default:
					break;
				}
			}

			return true;
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see WidgetWithListener#getDefaultListenerClassName()
	 */
	@Override protected String getDefaultListenerClassName() {
		return DefaultJoystickListener.class.getName();
	}
}
