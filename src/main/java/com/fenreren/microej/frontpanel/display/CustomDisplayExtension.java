package com.fenreren.microej.frontpanel.display;

/**
 * Subclasses decode image data themselves and write the pixels through CustomImage.drawPixel.
 * Returning false means this extension does not handle the data.
 */
public abstract class CustomDisplayExtension extends DisplayExtension {
    /**
     * Specify if the extension can decode an image.
     * 
     * @param input
     *            array containing the encoded pixels
     * @param start
     *            start index in the input array.
     * @param length
     *            of the image to decode
     * @param image
     *            the image to use to store the decoded pixels.
     * @return true if the image data can be decoded, false otherwise.
     * 
     */
    public abstract boolean decodeImmutableImage(byte[] input, int start, int length, CustomImage image);
}
