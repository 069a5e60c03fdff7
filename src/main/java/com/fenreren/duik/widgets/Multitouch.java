/*
 * Simulates a two-finger touch screen over a display area and reports touch points to a
 * MultitouchListener. With CTRL up, mouse press, drag and release become press, move and release
 * of pointer 0, relative to the widget. Holding CTRL presses pointers 0 and 1 at fixed spots;
 * vertical drags then pinch them through translatePoints, and rotatePoints turns them around the
 * center. Releasing CTRL releases both. Each change redraws the overlay skin from the display
 * image plus the points.
 */
package com.fenreren.duik.widgets;

import com.fenreren.duik.widgets.extensions.inputs.ListenerFactory;
import com.fenreren.microej.frontpanel.input.listener.DefaultMultitouchListener;
import com.fenreren.microej.frontpanel.input.listener.MultitouchListener;

import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.KeyboardListener;
import ej.duik.Mouse;
import ej.duik.PostDrawer;
import ej.duik.platform.MutableImage;
import ej.duik.platform.Platform;

import java.awt.Point;
import java.awt.event.KeyEvent;

/** 
 * Special widget that simulates a multi touch screen.<br>
 * Any action on the mouse controls the point 1. Pressing and maintaining the CTRL key shows two points;
 * in this case a vertical drag of the mouse moves both points closer or apart.
 */
@FrontPanelVisualClass(
		alias="multitouch",
		properties = {
		@FrontPanelVisualClassProperty(name = "id"),
		@FrontPanelVisualClassProperty(name = "x", isOptional = true),
		@FrontPanelVisualClassProperty(name = "y", isOptional = true),
		@FrontPanelVisualClassProperty(name = "width", isOptional = true),
		@FrontPanelVisualClassProperty(name = "height", isOptional = true),
		@FrontPanelVisualClassProperty(name = "displayID", isOptional = true),
		@FrontPanelVisualClassProperty(name = "listenerClass", isOptional = true),
		}
)
public class Multitouch extends WidgetWithListener implements KeyboardListener, PostDrawer {
	private MultitouchListener listener;

	/**
	 * ID of the point controlled by the mouse.
	 */
	private static final int MAIN_POINTER_ID = 0;
	
	/**
	 * ID of the point controlled by the mouse+ctrl.
	 */
	private static final int SECONDARY_POINTER_ID = 1;

	/**
	 * Color of the points drawn.
	 */
	private static final int POINTS_COLOR =  0x555555; 

	/**
	 * Radius of points drawn.
	 */
	private static final int POINTS_RADIUS =  10;

	/**
	 * Min position deviation.
	 */
	private static final int MIN_DELTA =  10;


	// Both points are in widget-local pixels, the same space the listener receives in CTRL mode.
	private final Point point1 = new Point();
	private final Point point2 =  new Point();

	private final Point previousPosition = new Point();
	private boolean activated;
	// -1 means no display is bound; postInitialize then keeps the widget's own bounds.
	private int displayID =  -1;

	public Multitouch() {
		this.setOverlay(true); // This widget is always draw on the up front panel image.
	}

	@Override
	public void configureUserExtensions() {
		super.configureUserExtensions();
		this.listener =  (MultitouchListener) ListenerFactory.instance().specifiedListener(this);
	}

	@Override
	protected String getDefaultListenerClassName() {
		return DefaultMultitouchListener.class.getName();
	}

	public void setDisplayID(int id){
		this.displayID = id;
	}

	/**
	 * Just press the CTRL key to enable points.
	 */
	@Override
	public void keyPressed(int keyboardId, int keyCode, int modifiers) {
		// Only the first CTRL press while inactive counts; later presses while active neither
		// reset the points nor repeat the listener presses.
		if(keyCode == KeyEvent.VK_CONTROL && !activated){
			activated=true;
			resetPointsPositions();
			updateSkin();
			if(listener != null){
				listener.press(MAIN_POINTER_ID, (int)point1.getX(), (int)point1.getY());				
				listener.press(SECONDARY_POINTER_ID, (int)point2.getX(), (int)point2.getY());
			}
		}		
	}

	/**
	 * Just release the CTRL key to disable points.
	 */
	@Override
	public void keyReleased(int keyboardId, int keyCode, int modifiers) {
		if(keyCode == KeyEvent.VK_CONTROL){
			activated=false;
			updateSkin();
			if(listener != null){
				listener.release(MAIN_POINTER_ID, (int)point1.getX(), (int)point1.getY());				
				listener.release(SECONDARY_POINTER_ID, (int)point2.getX(), (int)point2.getY());
			}
		}
	}

	@Override
	public Class<?> listenerInterface() {
		return MultitouchListener.class;
	}


	@Override
	public void mousePressed(Mouse m, int buttons) {
		if(activated){
			// In CTRL mode a press only records the drag anchor in device coordinates; nothing
			// goes to the listener.
			previousPosition.setLocation(m.getX(), m.getY());
		} else {
			if(listener != null){
				listener.press(MAIN_POINTER_ID, m.getX() - getAbsoluteX(), m.getY() - getAbsoluteY());
			}
		}
	}

	@Override
	public void mouseDragged(Mouse m) {
		if(activated){
			int dy = (int) (m.getY() - previousPosition.getY());
			// Drags of at most MIN_DELTA pixels are ignored and the anchor stays put, so slow
			// drags add up until they pass 10 pixels.
			if(Math.abs(dy) > MIN_DELTA) {
				translatePoints(dy);
				previousPosition.setLocation(m.getX(), m.getY());
			}
		} else {
			if(listener != null){
				listener.move(MAIN_POINTER_ID, m.getX() - getAbsoluteX(), m.getY() - getAbsoluteY());
			}
		}
	}

	@Override
	public void mouseReleased(Mouse m, int buttons) {
		if(!activated && listener != null){
			listener.release(MAIN_POINTER_ID, m.getX() - getAbsoluteX(), m.getY() - getAbsoluteY());
		}
	}



	@Override
	public void postInitialize() {
		super.postInitialize();

		// With a bound display, the widget takes that display's bounds and registers as its post
		// drawer.
		if(displayID != -1) {
			Display display=(Display)getDevice().getVisualObject(Display.class,displayID);
			setX(display.getX());
			setY(display.getY());
			setWidth(display.getWidth());
			setHeight(display.getHeight());
			display.setPostDrawer(this);
		}

		// The skin is a transparent mutable image of the final size; updateSkin casts getSkin to
		// MutableImage, so it relies on this skin being set.
		setSkin(Platform.instance.createMutableImage(getWidth(), getHeight(), 0x00000000, false));
	}

	private void resetPointsPositions() {
		// For a 200x100 widget, point1 starts at (150,25) and point2 at (50,75), opposite each
		// other around the center (100,50).
		point1.setLocation(3*getWidth()/4, getHeight()/4);
		point2.setLocation(getWidth()/4, 3*getHeight()/4);		
	}

	public void rotatePoints(int angle) {
		// Rotates both points about the center by angle degrees, with rounding done by
		// Point.setLocation. For example, 90 degrees moves (150,25) around (100,50) to (125,100).
		double radians = Math.toRadians(angle);
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);

		Point center = new Point(getWidth()/2, getHeight()/2);

		double newX1 = center.getX()+cos*(point1.getX()-center.getX())-sin*(point1.getY()-center.getY());
		double newY1 = center.getY()+sin*(point1.getX()-center.getX())+cos*(point1.getY()-center.getY());
		point1.setLocation(newX1, newY1);

		double newX2 = center.getX()+cos*(point2.getX()-center.getX())-sin*(point2.getY()-center.getY());
		double newY2 = center.getY()+sin*(point2.getX()-center.getX())+cos*(point2.getY()-center.getY());
		point2.setLocation(newX2, newY2);

		if(listener != null){
			listener.move(MAIN_POINTER_ID, (int)point1.getX(), (int)point1.getY());
			listener.move(SECONDARY_POINTER_ID, (int)point2.getX(), (int)point2.getY());
		}

		updateSkin();
	}
	private MutableImage displaySkin;

	public void displaySkinChanged(MutableImage skin){
		this.displaySkin = skin;
		updateSkin();
	}

	public void translatePoints(int dy) {

		Point center = new Point(getWidth()/2, getHeight()/2);
		// Positive dy moves the points together and negative dy moves them apart. When point1 is
		// within 20 pixels of the center on both axes, closing stops; when it is within 20 pixels
		// of an edge, spreading stops.
		if(Math.abs(point1.getX()-center.getX())<2*POINTS_RADIUS && Math.abs(point1.getY()-center.getY())<2*POINTS_RADIUS) {
			if(dy>0) return;
		} else if((point1.getX()<2*POINTS_RADIUS || point1.getX()>getWidth()-2*POINTS_RADIUS || point1.getY()<2*POINTS_RADIUS || point1.getY()>getHeight()-2*POINTS_RADIUS)) {
			if(dy<0) return;
		}

		// The move follows the line through both points. For example, (150,25) and (50,75) give
		// slope -0.5, and dy 20 gives dX 17 and dY -8, moving point1 to (133,33) and point2 to
		// (67,67).
		double a = (point1.getY()-point2.getY())/(point1.getX()-point2.getX());

		double alpha = Math.atan(a);
		int dX = (int) (dy*Math.cos(alpha));
		int dY = (int) (dy*Math.sin(alpha));

		if(point1.getX()>point2.getX()) {
			point1.translate(-dX, -dY);
			point2.translate(dX, dY);
		} else {
			point1.translate(dX, dY);
			point2.translate(-dX, -dY);
		}

		if(listener != null){
			listener.move(MAIN_POINTER_ID, (int)point1.getX(), (int)point1.getY());
			listener.move(SECONDARY_POINTER_ID, (int)point2.getX(), (int)point2.getY());
		}

		updateSkin();
	}

	// Redraws the whole overlay: the display image if one was received, otherwise a fill with
	// color 0, then both point discs only while activated, and finally a repaint.
	private void updateSkin() {
		// Draw the underlying display
		if(displaySkin!=null) ((MutableImage) getSkin()).drawImage(displaySkin, 0, 0, getWidth(), getHeight(), 0, 0);
		else ((MutableImage) getSkin()).fillRectangle(0, 0, getWidth(), getHeight(),0);

		//Draw points
		if(activated){
			((MutableImage) getSkin()).fillOval((int)(point1.getX()-POINTS_RADIUS), (int)(point1.getY()-POINTS_RADIUS), 2*POINTS_RADIUS, 2*POINTS_RADIUS, POINTS_COLOR);
			((MutableImage) getSkin()).fillOval((int)(point2.getX()-POINTS_RADIUS), (int)(point2.getY()-POINTS_RADIUS), 2*POINTS_RADIUS, 2*POINTS_RADIUS, POINTS_COLOR);
		}

		repaint();
	}

}
