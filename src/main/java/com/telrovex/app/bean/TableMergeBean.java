/*
 * A plain value holder for one merged block; the no-argument constructor and the setters let a
 * JSON mapper fill it.
 */
package com.telrovex.app.bean;

/**
 * A merged range of table cells, 0-based and inclusive: x is the row, y the column. Saved in
 * template JSON under "mergeArrStr" with the keys xMin, xMax, yMin, yMax.
 */
public class TableMergeBean {
    private int xMin;
    private int xMax;
    private int yMin;
    private int yMax;

    public TableMergeBean() {
    }

    /**
     * For example, rows 1 to 2 and columns 0 to 3 give (1, 2, 0, 3). A single cell has min equal
     * to max on both axes.
     */
    public TableMergeBean(int xMin, int xMax, int yMin, int yMax) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }

    public int getxMin() {
        return xMin;
    }

    public void setxMin(int xMin) {
        this.xMin = xMin;
    }

    public int getxMax() {
        return xMax;
    }

    public void setxMax(int xMax) {
        this.xMax = xMax;
    }

    public int getyMin() {
        return yMin;
    }

    public void setyMin(int yMin) {
        this.yMin = yMin;
    }

    public int getyMax() {
        return yMax;
    }

    public void setyMax(int yMax) {
        this.yMax = yMax;
    }
}
