package com.telrovex.app.printer;

/**
 * 位图块打印机：打印偏移只作用于横向
 */
public class PrintCanvasAdapter extends BitmapBlockPrinter {
}
