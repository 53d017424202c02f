package com.telrovex.app.printer;

/**
 * 缓冲区类打印
 */
public class BufferedPrinter extends BitmapBlockPrinter {

    /**
     * 分块大小
     *
     * @return 块大小
     */
    @Override
    protected int getChunkSize() {
        return 512;
    }

    /**
     * 偏移
     *
     * @return 偏移值
     */
    @Override
    protected int getChunkOffset() {
        return 100;
    }

}
