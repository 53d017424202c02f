package com.telrovex.app.module.tubeprinter.constant;

/** How copies of the sections are ordered in a print run. */
public class PrintRepeatMethod {
    /** The run of sections (each with its repeat count) once per copy: A A B A A B. */
    public static final int ORDER_PRIORITY = 0;
    /** Each section with all its copies before the next section: A A A A B B. */
    public static final int REPEAT_PRIORITY = 1;
}
