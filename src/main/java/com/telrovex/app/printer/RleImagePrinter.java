/*
 * Prints a label as a run-length stream of row commands. printBitmapRle compresses the bitmap,
 * encodes each row through PrintCommandUtils and collapses runs. The first row and its repeats
 * become one framed command, later distinct rows are followed by a repeat count, and blank runs by
 * a count. The stream is sent in one call, and the thread then sleeps in proportion to the row
 * count before the compressed bitmap is recycled.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;

import app.printer.core.PrintCommandUtils;
import h.k.c.log.Logger2;

import java.util.Arrays;

public class RleImagePrinter extends LabelRenderer {

    /**
     * Counts up to 192 take one byte. Larger counts take two, with the top two bits of the first
     * byte set, so 300 gives 0xC1, 0x2C. Counts must stay below 16384 for the high part to fit the
     * six remaining bits.
     */
    private byte[] lenToBytes(int len) {

        byte[] lenBytes = null;
        if(len > 192)
        {
            lenBytes =  new byte[2];
            lenBytes[0] = (byte) ((len >> 8) | 192);
            lenBytes[1] = (byte) (len & 0xFF);
        }else
        {
            lenBytes =  new byte[1];
            lenBytes[0] = (byte) len;
        }

        return lenBytes;
    }

    /**
     * Frame layout: 31, 33, a length byte, the count bytes, the row bytes without arr[1], then a
     * checksum. A 3-byte row with total 5 gives [31, 33, 3, 5, arr[0], arr[2], checksum], where 3
     * = 3 - 1 + 1 payload bytes.
     */
    private byte[] lineAdd(byte[] arr,int total){
        byte[] lenBytes = lenToBytes(total);

        byte[] order = new byte[3 + lenBytes.length + arr.length];

        order[0] = 31;
        order[1] = 33;
        int dataLen = arr.length -1 +lenBytes.length;
        order[2] = (byte)dataLen;
        int pos = 3;
        for (int j = 0; j < lenBytes.length; j++) {
            int index = pos + j;
            order[index] = lenBytes[j];
        }
        pos += lenBytes.length;

        for (int j = 0; j < arr.length; j++) {
            if (j == 1) {
                continue;
            }
            order[pos] = arr[j];
            pos++;
        }

        // Sums every byte after the first while the checksum slot is still 0. Masking with 255
        // turns the signed byte sum into its value modulo 256, and the checksum is 255 minus that
        // value.
        int sum = 0;
        for (int j = 1; j < order.length; j++) {
            sum = (sum + order[j]);
        }
        int checksum = 255 - (sum & 255);
        order[pos] = (byte)checksum;
        return order;
    }

    /**
     * Counters start at -1 to mean none, so each count written is the number of extra occurrences.
     * For rows A, A, B, blank, blank, C, the stream gets lineAdd(A, 1) when B arrives, B when the
     * first blank arrives, count 1 for the two blanks when C arrives, and C as the last row.
     */
    private void printBitmapRle(Bitmap mBitmap, int nMode, int nPaperWidth, int nDarkness, int nSpeed, int pageType) {
        if (nDarkness <= 0) {
            nDarkness = 6;
        }
        if (nSpeed <= 0) {
            nSpeed = 3;
        }

        Bitmap cmpBm = PrintCommandUtils.compressBitmap(mBitmap,nMode,nPaperWidth);
        try {
            byte[] resByteArr = new byte[0];
            int height = cmpBm.getHeight();
            byte[] lastByteArr = new byte[0];
            byte[] lastBeforeBeforeByteArr = new byte[0];
            int count_total = -1;
            int blankTotal = -1;
            int repeatTotal = -1;
            boolean firstRowFlag = true;
            for (int i = 0; i < height; i++) {
                byte[] tmp_arr = PrintCommandUtils.bitmapRowToBytesArrayPressed80DC(cmpBm, i);
                // Two-byte rows starting with 21 make up the blank runs counted in blankTotal.
                if (tmp_arr.length == 2 && tmp_arr[0] == 21) {
                    // A blank row that arrives while the first-row phase is still open closes it
                    // through firstRowWithArr80DC. Otherwise the preceding row is flushed, unless
                    // it was itself part of a blank run.
                    if(lastBeforeBeforeByteArr.length>0 && firstRowFlag && count_total!=-1){
                        resByteArr = concatBytes(resByteArr, PrintCommandUtils.firstRowWithArr80DC(lastBeforeBeforeByteArr, count_total));
                        firstRowFlag = false;
                    }else {
                        if (lastByteArr.length > 0 && blankTotal==-1) {
                            resByteArr = concatBytes(concatBytes(resByteArr, new byte[]{}), lastByteArr);
                        }
                    }

                    blankTotal++;
                    // Any pending repeat count for the row before the blank run is written right
                    // after that row.
                    if (repeatTotal != -1 && lastByteArr.length > 0 && i!=1) {
                        resByteArr = concatBytes(concatBytes(resByteArr, new byte[]{}), lenToBytes(repeatTotal));
                    }
                    if(i==height-1){
                        resByteArr = concatBytes(concatBytes(resByteArr, new byte[]{}), lenToBytes(blankTotal));
                    }
                    repeatTotal = -1;
                } else {
                    //----------------连续空白行--------------------
                    if (blankTotal != -1) {
                        resByteArr = concatBytes(concatBytes(resByteArr, new byte[]{}), lenToBytes(blankTotal));
                    }
                    // Until a different row appears, identical leading rows only raise
                    // count_total. The first row that differs emits the first row with that count
                    // and ends the phase.
                    if (firstRowFlag) {
                        if(  !Arrays.equals(tmp_arr, lastBeforeBeforeByteArr) && count_total!=-1 ){
                            //首行连同重复次数一起输出
                            resByteArr = concatBytes(resByteArr, lineAdd(lastBeforeBeforeByteArr, count_total));
                            firstRowFlag = false;
                        }else {
                            count_total++;
                            if(i==height-1){
                                resByteArr = concatBytes(resByteArr, lineAdd(tmp_arr, count_total));
                            }
                        }

                        //第一行保存
                        lastBeforeBeforeByteArr = tmp_arr;
                    }
                else
                {

                    // A row equal to the previous one only raises repeatTotal. A different row
                    // flushes the previous row and its repeat count, unless the previous row was
                    // blank.
                    if (Arrays.equals(tmp_arr, lastByteArr))
                    {
                        repeatTotal++;
                        if(i==height-1){
                            resByteArr = concatBytes(concatBytes(concatBytes(concatBytes(resByteArr, new byte[]{}), lastByteArr), new byte[]{}), lenToBytes(repeatTotal));
                        }
                    }
                    else
                    {
                        if (lastByteArr.length > 0 && blankTotal==-1) {
                            resByteArr = concatBytes(concatBytes(resByteArr, new byte[]{}), lastByteArr);
                            if (repeatTotal != -1) {
                                resByteArr = concatBytes(concatBytes(resByteArr, new byte[]{}), lenToBytes(repeatTotal));
                            }
                        }
                        if(i==height-1){
                            resByteArr = concatBytes(concatBytes(resByteArr, new byte[]{}), tmp_arr);
                        }
                        repeatTotal = -1;
                    }
                }
                    blankTotal = -1;
                }
                lastByteArr = tmp_arr;
            }

            resByteArr = concatBytes(concatBytes(new byte[]{}, resByteArr), new byte[]{});


            // Sends the whole stream with arguments 100 and 512, then waits height*8 ms before
            // returning, which is 1920 ms for 240 rows.
            sendBytesRange(resByteArr, 100, 512);


            try {
                Thread.sleep(cmpBm.getHeight() * 8);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        } finally {
            // The compressed bitmap is recycled here, so cmpBm must not be used after this method.
            if (cmpBm != null &&
                    !cmpBm.isRecycled()) {
                cmpBm.recycle();
            }
        }


    }

    @Override
    protected int toPageTypeCode(int backupTapePosition) {
        switch (label.printInfo.PageType) {
            case 1:
                return 2;
            case 2:
                return 0;
            case 3:
                return 2;
            case 4:
                return 3;
        }

        return 0;
    }

    @Override
    protected void startPrintJob() {
        Logger2.i("send print data");

        int pageType = toPageTypeCode(label.printInfo.PageType);
        // Darkness and speed come from the base fields printDarkness and printSpeed, and zero or
        // negative values become 6 and 3 inside printBitmapRle.
        printBitmapRle(printBitmap, printBitmap.getWidth() / 8, printBitmap.getHeight() / 8, printDarkness, printSpeed,pageType);

    }
}
