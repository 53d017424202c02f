/*
 * Paper-size codes 0 to 2 and a mutable shared default paperWidth of 576.
 */
package h.k.c.log;

public class PrinterConstants {
    public static final int SIZE_58mm = 0;
    public static final int SIZE_80mm = 1;
    public static final int SIZE_108mm = 2;

    public static int paperWidth = 576;
}
