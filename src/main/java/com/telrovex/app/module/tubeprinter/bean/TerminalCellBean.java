/*
 * Pairs a cell's text with a width and supports shallow copying through clone.
 */
package com.telrovex.app.module.tubeprinter.bean;

/**
 * 终端单元
 */
public class TerminalCellBean implements Cloneable {

    private String content;
    /**
     * The default of 5 only survives the no-argument constructor; the two-argument one overwrites
     * it.
     */
    private int width = 5;

    public TerminalCellBean(String content, int width) {
        this.content = content;
        this.width = width;
    }

    public TerminalCellBean() {

    }

    /**
     * super.clone copies both fields; sharing the String is harmless since strings are immutable.
     */
    @Override
    public TerminalCellBean clone() throws CloneNotSupportedException {
        return (TerminalCellBean) super.clone();
    }

    public String getContent() {
        return content;
    }

    public int getWidth() {
        return width;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
