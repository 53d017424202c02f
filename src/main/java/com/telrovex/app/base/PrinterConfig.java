/*
 * Holds mutable static settings that are read and written across screens. MachineCatalog.getSeries
 * fills serialIds and splits the series by excludedIds. Nothing here is synchronised.
 */
package com.telrovex.app.base;

import com.telrovex.app.util.PrinterPreferences;

/**
 * Series settings shared by the series picker and the label screens.
 */
public class PrinterConfig {
    /**
     * Colour type a series has when it prints tube labels.
     */
    public static final int tube = 3;
    /**
     * Series with their own family theme: entry 0 takes YYTheme, entries 1 and 2 Q1Theme. They are
     * listed after the others in the series picker.
     */
    public static int[] excludedIds = {PrinterPreferences.pt_210e_series, PrinterPreferences.q1_series,
            PrinterPreferences.q20_series};
    /**
     * Ids of the series the server reported, kept for offline starts.
     */
    public static int[] serialIds = {};
    /**
     * Series name parts shown translated: entry i (but the last) becomes the string sid[i]; the last
     * is the word for series itself.
     */
    public static String[] series = {"系列"};
    /**
     * Stays one entry shorter than series. With series holding only the series word, no name parts
     * are translated.
     */
    public static int[] sid = {};
    /**
     * Set once a continuous label's background image has been replaced.
     */
    public static boolean ReplaceFlag = false;
}
