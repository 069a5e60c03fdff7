package com.fenreren.duik.widgets;

import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.Led;
import ej.duik.platform.Image;

/**
 * Represents an LED that can take 2 states: OFF or ON.<br>
 * The skin configured in <code>LedOff</code> will be used when the LED is OFF<br>
 * The skin configured in <code>LedOn</code> will be used when the LED is ON 
 */
@FrontPanelVisualClass(
		alias="led2states",
	properties = {
	@FrontPanelVisualClassProperty(name = "id"),
	@FrontPanelVisualClassProperty(name = "x"),
	@FrontPanelVisualClassProperty(name = "y"),
	@FrontPanelVisualClassProperty(name = "ledOff"),
	@FrontPanelVisualClassProperty(name = "ledOn"),
	@FrontPanelVisualClassProperty(name = "overlay", isOptional = true),
	}
)
public class Led2States extends Led {
	public static final int MIN_INTENSITY = 0;
	public static final int MAX_INTENSITY = 255;
	protected int intensity = MIN_INTENSITY;

	Image ledOn;

	// The off image sets the widget's size; setLedOn does not change it.
	public void setLedOff(Image led){
		setSkin(led);
		this.setWidth(led.getWidth());
		this.setHeight(led.getHeight());
	}
	public void setLedOn(Image led){
		this.ledOn = led;
	}

	// Any non-zero value, negative or partial, shows ledOn and is stored as MAX_INTENSITY, so 100
	// reads back as 255. Only 0 restores the off skin.
	public void setIntensity(int intensity) {
		if(intensity==MIN_INTENSITY) {
			setCurrentSkin(getSkin());
			this.intensity = MIN_INTENSITY;
		} else {
			setCurrentSkin(ledOn);
			this.intensity = MAX_INTENSITY;
		}

	}

	public int getIntensity() {

		return intensity;
	}

	public void showYourself(boolean on) {
		setIntensity(on ? MAX_INTENSITY : MIN_INTENSITY);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		disposeIfNotNull(new Image[]{ledOn});
	}

}
