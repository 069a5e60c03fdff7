package com.fenreren.duik.widgets;

import com.fenreren.microej.frontpanel.OldImmutableImageSupport;
import com.fenreren.microej.frontpanel.display.CustomDisplayExtension;
import com.fenreren.microej.frontpanel.display.DefaultDisplayExtension;
import com.fenreren.microej.frontpanel.display.DisplayExtension;
import com.fenreren.microej.frontpanel.display.Properties;

import ej.duik.DisplayExtensionClassIsWrongTypeException;
import ej.duik.FrontPanelVisualClass;
import ej.duik.FrontPanelVisualClassProperty;
import ej.duik.Offscreen;
import ej.duik.UnableToLoadDisplayExtensionClassException;
import ej.duik.UnhandledEventHandlerManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Display class.
 */
@FrontPanelVisualClass(alias="pixelatedDisplay", properties={
			@FrontPanelVisualClassProperty(name="id"),
			@FrontPanelVisualClassProperty(name="x"),
			@FrontPanelVisualClassProperty(name="y"),
			@FrontPanelVisualClassProperty(name="width"),
			@FrontPanelVisualClassProperty(name="height"),
			
			@FrontPanelVisualClassProperty(name="realWidth", isOptional=true),
			@FrontPanelVisualClassProperty(name="realHeight", isOptional=true),
			@FrontPanelVisualClassProperty(name="initialColor", isOptional=true),
			@FrontPanelVisualClassProperty(name="residualFactor", isOptional=true),
			@FrontPanelVisualClassProperty(name="transparencyLevel", isOptional=true),
			@FrontPanelVisualClassProperty(name="mask", isOptional=true),
			@FrontPanelVisualClassProperty(name="extensionClass", isOptional=true),
		})
public class Display extends ej.duik.Display {
	
	// Front Panel attributes
	
	/** The name of the display extension class. */
	private String extensionClassName;
	
	/** The display delegate; never null once set-up. */
	public DisplayExtension extension;
	
	private static final String MISSING_EXTENSION_MESSAGE = "Invalid Front Panel: you must specify an extension for the pixelated display.";
	
	//
	// User extensions configuration
	//
	
	protected String getDefaultExtensionClassName() {
		// Used whenever no extensionClass property was given.
		return DefaultDisplayExtension.class.getName();
	}

	@SuppressWarnings("unchecked")
	protected void configureDisplayUserExtensions() {
		// Keeps the raw property value so the check at the end can still tell whether the user
		// named an extension.
		String displayExtensionClassName = extensionClassName;
		
		// Read once; 0 means the pixel format property is not defined.
		int displayPixelFormat = getDisplayPixelFormat();
		
		if (displayExtensionClassName == null) {
			displayExtensionClassName = getDefaultExtensionClassName();
		}

		//
		// Creation of DisplayExtension
		//

		Object o = null;
		try {
			// The cast is unchecked; only the instanceof test below confirms the type.
			Class<DisplayExtension> clazz = (Class<DisplayExtension>) Display.class.getClassLoader().loadClass(displayExtensionClassName);
			if (clazz == null) {
				throw new UnableToLoadDisplayExtensionClassException("Could not load display extension class "+displayExtensionClassName, displayExtensionClassName);	
			}
			// Needs an accessible no-arg constructor; failures to build or access it are reported
			// as a Defect rather than a load error.
			o = clazz.newInstance();
		} catch (ClassNotFoundException e) {
			throw new UnableToLoadDisplayExtensionClassException("Could not load display extension class "+displayExtensionClassName, displayExtensionClassName);	
		} catch (InstantiationException e) {
			throw new Defect("Could not instantiate display extension class "+displayExtensionClassName, e);	
		} catch (IllegalAccessException e) {
			throw new Defect("Could not access display extension class "+displayExtensionClassName, e);	
		}

		// extension must be assigned before the switch, because getNbBitsPerPixel delegates to it.
		if (o instanceof DisplayExtension) {
			extension = (DisplayExtension) o;
			
			// support for custom display
			switch(getNbBitsPerPixel()) {
				// A depth of -1 means the platform has no display, so a front panel display cannot
				// be matched to it.
				case -1:
					throw new IllegalArgumentException("Front panel is not coherent with the display stack chosen for the EmbJPF: there is no display on the EmbJPF whereas there is a display on the front panel! Please remove the front panel display or choose a valid display fragment.");
				// A depth of 0 (custom display) is accepted only with a CustomDisplayExtension;
				// when that holds, it falls through to break.
				case 0:
					if (!(extension instanceof CustomDisplayExtension)) {
						throw new IllegalArgumentException("Front panel is not coherent with the display stack chosen for the EmbJPF: there is custom display on the EmbJPF whereas the display extension on the front panel is not a CustomDisplayExtension! Please use a valid couple display fragment / front panel display extension.");
					}
				default :
					break;
			}
		} else {
			throw new DisplayExtensionClassIsWrongTypeException(displayExtensionClassName + " cannot be cast to DisplayExtension", displayExtensionClassName);
		}
			
		// Only the default extension is told the pixel format.
		if (extension instanceof DefaultDisplayExtension) {
			((DefaultDisplayExtension)extension).setFormat(displayPixelFormat);
		}
		
		// Raised only when no extension was named and no pixel format is defined. It goes to the
		// unhandled-event handler instead of being thrown here, and the default extension stays in
		// place.
		if (extensionClassName == null && displayPixelFormat==0) {
			UnhandledEventHandlerManager.handler.handle(new RuntimeException(MISSING_EXTENSION_MESSAGE));
		}
		
		
	}
	
	//
	// Properties setters.
	//
	
	/**
	 * Sets the name of the user display extension class.
	 * @param name The class name of the user display extension.
	 */
	public void setExtensionClass(String name) {
		extensionClassName = name;
	}
	
	//
	// Properties getters.
	//
	
	/**
	 * Gets the pixel format of the display in the current fragment.
	 * @return The format of the pixel, 0 when not defined.
	 */
	public int getDisplayPixelFormat() {
		// Returns 0 when the property is absent.
		return Properties.get(Properties.DISPLAY_PIXEL_PROPERTY, 0);
	}
	
	//
	// DisplayInformation methods
	//
	
	/**
	 * {@inheritDoc}
	 * @return The number of bits per pixel of this display.
	 */
	public int getNbBitsPerPixel() {
		// This and the following delegates need configureDisplayUserExtensions to have run; before
		// that, extension is null.
		return extension.getDisplayBPP();
	}

	/**
	 * {@inheritDoc}
	 * @return The number of colors supported by the display.
	 */
	public int getNumberOfColors() {
		return extension.numberOfColors();
	}

	/**
	 * {@inheritDoc}
	 * @return true if this display is a color display.
	 */
	public boolean isColor() {
		return extension.isColor();
	}

	/**
	 * {@inheritDoc}
	 * @return The MicroUI color corresponding to the given display color.
	 */
	public int displayColorToMicroUIColor(int displayColor) {
		return extension.convertDisplayColorToRGBColor(displayColor);
	}
	
	/**
	 * {@inheritDoc}
	 * @return if both colors can be blended with alpha transparency
	 */
	public boolean prepareBlendingOfIndexedColors(AtomicInteger microuicolorA, AtomicInteger microuicolorB) {
		return extension.prepareBlendingOfIndexedColors(microuicolorA, microuicolorB);
	}

	/**
	 * {@inheritDoc}
	 * @return The display color corresponding to the given MicroUI color.
	 */
	public int microUIColorToDisplayColor(int microUIColor) {
		return extension.convertRGBColorToDisplayColor(microUIColor);
	}
	
	/**
	 * {@inheritDoc}
	 * @return true if this display is double buffered FB-wise and flush is necessary
	 */
	public boolean isDoubleBuffered() {
		return extension.isDoubleBuffered();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void showYourself(boolean firstDeployment) {
		// On first deployment the fill uses the bitwise complement of the initial color, e.g.
		// 0x00FFFFFF gives 0xFF000000. Later calls fill with the initial color itself, and flush
		// makes the result visible.
		this.fillRectangle(0, 0, this.getRealWidth(), this.getRealHeight(), this.toOffscreenColor(firstDeployment?~getInitialColor():getInitialColor()));
		this.flush();
	}
	
	//
	// ImmutableImage support
	//
	/**
	 * Loads an immutable image into the given offscreen.
	 * @param destination the offscreen to draw into
	 * @param x the x coordinate of the image
	 * @param y the y coordinate of the image
	 * @param data the resource array backing the immutable image
	 */
	@Deprecated
	public void loadImmutableImage(Offscreen destination, int x, int y, byte[] data) {
		// Deprecated path, kept only to forward to the old immutable image support.
		OldImmutableImageSupport.loadImmutableImage(this, destination, x, y, data);
	}
}
