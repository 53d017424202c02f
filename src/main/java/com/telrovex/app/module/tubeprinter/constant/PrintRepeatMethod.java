package com.telrovex.app.module.tubeprinter.constant;

/** How copies of the sections are ordered in a print run. */
public class PrintRepeatMethod {
    /** Each section in list order, with all its copies before the next section. */
    public static final int ORDER_PRIORITY = 0;
    /** Copies first: the whole run of sections once per copy. */
    public static final int REPEAT_PRIORITY = 1;
}
