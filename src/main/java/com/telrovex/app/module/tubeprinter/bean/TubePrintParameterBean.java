/*
 * A plain holder for one print run's settings: the constructor copies each of its nine arguments
 * into the public field of the same name, unchanged and unchecked, and the fields stay writable
 * after construction.
 */
package com.telrovex.app.module.tubeprinter.bean;

/** The print settings TubePrintActivity hands to TubePrintJob. */
public class TubePrintParameterBean {
    public int halfCutMethod;
    public int printCount;
    public int printDensity;
    public int halfCutDepth;
    /** The consumable spec's instruct code. */
    public int consumablesTypeSpec;
    /**
     * The two print position offsets are the only float settings; the others are int codes or
     * counts, plus the one boolean flag.
     */
    public float upLowPrintPosition;
    public float leftRightPrintPosition;
    public int repeatMethod;
    public boolean isSixNineLine;

    public TubePrintParameterBean(int halfCutMethod, int printCount, int printDensity, int halfCutDepth, int consumablesTypeSpec,
                                  float upLowPrintPosition, float leftRightPrintPosition, int repeatMethod, boolean isSixNineLine) {
        this.halfCutMethod = halfCutMethod;
        this.printCount = printCount;
        this.printDensity = printDensity;
        this.halfCutDepth = halfCutDepth;
        this.consumablesTypeSpec = consumablesTypeSpec;
        this.upLowPrintPosition = upLowPrintPosition;
        this.leftRightPrintPosition = leftRightPrintPosition;
        this.repeatMethod = repeatMethod;
        this.isSixNineLine = isSixNineLine;
    }
}
