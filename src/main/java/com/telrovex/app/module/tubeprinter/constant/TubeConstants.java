/*
 * Holds shared spacing limits as float constants; word spacing and line spacing have the same
 * maximum of 5.
 */
package com.telrovex.app.module.tubeprinter.constant;

public class TubeConstants {
    /** Largest word spacing and line spacing in mm, as on the text and terminal panels. */
    public static final float WORD_SPACE_MAX = 5f;
    public static final float LINE_SPACE_MAX = 5f;
}
