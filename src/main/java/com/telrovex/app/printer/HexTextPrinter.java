/*
 * Sends a label as a text command script. The bitmap is packed into uppercase hex, one bit per
 * pixel, after a header line with height and copies and a PAGE-WIDTH line. Large images are split
 * into row blocks of at most 2048 hex characters, each with its byte width, row count and start
 * offset. A sensing line chosen by page type, FORM unless the page type is 2, and PRINT close the
 * script before it is sent.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;

import h.k.c.log.Logger2;

import java.io.UnsupportedEncodingException;

public class HexTextPrinter extends LabelRenderer {

    /**
     * Each row yields ceil(width/8) bytes, which is 2*ceil(width/8) hex characters. A pixel equal
     * to -1 (opaque white as an Android ARGB int) gives a 0 bit and any other pixel gives a 1,
     * with the leftmost pixel in the highest bit.
     */
    private String bitmapToHex(Bitmap bitmap) {
        String hexStr = "";
        for (int i = 0; i < bitmap.getHeight(); i++) {
            int excess = bitmap.getWidth() % 8;
            for (int j = 0; j < (bitmap.getWidth() - excess); j += 8) {
                int c1 = (bitmap.getPixel(j + 0, i) == -1) ? 0 : 128;
                int c2 = (bitmap.getPixel(j + 1, i) == -1) ? 0 : 64;
                int c3 = (bitmap.getPixel(j + 2, i) == -1) ? 0 : 32;
                int c4 = (bitmap.getPixel(j + 3, i) == -1) ? 0 : 16;
                int c5 = (bitmap.getPixel(j + 4, i) == -1) ? 0 : 8;
                int c6 = (bitmap.getPixel(j + 5, i) == -1) ? 0 : 4;
                int c7 = (bitmap.getPixel(j + 6, i) == -1) ? 0 : 2;
                int c8 = (bitmap.getPixel(j + 7, i) == -1) ? 0 : 1;
                int result = c1 + c2 + c3 + c4 + c5 + c6 + c7 + c8;
                hexStr += byteToHex((byte) result);
            }
            if (excess > 0) {
                int result = 0;
                // Leftover pixels are read from the right edge inward, and the rightmost one goes
                // to bit 7.
                for (int k = 0; k < excess; k++) {
                    int c = (bitmap.getPixel(bitmap.getWidth() - k - 1, i) == -1) ? 0 : (int) Math.pow(2.0d, (7 - k));
                    result = (int) (((double) result) + c);
                }
                hexStr += byteToHex((byte) result);
            }
        }
        return hexStr;
    }

    /**
     * Each nibble becomes one ASCII character: 0–9 are ORed with 48 to give '0'–'9', and 10–15
     * have 55 added to give 'A'–'F'.
     */
    private String byteToHex(byte b) {
        byte hi = (byte) ((b & 240) >> 4);
        byte lo = (byte) (b & 15);
        if (hi >= 0 && hi <= 9) {
            hi = (byte) (hi | 48);
        }
        if (hi >= 10 && hi <= 15) {
            hi = (byte) (((hi + 65) - 10) );
        }
        if (lo >= 0 && lo <= 9) {
            lo = (byte) (lo | 48);
        }
        if (lo >= 10 && lo <= 15) {
            lo = (byte) (((lo + 65) - 10));
        }
        byte[] dataHex = {hi, lo};
        try {
            return new String(dataHex, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void startPrintJob() {
        Logger2.i("Printer86DC start print");
        // Byte width rounded up, matching the bytes bitmapToHex writes per row.
        int dyByte = this.printBitmap.getWidth() / 8;
        if (this.printBitmap.getWidth() % 8 != 0) {
            dyByte++;
        }
        String writeStr = "";
        String writeStr2 = (writeStr + this.printBitmap.getHeight() + " " + this.copies + "\r\n") + "PAGE-WIDTH " + this.printBitmap.getWidth() + " \r\n";
        String bMapStr = bitmapToHex(this.printBitmap);
        if (bMapStr.length() > 2048) {
            // Rounding the row count down to an even number keeps each block a whole number of
            // rows, since one row is 2*dyByte characters. For width 384, dyByte is 48 and
            // prePrintCount is 42, so a block holds 2016 characters, which is 21 rows, and
            // posPrintH moves on by 21 per block.
            int prePrintCount = 2048 / dyByte;
            if (prePrintCount % 2 == 1) {
                prePrintCount--;
            }
            int mediumMaxNum = prePrintCount * dyByte;
            int pos = 0;
            int posPrintH = 0;
            while (pos < bMapStr.length()) {
                // The final, shorter block takes whatever remains, and its count field is the
                // remaining length divided by dyByte.
                if (bMapStr.length() - pos < mediumMaxNum) {
                    writeStr2 = writeStr2 +  "" + dyByte + " " + ((bMapStr.length() - pos) / dyByte) + " 0" + " " + posPrintH + " " + bMapStr.substring(pos) + "\r\n";
                } else {
                    writeStr2 = writeStr2 + "" + dyByte + " " + prePrintCount + " 0" + " " + posPrintH + " " + bMapStr.substring(pos, pos + mediumMaxNum) + "\r\n";
                }
                pos += mediumMaxNum;
                posPrintH += prePrintCount / 2;
            }
        } else {
            writeStr2 = writeStr2 + ""  + dyByte + " " + this.printBitmap.getHeight() + " 0" + " 0" + " " + bitmapToHex(this.printBitmap) + "\r\n";
        }
        if(label.printInfo.PageType==2) {
            writeStr2 = writeStr2 + "POSTFEED 0 \r\n";
        } else if(label.printInfo.PageType==4) {
            writeStr2 = writeStr2 + "BAR-SENSE \r\n";
        } else {
            writeStr2 = writeStr2 + "GAP-SENSE \r\n";
        }
        if(label.printInfo.PageType!=2) {
            writeStr2 = writeStr2 + "FORM \r\n";
        }
        String writeStr3 = writeStr2 + "PRINT\r\n";
        sendBytesRange(writeStr3.getBytes(), 15, 512);
    }
}
