/*
 * Keeps BitmapBlockPrinter's output but reports 512 and 60 as chunk values whatever useCompression
 * holds.
 */
package com.telrovex.app.printer;

public class ChunkedBitmapPrinter extends BitmapBlockPrinter{

    @Override
    protected int getChunkSize() {
        return 512;
    }

    @Override
    protected int getChunkOffset() {
        return 60;
    }
}
