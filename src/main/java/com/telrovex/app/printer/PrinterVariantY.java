/*
 * Gives PrintHelper the limits of one printer model: at most 800 buffered rows, a row data width
 * of 48, and data protocol 1.
 */
package com.telrovex.app.printer;

/**
 * 便携标签机（Y系列），走打印引擎协议
 */
public class PrinterVariantY extends PrintHelper {

    @Override
    protected int getMaxBufferRowCount() {
        return 800;
    }

    @Override
    protected int getMaxRowDataWidth() {
        return 48;
    }

    @Override
    public int getDataProtocol() {
        return 1;
    }
}
