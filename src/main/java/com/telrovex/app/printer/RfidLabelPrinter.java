/*
 * Prints labels on the RFID-capable model. startPrintJob polls the printer until it is idle with
 * buffer room, then flushes. In RFID mode it then reads the loaded tag's type and UID, shortens
 * the content to the tag's capacity, wraps it in an NDEF text record and sends it as block write
 * frames, printing an error label and retrying when a write is not acknowledged. After that it
 * prints the label bitmap. Bitmaps pass through initBitmapData, which packs raster rows into
 * packets of up to 254 rows behind a job header, then through printBitmapPages, which sends each
 * packet and waits for buffer room. Every status reply is matched on the 0x1D 0x28 0x4C prefix and
 * byte 6.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.view.stv.core.Label;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import config.BasePrinter;
import app.printer.core.PrintCommandUtils;
import listener.PrintStatusListener;
import printer.bytes.ByteUtils;
import h.k.c.log.Logger2;
import app.printer.core.status.PrintStatus;

/**
 * Label printer that can also write RFID label content (6068DC model).
 */
public class RfidLabelPrinter extends LabelRenderer {

    /**
     * Flags the shared device manager as the 6068DC model before any print job runs.
     */
    public RfidLabelPrinter() {
        deviceManager.setIs6068DC(true);
    }

    /**
     * Returns packets of encoded rows. Slot 0 holds the job header followed by paramData, and
     * slots 1..currentPageIndex hold the row packets. Each packet takes at most 254 rows, since
     * the counter is reset as soon as it reaches 254. For a 600-row bitmap the array has 600/254+2
     * = 4 slots, enough for three packets because at most one row is written per bitmap row.
     */
    private byte[][] initBitmapData(Bitmap bitmap, int pageType, int totalPages, int curPage, byte[] paramData) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[][] dataArray = new byte[bitmap.getHeight() / 254 + 2][];

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int currentDataByte_page = width / 8;       // bytes per row

        int currentPageIndex = 1;                    // index 0 holds the print header
        int currentBitmapLine = 0;                // trailing blank rows
        int currentOrderNum = 0;                // rows in the current packet

        byte[] bitmapData;
        boolean flag = true;   // still in the leading blank rows
        int space = 0;         // blank rows waiting to be written
        int last = 0;          // last leading blank row
        try {
            // Leading blank rows are written at once. Once a non-blank row has appeared, blank
            // rows are only counted in space, so a run of blank rows is emitted only when another
            // non-blank row follows it.
            for (int i = 0; i < height; ++i) {
                bitmapData = PrintCommandUtils.bitmapRowToBytesArrayNoPressed(bitmap, i, false);
                // a 2-byte row starting with 21 is a blank row
                if (bitmapData.length == 2 && bitmapData[0] == 21) {
                    if (!flag) {
                        space++;
                        continue;
                    }
                    byteArrayOutputStream.write(PrintCommandUtils.ORDER_ONE_LINE);
                    last = i;
                    // Closing a packet at 254 rows and opening a fresh stream keeps every slot
                    // within the per-packet row count that the header describes.
                    if (++currentOrderNum >= 254) {        // packet full, start a new one
                        dataArray[currentPageIndex] = byteArrayOutputStream.toByteArray();
                        byteArrayOutputStream.close();
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        currentOrderNum = 0;
                        currentPageIndex++;
                    }
                    continue;
                }
                // write the blank rows held back before this row
                for (int m = 0; m < space; m++) {
                    byteArrayOutputStream.write(PrintCommandUtils.ORDER_ONE_LINE);
                    if (++currentOrderNum >= 254) {
                        dataArray[currentPageIndex] = byteArrayOutputStream.toByteArray();
                        byteArrayOutputStream.close();
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        currentOrderNum = 0;
                        currentPageIndex++;
                    }
                }
                // The held-back blank rows have now been written, so the counter restarts for the
                // next gap.
                space = 0;
                byteArrayOutputStream.write(bitmapData);
                ++currentOrderNum;
                if (currentOrderNum >= 254) {
                    dataArray[currentPageIndex] = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.close();
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    currentOrderNum = 0;
                    currentPageIndex++;
                }
                // From here on, blank rows are deferred instead of written.
                flag = false;
            }
            // Scans back from the bottom until the first non-blank row, but never past the last
            // leading blank row. An all-blank bitmap has last = height-1, so nothing is counted.
            for (int j = height - 1; j > last; j--) {    // count the trailing blank rows
                bitmapData = PrintCommandUtils.bitmapRowToBytesArrayNoPressed(bitmap, j, false);
                if (bitmapData.length == 2 && bitmapData[0] == 21) {
                    currentBitmapLine++;
                    // With page type 2 the trailing blank rows are still sent, because the main
                    // loop held them back in space and never flushed them.
                    if (pageType == 2) {
                        byteArrayOutputStream.write(PrintCommandUtils.ORDER_ONE_LINE);
                        currentOrderNum++;
                        if (currentOrderNum >= 254) {
                            dataArray[currentPageIndex] = byteArrayOutputStream.toByteArray();
                            byteArrayOutputStream.close();
                            byteArrayOutputStream = new ByteArrayOutputStream();
                            currentOrderNum = 0;
                            currentPageIndex++;
                        }
                    }
                } else {
                    break;
                }
            }
            // If the previous packet closed at exactly 254 rows, this slot receives an empty
            // stream, and the end command still lands in it.
            dataArray[currentPageIndex] = byteArrayOutputStream.toByteArray();
            // The header's row count leaves out the trailing blank rows. With height 600 and 40
            // trailing blank rows, 560 rows give a remainder of 48 and a multiple of 2 (560 =
            // 2*256 + 48).
            int curBitmapLine = bitmap.getHeight() - currentBitmapLine;
            int curPrintOrderNum = curBitmapLine % 256;
            int curPrintOrderTimes = curBitmapLine / 256;
            // Page type 2 reports the full height, for example 600 giving 88 and 2, which matches
            // the trailing rows it wrote above.
            if (pageType == 2) {
                curPrintOrderNum = bitmap.getHeight() % 256;
                curPrintOrderTimes = bitmap.getHeight() / 256;
            }
            // Sums the packet bytes, leaving out the header slot. The total is then split into
            // four bytes, low byte first. For 70000 (0x011170) the bytes are 0x70, 0x11, 0x01,
            // 0x00.
            int allorderLen = 0;
            for (int k = 1; k <= currentPageIndex; k++) {
                allorderLen += dataArray[k].length;
            }
            int ByteOne = allorderLen & 0xFF;
            int ByteTwo = (allorderLen >> 8) & 0xFF;
            int ByteThree = (allorderLen >> 16) & 0xFF;
            int ByteFour = (allorderLen >> 24) & 0xFF;
            // Any extra command bytes from the caller follow the header in slot 0. A null or empty
            // array leaves only the header.
            if (paramData != null && paramData.length > 0) {
                dataArray[0] = paramData;
            } else {
                dataArray[0] = new byte[0];
            }
            // header goes in front of the first packet, end command after the last one
            dataArray[0] = concatN(PrintCommandUtils.initPrintOrder(curPrintOrderNum, curPrintOrderTimes, 0, 0, currentDataByte_page, 0, totalPages, curPage, ByteOne, ByteTwo, ByteThree, ByteFour), dataArray[0]);
            // The end command is appended only to the last slot, so the printer sees the job end
            // after the final packet.
            dataArray[currentPageIndex] = concatN(dataArray[currentPageIndex], PrintCommandUtils.ORDER_END_CMD);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dataArray;
    }

    /** Shortens the content until its UTF-8 form fits the label's capacity. */
    private String truncateRfidContent(String str, String msgdata){
        String oldstr = msgdata;
        byte[] buffer = new byte[0];
        try {
            buffer = oldstr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Capacity in bytes is pkgLen*blockLen: 2880 for "0002"/"0200", 720 for "0004"/"0400", and
        // 140 for any other type string.
        final int blockLen;
        final int pkgLen;
        switch (str) {
            case "0002", "0200" -> {
                blockLen = 16;
                pkgLen = 180;
            }
            case "0004", "0400" -> {
                blockLen = 16;
                pkgLen = 45;
            }
            default -> {
                blockLen = 4;
                pkgLen = 35;
            }
        }

        // Content longer than 0xEA (234) bytes reserves 15 bytes instead of 10.
        int len = 10; // bytes reserved besides the content
        if (buffer.length > 0xEA) {
            len = 15;
        }
        // Example for the default type with 150 bytes of content: 150+10 = 160 exceeds 140, so the
        // text is cut until its UTF-8 form is at most 130 bytes.
        if(buffer.length+len > pkgLen*blockLen){
            int maxUTF_8_Len = pkgLen*blockLen-len;
            oldstr = msgdata;
            // Drops one character from the end per step and re-encodes, because a character may
            // take several UTF-8 bytes. The loop stops at length 1, so an empty string is never
            // tried.
            for(int i=msgdata.length()-1;i>0;i--){
                oldstr = oldstr.substring(0,i);
                try {
                    buffer = oldstr.getBytes("UTF-8");
                    if (buffer.length <= maxUTF_8_Len){
                        return oldstr;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // If even one character is too large, that one-character string is returned.
            return oldstr;
        }

        return msgdata;
    }

    /** Builds the write frames for the given label type; unsupported types give no frames. */
    private byte[][] buildRfidWriteFrames(String rfidTypeHex, String content) {
        // Truncation uses the same type string as frame selection, so the record is sized for the
        // tag that will be written.
        String truncated = truncateRfidContent(rfidTypeHex, content);
        byte[] ndef = buildNdefTextRecord(truncated);
        // Only the two type pairs below produce frames. Any other type returns this empty array,
        // which isAllFramesAcknowledged treats as a failed write.
        byte[][] frames = new byte[0][0];
        switch (rfidTypeHex) {
            case "0400":
            case "0004":
                frames = buildBlockFrames((byte) 0x3A, ndef);
                break;
            case "4400":
            case "0044":
                frames = buildCommandFrames((byte) 0x3A, ndef);
                break;
            default:
                break;
        }
        return frames;
    }

    /** Splits the data into 4-byte pieces, each padded to 16 bytes, starting at block 4. */
    private byte[][] buildCommandFrames(byte cmd, byte[] ndef) {
        byte[] h = new byte[]{};
        if (cmd == (byte) 0x3A) {
            h[3] = (byte) 0x1A;
            h[4] = 0;
            h = concatN(h, new byte[]{});
        } else {
            h[3] = (byte) 0x13;
            h[4] = 0;
        }
        byte[] header = concatN(h, new byte[]{});

        byte[][] r;
        // The record is cut into 4-byte pieces. Each piece is zero-padded into a 16-byte buffer
        // and addressed to block i+4.
        int ndefLen = ndef.length;
        int pkgNum;
        // Example: a 10-byte record gives f=2 and d=2, so three frames go to blocks 4, 5 and 6,
        // and the last one carries bytes 8-9 followed by zeros.
        if (ndefLen > 4) {
            int f = ndefLen % 4;
            int d = ndefLen / 4;
            pkgNum = (f != 0) ? (d + 1) : d;
            r = new byte[pkgNum][0];
            byte[] current;
            for (int i = 0; i < pkgNum; i++) {
                if (i < pkgNum - 1) {
                    current = copyByte(ndef, 4 * i, 4);
                } else {
                    current = copyByte(ndef, 4 * i, ndef.length - 4 * i);
                }
                byte[] crc = new byte[16];
                System.arraycopy(current, 0, crc, 0, current.length);
                // The one header array is reused for every frame. Its last byte is rewritten with
                // the block number before each concatenation.
                header[header.length - 1] = (byte) (i + 4);
                r[i] = concatN(header, crc);
            }
        } else {
            // A record of four bytes or fewer fits in one frame addressed to block 4.
            r = new byte[1][0];
            byte[] crc = new byte[16];
            System.arraycopy(ndef, 0, crc, 0, ndef.length);
            header[header.length - 1] = 0x04;
            r[0] = concatN(header, crc);
        }
        return r;
    }

    /** Splits the data into 16-byte blocks; blocks 1-3 and every block n with n % 4 == 3 carry no data. */
    private byte[][] buildBlockFrames(byte cmd, byte[] data) {
        byte[] h = new byte[]{};
        if (cmd == (byte) 0x3A) {
            h[3] = (byte) 0x1A;
            h[4] = 0;
            h = concatN(h, new byte[]{});
        } else {
            h[3] = (byte) 0x13;
            h[4] = 0;
        }
        byte[] header = concatN(h, new byte[]{});

        int dataLen = data.length;
        int f = dataLen % 0x10;
        int d = dataLen / 0x10;
        // Rounds up to whole 16-byte blocks. For example, 40 bytes give d=2 and f=8, so blockNum
        // is 3.
        int blockNum = (f != 0) ? (d + 1) : d;
        // Blocks 1-3, plus the blocks 7, 11, ..., 63 with i % 4 == 3, add up to 18 header-only
        // frames. That leaves 45 data slots among blocks 4-63, matching the pkgLen of 45 used for
        // these types. The array therefore holds exactly blockNum+18 frames while blockNum is at
        // most 45.
        byte[][] r = new byte[blockNum + 18][0];
        byte[] current = new byte[16];
        int n = 0;
        int index = 0;
        // Walks block numbers 1 to 63. The header's last byte is set to the block number for every
        // frame.
        for (int i = 1; i < 64; i++) {
            // Blocks 1, 2 and 3 get frames with the header only and no data.
            if (i == 1) {
                header[header.length - 1] = (byte) i;
                byte[] crc = new byte[0];
                crc = concatN(header, crc);
                r[n++] = crc;
            } else if (i == 2) {
                header[header.length - 1] = (byte) i;
                byte[] crc = new byte[0];
                crc = concatN(header, crc);
                r[n++] = crc;
            } else if (i == 3){
                header[header.length - 1] = (byte) i;
                byte[] crc = new byte[0];
                crc = concatN(header, crc);
                r[n++] = crc;
            } else if (i % 4 != 3) {
                if (index < blockNum - 1) {
                    current = copyByte(data, index * 16, 16);
                    header[header.length - 1] = (byte) i;
                    byte[] crc = concatN(header, current);
                    r[n++] = crc;
                    index++;
                } else if (index == blockNum - 1) {
                    current = copyByte(data, index * 16, data.length - 16 * index);
                    byte[] crc = new byte[16];
                    System.arraycopy(current, 0, crc, 0, current.length);
                    header[header.length - 1] = (byte) i;
                    byte[] crc1 = concatN(header, crc);
                    r[n++] = crc1;
                    index++;
                }
            } else {
                header[header.length - 1] = (byte) i;
                byte[] crc = new byte[0];
                crc = concatN(header, crc);
                r[n++] = crc;
            }
        }

        return r;
    }

    /**
     * Sends the frames in order and stops at the first one that gets no matching reply with byte 6
     * = 0x3A. Each frame gets up to three 1500 ms tries. A null or empty array counts as not
     * acknowledged.
     */
    private boolean isAllFramesAcknowledged(byte[][] frames) {
        if (frames != null && frames.length > 0) {
            for (int i = 0; i < frames.length; i++) {
                if (!checkResponse(frames[i], (byte) 0x3A)) return false;
            }
            return true;
        }
        return false;
    }

    /** Wraps the content in an NDEF text record ("en"). */
    private byte[] buildNdefTextRecord(String content) {
        byte[] buffer = new byte[0];
        try {
            buffer = content.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The payload length counts the text plus one status byte and the two-byte language code
        // "en". The total adds four bytes for the record header, type length, payload length and
        // type byte.
        long lengthNdef = buffer.length + 3;
        long totalLen = 4L + lengthNdef;

        byte[] out = new byte[0];
        byte[] tlt;
        // Example: "abc" gives a payload length of 6 and a total of 10, so the output is the 9
        // prefix bytes plus 3 text bytes. The short form applies while the total is at most 0xFE,
        // which means text of up to 247 bytes.
        if (totalLen > 0xFE) {
            long bagLen = totalLen + 3L;
            tlt = concatN(out, new byte[]{});
        } else {
            // The bytes are the NDEF TLV tag 0x03 and its length, then a short well-known record
            // (0xd1) of type "T" (0x54), then status byte 0x02 for a two-letter language code,
            // then "en".
            tlt = concatN(out, new byte[]{
                    (byte) 0x03, (byte) totalLen,
                    (byte) 0xd1, (byte) 0x01, (byte) lengthNdef,
                    (byte) 0x54, (byte) 0x02, (byte) 0x65, (byte) 0x6E
            });
        }
        out = concatN(tlt, buffer);
        out = concatN(out, new byte[]{});
        return out;
    }

    /** Reads the type and UID of the loaded label. */
    protected PrintStatus queryLabelInfo() {
        PrintStatus printStatus = new PrintStatus();
        int i = 0;
        // Up to three requests, each waiting 2000 ms. The first reply that matches wins.
        while (i < 3) {
            byte order[] = new byte[]{};
            byte[] data = sendBytesAndRead(order, 2000);
            // A label-info reply carries 0x38 in byte 6 and 0 in byte 7, which sets it apart from
            // the status reply handled in queryPrintStatus.
            if (data != null && data.length >= 8 && data[0] == 0x1D && data[1] == 0x28 &&
                    data[2] == 0x4C && data[6] == 0x38 && data[7] == 0x00) {
                if (data.length >= 8) {
                    // Because the match requires byte 7 to be 0, a matched reply always sets
                    // printType to 0. startPrintJob checks for that value.
                    printStatus.printType = data[7];
                }
                if (data.length >= 10) {
                    printStatus.labelType = PrintCommandUtils.bytes2HexString(new byte[]{data[8], data[9]});
                }
                // UID runs from byte 10 up to, but not including, the last byte
                if (data.length > 10) {
                    // Example: an 18-byte reply gives 18-10-1 = 7 UID bytes, taken from bytes 10
                    // to 16.
                    printStatus.labelUID = PrintCommandUtils.bytes2HexString(
                            copyByte(data, 10, data.length - 10 - 1));
                }
                return printStatus;
            }
            i++;
        }
        return printStatus;
    }

    /** Reads the printer status; up to three tries while the job is executable. */
    protected PrintStatus queryPrintStatus() {
        PrintStatus printStatus = new PrintStatus();
        int i = 0;
        // Stops early once the job is no longer executable. If no reply matches, the returned
        // status keeps its defaults.
        while (i < 3 && isExecutable()) {
            byte order[] = new byte[]{};
            byte[] data = sendBytesAndRead(order, 2000);
            Logger2.i("" + ByteUtils.bytesToHexString(data));
            // Replies shorter than 12 bytes, or those without the prefix and a 0 in byte 6, are
            // skipped and cost one try.
            if (data == null || data.length < 12 || !(data[0] == 0x1D) || !(data[1] == 0x28) ||
                    !(data[2] == 0x4C) || !(data[6] == 0x00)) {
                Logger2.i("other data");
                i++;
                continue;
            }
            // A matched status reply always sets printType to 0. The fault flags below decide
            // whether printing may go on.
            printStatus.printType = 0;
            byte status1 = data[8];
            byte status2 = data[9];
            byte status3 = data[10];
            byte status4 = data[11];
            // first status byte
            boolean isStatus1Error1 = (status1 & 0x10) == 0x10;
            boolean isStatus1Error2 = (status1 & 0x8) == 0x8;
            boolean isStatus1Error3 = (status1 & 0x4) == 0x4;
            boolean isStatus1Error4 = (status1 & 0x2) == 0x2;
            boolean isStatus1Error5 = (status1 & 0x1) == 0x1;
            // Maps the five low bits of byte 8. For example, 0x05 sets isPaperWalkingType and
            // isPaper.
            printStatus.isPaperWalkingType = isStatus1Error5;
            printStatus.isSuspend = isStatus1Error4;
            printStatus.isPaper = isStatus1Error3;
            printStatus.isMovementType = isStatus1Error2;
            printStatus.isPrintHeadType = isStatus1Error1;

            // second status byte
            boolean isStatus2Error1 = (status2 & 0x40) == 0x40;
            boolean isStatus2Error2 = (status2 & 0x20) == 0x20;
            boolean isStatus2Error3 = (status2 & 0x08) == 0x08;
            boolean isStatus2Error4 = (status2 & 0x10) == 0x10;
            boolean isStatus2Error5 = (status2 & 0x04) == 0x04;
            boolean isStatus2Error6 = (status2 & 0x02) == 0x02;
            boolean isStatus2Error7 = (status2 & 0x01) == 0x01;
            // Only bits 0x08, 0x10 and 0x20 of byte 9 are kept. cacheSize and the page number
            // reuse bytes 10 and 11, read as unsigned values from 0 to 255.
            printStatus.isOutOfCarbonTape = isStatus2Error3;
            printStatus.isCancelPrinting = isStatus2Error4;
            printStatus.isWriteFailure = isStatus2Error2;

            // free buffer and current page number
            printStatus.cacheSize = Integer.valueOf(data[10] & 0xFF);
            printStatus.currentPrintingNumber = Integer.valueOf(data[11] & 0xFF);
            return printStatus;
        }
        return printStatus;
    }

    /** Checks that an RFID label is ready for writing. */
    protected boolean isRfidReady() {
        return checkResponse(new byte[]{}, (byte) 0x01);
    }

    /** Sends the order and expects a reply whose byte 6 equals {@code second}. */
    protected boolean checkResponse(byte[] order, byte second) {
        // Up to three sends, each waiting 1500 ms. The reply must carry the 1D 28 4C prefix, the
        // expected byte 6 and 0 in byte 7.
        int i = 0;
        while (i < 3) {
            byte[] data = sendBytesAndRead(order, 1500);
            if (data != null && data.length >= 8 && data[0] == 0x1D && data[1] == 0x28
                    && data[2] == 0x4C && data[6] == second && data[7] == 0x00) {
                return true;
            }
            i++;
        }
        return false;
    }

    /** Encodes the bitmap, sends it packet by packet and waits for buffer room after each. */
    protected void printBitmapPages(Bitmap bitmap, int totalPages, int curPage, int pageType, byte[] preOrder,
                                    PrintStatusListener listener) {
        // The bitmap passed in is replaced by the compressed one before it is encoded into
        // packets.
        bitmap = PrintCommandUtils.compressBitmap(bitmap, bitmap.getWidth() / 8, bitmap.getHeight() / 8);
        byte[][] dataArray = initBitmapData(bitmap, pageType, totalPages, curPage, preOrder);
        int i = 0;
        // Slots that are null or empty, such as an empty last packet, are skipped without sending
        // or waiting.
        while (i < dataArray.length) {
            if (dataArray[i] == null || dataArray[i].length <= 0) {
                i++;
                continue;
            }
            // A chunk size of 0 sends the whole packet in one call.
            int chunkSize = getChunkSize();
            if (chunkSize == 0) {
                chunkSize = dataArray[i].length;
            }
            sendBytesRange(dataArray[i], getChunkOffset(), chunkSize);
            i++;
            // After each packet the printer is polled again. Any fault is passed to the listener
            // and ends the page, so the remaining packets are not sent.
            while (isExecutable()) {
                PrintStatus s = queryPrintStatus();
                if (s.printType != 0 || s.isSuspend || s.isPaper || s.isMovementType
                        || s.isPrintHeadType || s.isNoGapDetected || s.isPrintHeadOverheating
                        || s.isOutOfCarbonTape || s.isCancelPrinting) {
                    if (listener != null) {
                        listener.onPrintStatusChanged(s);
                    }
                    return;
                }
                // The next packet goes out only once the printer reports at least 128 units of
                // free buffer.
                if (s.printType == 0 && s.cacheSize >= 128) break;
            }
        }
    }

    @Override
    protected void startPrintJob() {
        // wait until the printer is idle and has buffer room
        PrintStatus printStatus = null;
        // Checks faults first and reports them. Buffer room counts only when paper is not moving.
        // Otherwise it waits 500 ms and tries again, unless stopPrintNextPage is set.
        while (isExecutable()) {
            printStatus = queryPrintStatus();
            Logger2.i("" + printStatus.printType + "" + printStatus.isCancelPrinting);
            if (printStatus.printType != 0 || printStatus.isSuspend || printStatus.isPaper || printStatus.isMovementType
                    || printStatus.isPrintHeadType
                    || printStatus.isNoGapDetected || printStatus.isPrintHeadOverheating
                    || printStatus.isOutOfCarbonTape
                    || printStatus.isCancelPrinting) {
                if (printStatusCallback != null) {
                    printStatusCallback.onPrintStatusChanged(printStatus);
                }
                return;
            }
            // Being ready is reported too, so the listener also sees the status that let the job
            // start.
            if (!printStatus.isPaperWalkingType && printStatus.cacheSize >= 128) {
                if (printStatusCallback != null) {
                    printStatusCallback.onPrintStatusChanged(printStatus);
                }
                break;
            }
            try {
                Thread.sleep(500);
            } catch ( InterruptedException e)  {
                e.printStackTrace();
            }
            if (stopPrintNextPage == false) {
                continue;
            } else {
                return;
            }
        }
        // The job may stop being executable during the wait, and nothing is flushed or printed
        // after that.
        if (!isExecutable()) {
            return;
        }
        flushPrintBuffer(false);
        // RFID mode passes 4 in place of the page type code derived from the label.
        waitAfterPrint(label.rfidMode > 0 ? 4 : toPageTypeCode(label.printInfo.PageType), false);
        if (label.rfidMode > 0) {
            // write the RFID content; on failure print the error label and retry up to three times
            String data = resolveRfidContent(label.excelDataSource, lineCount);
            // If the antenna check fails, the antenna failure is reported on the last polled
            // status and nothing is printed.
            if (!isRfidReady()) {
                if (printStatusCallback != null) {
                    printStatus.isToTheAntennaFailure = true;
                    printStatusCallback.onPrintStatusChanged(printStatus);
                }
                return;
            }
            // retry counts error labels printed after failed writes. Three error labels are
            // allowed, and the fourth failure reports isWriteFailure and ends the job.
            int retry = 0;
            while (isExecutable()) {
                PrintStatus p = queryPrintStatus();
                if (p.printType != 0 || p.isSuspend || p.isPaper || p.isMovementType || p.isPrintHeadType
                        || p.isNoGapDetected || p.isPrintHeadOverheating || p.isOutOfCarbonTape
                        || p.isCancelPrinting) {
                    if (printStatusCallback != null) {
                        printStatusCallback.onPrintStatusChanged(p);
                    }
                    return;
                }
                // The write is tried only while paper is still and the buffer has room. In every
                // other case the loop sleeps 500 ms and polls again.
                if (!p.isPaperWalkingType && p.cacheSize >= 128) {
                    if (!p.isPaperWalkingType) {
                        // The error label is scaled to label.Width*8 by label.Height*8 pixels, so
                        // it can be printed in place of a label whose write failed.
                        Bitmap errorBt = BitmapUtils2.scaleMatrix(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_error_label, null),
                                label.Width * 8.0F, label.Height * 8.0F);

                        PrintStatus ps = queryLabelInfo();
                        // A printType of 0 means the label-info reply was matched. A failed query
                        // is handled like a failed write.
                        if (ps.printType == 0) {
                            // report when the content had to be shortened to fit the label
                            String outData = truncateRfidContent(ps.labelType, data);
                            // Example: if truncation turned 150 bytes into 130 for a small tag,
                            // isRFIDOverflow is set. The write still sends only the shortened
                            // text.
                            if (!TextUtils.isEmpty(data) && !data.equals(outData)) {
                                p.isRFIDOverflow = true;
                            }

                            p.isGetLabelData = true;
                            p.labelType = ps.labelType;
                            p.labelUID = ps.labelUID;
                            p.rfidContent = data;
                            if (printStatusCallback != null) {
                                printStatusCallback.onPrintStatusChanged(p);
                            }
                            // The frames are built for the reported tag type. A type with no
                            // frames makes isAllFramesAcknowledged return false, which takes the
                            // retry path.
                            byte[][] frames = buildRfidWriteFrames(ps.labelType, data);
                            // A successful write leaves the loop, and the label bitmap is printed
                            // below.
                            if (isAllFramesAcknowledged(frames)) {
                                break;
                            } else {
                                if (retry >= 3) {
                                    if (printStatusCallback != null) {
                                        p.isWriteFailure = true;
                                        printStatusCallback.onPrintStatusChanged(p);
                                    }
                                    return;
                                }
                                retry++;
                                printBitmapPages(errorBt, BasePrinter.totalPages, BasePrinter.printState, label.printInfo.PageType, new byte[0],
                                        printStatusCallback);
                            }
                        } else {
                            // The same retry limit applies when the label info could not be read.
                            if (retry >= 3) {
                                if (printStatusCallback != null) {
                                    p.isWriteFailure = true;
                                    printStatusCallback.onPrintStatusChanged(p);
                                }
                                return;
                            }
                            retry++;
                            printBitmapPages(errorBt, BasePrinter.totalPages, BasePrinter.printState, label.printInfo.PageType, new byte[0],
                                    printStatusCallback);
                        }
                    }

                }
                // After a failed attempt and its error label, the loop waits 500 ms before polling
                // and trying again. stopPrintNextPage ends the job instead.
                if (stopPrintNextPage == false) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                } else {
                    return;
                }
            }
            // The job may end during the write loop, and the label bitmap is not printed after
            // that.
            if (!isExecutable()) {
                return;
            }
        }
        // Reached without RFID mode, or after a successful write, and prints the label itself.
        printBitmapPages(printBitmap, BasePrinter.totalPages, BasePrinter.printState, label.printInfo.PageType, new byte[0],
                printStatusCallback);
    }
}
