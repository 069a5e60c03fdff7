package com.fenreren.duik.widgets;

import com.fenreren.duik.widgets.extensions.inputs.ListenerFactory;
import com.fenreren.microej.frontpanel.input.listener.DefaultPointerListener;
import com.fenreren.microej.frontpanel.input.listener.PointerListener;

import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.Mouse;

/**
 * Represents a pointer device : such as mouse or touch screen. 
 */
@FrontPanelVisualClass(
		alias="pointer",
		properties = {
		@FrontPanelVisualClassProperty(name = "id"),
		@FrontPanelVisualClassProperty(name = "x"),
		@FrontPanelVisualClassProperty(name = "y"),
		@FrontPanelVisualClassProperty(name = "width"),
		@FrontPanelVisualClassProperty(name = "height"),
		@FrontPanelVisualClassProperty(name = "realWidth", isOptional = true),
		@FrontPanelVisualClassProperty(name = "realHeight", isOptional = true),
		@FrontPanelVisualClassProperty(name = "touch", isOptional = true),
		@FrontPanelVisualClassProperty(name = "listenerClass", isOptional = true),
		}
)
public class Pointer extends WidgetWithListener {
	private PointerListener listener;
	private boolean touch = false;
	private boolean drag = false;

	private int x = 0;
	private int y = 0;

	private int realWidth = 0;
	private int realHeight = 0;
	
	@Override
	public void postInitialize(){
		super.postInitialize();
		// 0 means unset, so the real size defaults to the widget size.
		if(realWidth == 0){
			realWidth = getWidth();
		}

		if(realHeight == 0){
			realHeight = getHeight();
		}
		
		// No skin is drawn for the pointer.
		this.setSkin(null);
	}

	@Override
	public void configureUserExtensions() {
		super.configureUserExtensions();
		this.listener =  (PointerListener) ListenerFactory.instance().specifiedListener(this);
	}
	
	@Override
	public Class<?> listenerInterface() {
		return PointerListener.class;
	}

	/**
	 * Set the real width of this object.
	 * Note that if not set, the real width will be the width.
	 * @param value The real width
	 */
	public void setRealWidth(int value){
		this.realWidth = value;
	}

	/**
	 * Set the real height of this object.
	 * Note that if not set, the real height will be the height.
	 * @param value The real height
	 */
	public void setRealHeight(int value){
		this.realHeight = value;
	}
	
	/**
	 * Sets whether this pointer is treated like touch screen or not.
	 * @param touch <code>true</code> for a touch screen, <code>false</code> for a mouse.
	 */
	public void setTouch(boolean touch){
		this.touch = touch;
	}

	@Override
	public void mouseEntered(Mouse mouse) {
		// Entering or leaving forwards a move so the listener sees the position at the border.
		mouseMoved(mouse);
	}

	@Override
	public void mouseExited(Mouse mouse) {
		mouseMoved(mouse);
	}

	@Override
	public void mouseMoved(Mouse mouse) {
		if(!touch){
			mouseMove(mouse);
		}
	}

	@Override
	public void mouseDragged(Mouse mouse) {
		// In touch mode moves are reported only while pressed, like a finger on the screen.
		if(!touch || drag){
			mouseMove(mouse);		
		}
	}

	@Override
	public void mousePressed(Mouse mouse, int buttons) {
		int pointerButton = getButton(buttons);
		// In touch mode only the first button acts as the finger; other buttons are ignored.
		if(!touch || pointerButton == 0){
			mousePress(mouse, pointerButton);
			drag = true;
		}		
	}

	@Override
	public void mouseReleased(Mouse mouse, int buttons) {
		int pointerButton = getButton(buttons);
		if(!touch || pointerButton == 0){
			mouseRelease(mouse, pointerButton);
			drag = false;
		}
	}

	public void updatePointer(Mouse mouse){
		// Maps widget pixels to real coordinates; multiplying first keeps precision. E.g. width
		// 200, realWidth 400 and a mouse 50 px into the widget give 100.
		int currentX = (mouse.getX() - this.getAbsoluteX())*realWidth/getWidth();
		int currentY = (mouse.getY() - this.getAbsoluteY())*realHeight/getHeight();

		// Clamped to 0..realWidth-1, so positions outside the widget report the edge pixel.
		if(currentX < 0){
			currentX = 0;
		}else if(currentX>realWidth-1){
			currentX = realWidth-1;
		}

		if(currentY < 0){
			currentY = 0;
		}else if(currentY > realHeight-1){
			currentY = realHeight-1;
		}

		x = currentX;
		y = currentY;
	}

	protected int getButton(int simulatorButton){
		// Simulator buttons count from 1 and listener buttons from 0, so the first button 1
		// becomes 0.
		return simulatorButton - 1;
	}

	private void mouseMove(Mouse mouse){
		// Without a listener the stored position is not updated either.
		if(listener != null){
			updatePointer(mouse);
			listener.move(x, y);
		}
	}

	private void mousePress(Mouse mouse, int buttons){
		if(listener != null){
			updatePointer(mouse);
			listener.press(x, y, buttons);
		}
	}

	private void mouseRelease(Mouse mouse, int buttons){
		if(listener != null){
			updatePointer(mouse);
			listener.release(x, y, buttons);
		}
	}

	@Override
	protected String getDefaultListenerClassName() {
		return DefaultPointerListener.class.getName();
	}
}
