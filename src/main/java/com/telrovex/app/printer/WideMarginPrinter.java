/*
 * Gives LabelPrintHelper the limits of one printer model: at most 800 buffered rows, a row data
 * width of 48, and data protocol 1.
 */
package com.telrovex.app.printer;

/**
 * 宽边距标签机：打印时按宽边距裁剪，走打印引擎协议
 */
public class WideMarginPrinter extends LabelPrintHelper {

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
