/*
 * A mutable set of print settings with defaults, all public fields. clone gives an independent
 * copy, so one label's settings can change without altering another's.
 */
package com.telrovex.app.view.stv.core;

/**
 * How a label is printed: paper type, direction, density, speed, copies, blank areas, offsets and
 * the printer models it is made for.
 */
public class PrintInfo implements Cloneable {
    public int PageType = 2; //纸张类型
    public int PrintDirect = 0; //打印方向 0..3 (x90°)
    public int PrintDestiny = 6; //打印浓度
    public int PrintSpeed = 3; //打印速度
    public int printCopies = 1;
    public int PrintQuantity = 1;
    public int repeatCount = 1;
    public int cutPaper = 0;
    public int ddStep = 0;
    public int blankArea = 0;
    public int blankAreaMax = 0;
    public int blankAreaMin = 0;
    public float upLowBlankArea = 0;
    public float moveX = 0;
    public float moveY = 0;
    /**
     * Empty rather than null by default, and clone gives the copy its own array.
     */
    public int[] arrayModel = new int[0]; //适配机型
    public String series = ""; //系列

    @Override
    public PrintInfo clone() {
        try {
            PrintInfo ret = (PrintInfo) super.clone();
            ret.arrayModel = arrayModel == null ? null : arrayModel.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
