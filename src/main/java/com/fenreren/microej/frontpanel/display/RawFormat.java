package com.fenreren.microej.frontpanel.display;

/**
 * DefaultDisplayExtension switches on these IDs. Any ID without a case there, LCD_ID included, is
 * handled as ARGB8888.
 */
public interface RawFormat {
	int LCD_ID = 0;
    /** 32bits pixel format: A8 R8 G8 B8 */
    int ARGB8888_ID = 2;
    /** 24bits pixel format: R8 G8 B8  */
    int RGB888_ID = 3;
    /** 16bits pixel format: R5 G6 B5 need view conversion */
    int RGB565_ID = 4;
    /** 16bits pixel format: A1 R5 G5 B5 need view conversion */
    int ARGB1555_ID = 5;
    /** 16bits pixel format: A4 R4 G4 B4 need view conversion */
    int ARGB4444_ID = 6;
    /** 4bits grayscale pixel format: C3 C2 C1 C0. */
    int C4_ID = 13;
    /** 2bits grayscale pixel format: C1 C0. */
    int C2_ID = 14;
    /** 1bit pixel format: C0. */
    int C1_ID = 15;
}
