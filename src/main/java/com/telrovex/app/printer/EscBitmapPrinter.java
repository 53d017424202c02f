/*
 * Converts the print bitmap into a one-bit raster command stream, sends it, and then waits for the
 * printer to finish. startPrintJob turns the inherited darkness, speed and copies settings into
 * the header commands. It sends the stream through sendBytesRange with this class's chunk offset
 * and size, then polls the device's returned data for a completion code.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;

import app.printer.core.PrintCommandUtils;

import java.util.ArrayList;

public class EscBitmapPrinter extends LabelRenderer {


    /**
     * Speed is limited to 1..5 and density to 1..10 before they enter the header; density is sent
     * multiplied by 10, so 7 becomes 70.
     */
    private byte[] buildRasterData(Bitmap bitmap, int speed, int density, int amount) {
        if (speed < 1) speed = 1;
        if (speed > 5) speed = 5;
        if (density < 1) density = 1;
        if (density > 10) density = 10;
        if (bitmap == null) return null;

        ArrayList<Byte> bs = new ArrayList<>();
        bs = PrintCommandUtils.byteAddAllByteArrayList(bs, new byte[]{});
        bs = PrintCommandUtils.byteAddAllByteArrayList(bs, new byte[]{});
        byte[] cmd = new byte[]{
                0x1b, 0x40,
                0x1a, 0x33, (byte) speed,
                0x1a, 0x35, (byte) (density * 10),
                0x1a, 0x37, (byte) 150,
                0x1a, 0x38, (byte) amount,
                0x1a, 0x39, (byte) 0x01,
                0x1a, 0x3a, (byte) 0x02
        };
        bs = PrintCommandUtils.byteAddAllByteArrayList(bs, cmd);
        boolean emptyRow = false;
        int lineCount = 0;
        int byteNum = 0;
        int[] temp = {};
        int newLineCount = 0;
        int data = 0x00;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Only whole bytes of each row are packed: a 203-pixel-wide bitmap gives 25 bytes, and its
        // last 3 columns are not sent.
        final int amountHPixel = (int) Math.floor(width / 8f);
        ArrayList<Byte> lineData = new ArrayList<>();
        int curPixel = 0;
        byte[] eachLineData;
        // blank rows become paper feeds, printed rows are sent in blocks
        for (int y = 0; y < height; y++) {
            eachLineData = new byte[amountHPixel];
            byteNum = 0;
            emptyRow = true;
            while (byteNum < amountHPixel) {
                for (int offset = 0; offset < 8; offset += 1) {
                    final int pixelColor = bitmap.getPixel((byteNum * 8) + offset, (y));
                    int gray = PrintCommandUtils.toGray(pixelColor);
                    if (gray < 200) {
                        data = data + temp[offset];
                    }
                    // A pixel with gray below 200 counts as black; the leftmost pixel of each
                    // group of 8 lands in bit 7, because 0x80 is shifted right by its offset.
                    curPixel = gray < 200 ? 0x80 : 0x00;
                    data = data | (curPixel >> offset);
                }
                if (data > 0) emptyRow = false;
                eachLineData[byteNum] = (byte) data;
                byteNum += 1;
                data = 0;
            }

            // Runs of blank rows become 0x1b 0x4a feeds of the run length. A feed is sent at 255
            // because the length fits in one byte, and any remaining run is sent on the last row.
            if (emptyRow) {
                lineCount++;
                if (y == height - 1) {
                    bs = PrintCommandUtils.byteAddAllByteArrayList(bs, new byte[]{0x1b, 0x4a, (byte) lineCount});
                } else {
                    if (lineCount == 255) {
                        bs = PrintCommandUtils.byteAddAllByteArrayList(bs, new byte[]{0x1b, 0x4a, (byte) lineCount});
                        lineCount = 0;
                    }
                }
                // A blank row ends a run of printed rows, so their buffered data is appended
                // before any later feed.
                if (newLineCount > 0) {
                    bs = PrintCommandUtils.byteAddAllByteArrayList(bs, new byte[]{});
                    bs.addAll(lineData);
                    lineData.clear();
                    newLineCount = 0;
                }
            } else {
                newLineCount++;
                if (lineCount > 0)
                    bs = PrintCommandUtils.byteAddAllByteArrayList(bs, new byte[]{0x1b, 0x4a, (byte) lineCount});
                lineData = PrintCommandUtils.byteAddAllByteArrayList(lineData, eachLineData);
                // Printed rows are buffered and written out every 65535 rows; lineCount resets
                // because the blank run has ended.
                if (newLineCount == 65535) {
                    bs = PrintCommandUtils.byteAddAllByteArrayList(bs, new byte[]{});
                    bs.addAll(lineData);
                    lineData.clear();
                    newLineCount = 0;
                }
                lineCount = 0;
            }
        }
        // Writes out rows still buffered when the bitmap ends on a printed row.
        if (newLineCount > 0) {
            bs = PrintCommandUtils.byteAddAllByteArrayList(bs, new byte[]{});
            bs.addAll(lineData);
        }
        bs = PrintCommandUtils.byteAddAllByteArrayList(bs, new byte[]{});
        byte[] bytes = new byte[bs.size()];
        for (int i = 0; i < bs.size(); i++) {
            bytes[i] = bs.get(i);
        }
        return bytes;
    }

    @Override
    protected int getChunkSize() {
        return 3072 / 2;
    }

    @Override
    protected int getChunkOffset() {
        return 25;
    }

    @Override
    protected void startPrintJob() {
        // Adds one to the stored darkness and speed, and a result of 0 or below falls back to 5.
        int printDensity2 = printDarkness + 1;
        int printSpeed2 = printSpeed + 1;
        if (printSpeed2 <= 0) {
            printSpeed2 = 5;
        }
        if (printDensity2 <= 0) {
            printDensity2 = 5;
        }
        sendBytesRange(buildRasterData(printBitmap, printSpeed2, printDensity2, copies), getChunkOffset(), getChunkSize());
        boolean waitingPrintComplete = true;
        byte[] data;
        String hex;
        // Polling ends on stopPrintNextPage, when isExecutable() turns false, or when the reply as
        // hex equals one of the two completion strings.
        while (isExecutable() && waitingPrintComplete) {
            if (stopPrintNextPage) {
                waitingPrintComplete = false;
            } else {
                data = deviceManager.getReturnData();
                if (data != null) {
                    hex = PrintCommandUtils.bytes2HexString(data);
                    if ("123456".equals(hex) || "1234".equals(hex)) waitingPrintComplete = false;
                }
            }
        }
    }
}
