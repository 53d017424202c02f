/*
 * Configures the inherited bitmap block printing with chunk size 500 and send delay 60.
 */
package com.telrovex.app.printer;

/**
 * 简单打印任务
 * 使用默认位图块打印能力实现标签渲染。
 */
public class SimplePrintJob extends BitmapBlockPrinter {

    @Override
    protected int getChunkSize() {
        return 500;
    }

    @Override
    protected int getSendDelay() {
        return 60;
    }
}
