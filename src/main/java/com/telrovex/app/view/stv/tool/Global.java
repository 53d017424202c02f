/*
 * Holds static lookup tables only. The five arrays must keep the same length (25) and order,
 * because one fontIndex reads them all. getMaxFontSizeIndex scans fontSize to cap that index for a
 * given label size.
 */
package com.telrovex.app.view.stv.tool;

/**
 * Font size tables of the industry label editor, all indexed by an element's fontIndex (smallest
 * first). fontSize is the character height in mm (times 8 gives printer dots), fontRealArr the
 * size in points that templates store, and the fontTip tables the texts the size pickers show.
 */
public class Global {
    public static final float[] fontRealArr = {4f, 5f, 5.5f, 6.5f, 7.5f, 9f, 10.5f, 12f, 14f, 15f, 16f, 18f, 20f, 22f, 24f, 26f, 28f, 32f, 36f, 40f, 42f, 48f, 56f, 64f, 72f};
    /**
     * Ascending, so the last size that fits the label is also the largest.
     */
    public static final float[] fontSize = {1.41f, 1.76f, 1.94f, 2.29f, 2.65f, 3.17f, 3.70f, 4.23f, 4.94f, 5.29f, 5.64f, 6.35f, 7.06f, 7.76f, 8.47f, 9.17f, 9.88f, 11.29f, 12.70f, 14.11f, 14.82f, 16.93f, 19.76f, 22.58f, 25.40f};
    public static final String[] fontTip = {"4", "5", "5.5", "6.5", "7.5", "9", "10.5", "12", "14", "15", "16", "18", "20", "22", "24", "26", "28", "32", "36", "40", "42", "48", "56", "64", "72"};
    public static final String[] fontTipTw = {"4", "5", "5.5", "6.5", "7.5", "9", "10.5", "12", "14", "15", "16", "18", "20", "22", "24", "26", "28", "32", "36", "40", "42", "48", "56", "64", "72"};
    public static final String[] fontTipUs = {"4", "5", "5.5", "6.5", "7.5", "9", "10.5", "12", "14", "15", "16", "18", "20", "22", "24", "26", "28", "32", "36", "40", "42", "48", "56", "64", "72"};

    /** The largest font index whose character height (mm) fits the shorter side of the label. */
    public static int getMaxFontSizeIndex(float width, float height) {
        float side = Math.min(width, height);
        int index = 0;
        // The whole table is scanned, keeping the last index that fits: a 30 x 4 mm label has a
        // side of 4, and 3.70 at index 6 is the last height not over 4, so 6 is returned.
        for (int i = 0; i < fontSize.length; i++) {
            if (fontSize[i] <= side) {
                index = i;
            }
        }
        // When not even 1.41 mm fits, 0 is still returned, never -1.
        return index;
    }
}
