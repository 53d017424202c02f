/*
 * Gives PrintHelper the limits of one printer model: at most 800 buffered rows, a row data width
 * of 72, and data protocol 1.
 */
package com.telrovex.app.printer;

/**
 * 宽幅便携标签机，走打印引擎协议
 */
public class PrinterVariantW extends PrintHelper {

    @Override
    protected int getMaxBufferRowCount() {
        return 800;
    }

    @Override
    protected int getMaxRowDataWidth() {
        return 72;
    }

    @Override
    public int getDataProtocol() {
        return 1;
    }
}
