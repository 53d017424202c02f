/*
 * Alignment choices START, CENTER, END and NONE, taken by PrinterApi's image-printing methods.
 */
package h.k.c.log;

public enum Alignment2 {
    START,
    CENTER,
    END,
    NONE
}
