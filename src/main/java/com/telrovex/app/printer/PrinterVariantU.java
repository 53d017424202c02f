/*
 * Gives PrintHelper the limits of one printer model: at most 800 buffered rows, a row data width
 * of 12, and data protocol 1.
 */
package com.telrovex.app.printer;

/**
 * 便携标签机（9毫米打印高度），走打印引擎协议
 */
public class PrinterVariantU extends PrintHelper {

    @Override
    protected int getMaxBufferRowCount() {
        return 800;
    }

    @Override
    protected int getMaxRowDataWidth() {
        return 12;
    }

    @Override
    public int getDataProtocol() {
        return 1;
    }
}
