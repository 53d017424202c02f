/*
 * Turns a label bitmap into the byte stream sent to the printer. Rows are read one at a time and
 * may be run-length compressed. The result gets a header from PrintCommandUtils.initPrintOrder and
 * ends with the end command. When getDpiForModel("41") reports 300, identical consecutive rows
 * collapse into one row plus repeat commands, and blank rows use a more compact form. Otherwise
 * every row is sent raw, except that a page type of 4 hands the job to the inherited builder. The
 * class also answers battery queries and forwards serial-port callbacks to shared defaults.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.printer.core.PrintCommandUtils;
import listener.SppCallback;
import listener.SppCallbackDefaults;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 支持自定义图片打印的打印机
 */
public class ImagePrinter extends BitmapBlockPrinter implements SppCallback {



    @Override
    protected  byte[] buildRleData(Bitmap bitmap, int printMode, int printQuality, int printDensity) {
        // bytesOrder receives every uncompressed row, and its total size becomes the four length
        // bytes in the header, so it must stay complete even when bytesData is compressed.
        ByteArrayOutputStream bytesOrder = new ByteArrayOutputStream();
        ByteArrayOutputStream bytesData = new ByteArrayOutputStream();
        // Row width in bytes at one bit per pixel; integer division drops trailing pixels beyond a
        // multiple of 8, so a 384-pixel width gives 48.
        int bLineByteCount = bitmap.getWidth() / 8;
        int nHeight = bitmap.getHeight();
        // Stays empty if an IOException occurs before the header is built, so callers get a
        // zero-length array rather than null.
        byte[] returnBytes = new byte[0];
        try {
            if (getDpiForModel("41") == 300){

                // fStartY is the length of the current run of identical rows, counting its first
                // row.
                int fStartY = 0;
                byte[] preRowOrder = null;
                byte[] rowOrder = null;

                // 1、转换图片数据为Byte[]，连续相同的行进行压缩
                for (int i = 0; i < nHeight; i++) {
                    rowOrder = readRowBytes(bitmap, i, false);
                    bytesOrder.write(rowOrder);
                    // Traced for rows A, A, A, B: the count reaches 3 on the third A, the
                    // differing B flushes A with two repeats, and B is then written alone because
                    // it is the last row.
                    if (i == 0 || Arrays.equals(rowOrder, preRowOrder)) { // 如果是第一行或与上一行相同的数据
                        fStartY++;
                        // 如果到最后一行并且数据没有改变
                        if (i == (nHeight - 1)){
                            // A one-row bitmap is written as is, with no repeat command.
                            if (i == 0){
                                bytesData.write(rowOrder);
                            }else {
                                // Blank rows carry their count inside the row data, so the full
                                // run length is passed; other rows are written once followed by
                                // the remaining repeats, hence fStartY - 1.
                                if (Arrays.equals(rowOrder, PrintCommandUtils.ORDER_ONE_LINE)) { // 两种数据都是（0000）000000000000
                                    writeRepeatRowsCompact(fStartY, rowOrder, bytesData);
                                } else {
                                    writeRepeatRows((fStartY - 1), rowOrder, bytesData);
                                }
                            }
                        }
                    } else { // 如果不是上一行的数据
                        // preRowOrder is the row that ended the run; a single unmatched row needs
                        // no repeat command.
                        if (fStartY > 1) {
                            if (Arrays.equals(preRowOrder, PrintCommandUtils.ORDER_ONE_LINE)) {// 两种数据都是（0000）000000000000
                                writeRepeatRowsCompact(fStartY, preRowOrder, bytesData);
                            } else {
                                writeRepeatRows((fStartY - 1), preRowOrder, bytesData);
                            }
                        } else {
                            bytesData.write(preRowOrder);
                        }
                        // The differing row opens a new run of length 1.
                        fStartY = 1;
                        if (i == (nHeight - 1)) { // 最后一行与上一行不同，单独写入
                            bytesData.write(rowOrder);
                        }
                    }
                    preRowOrder = rowOrder;
                }
            }else {
                // 标签纸类型为4时，使用父类的数据生成流程
                if (label != null) {
                    if (label.printInfo.PageType == 4){
                        return super.buildRleData(bitmap, printMode, printQuality, printDensity);
                    }
                }

                // Without compression each row goes to both buffers, so the data and its declared
                // length match exactly.
                for (int i = 0; i < nHeight; i++) {
                    byte[] rowOrder = readRowBytes(bitmap, i, false);
                    bytesOrder.write(rowOrder);
                    bytesData.write(rowOrder);
                }
            }
            int rX = 0, rY = 0;
            // With rY fixed at 0, MaxY equals nHeight, split into low and high bytes: 600 rows
            // give yLow 88 and yHigh 2. Mode 2 computes the same values directly.
            int MaxY = rY + nHeight;
            int yLow = MaxY % 256;
            int yHigh = MaxY / 256;
            if (printMode == 2) {
                yLow = nHeight % 256;
                yHigh = nHeight / 256;
            }
            byte[] printData = bytesOrder.toByteArray();
            // The raw byte count is passed as four little-endian bytes, so 70000 bytes becomes
            // 0x70, 0x11, 0x01, 0x00.
            returnBytes = concatBytes(
                    PrintCommandUtils.initPrintOrder(
                            yLow, yHigh, rX, rY, bLineByteCount, 0,
                            printQuality, printDensity, (printData.length & 0x000000ff), (printData.length >> 8 & 0x000000ff),
                            (printData.length >> 16 & 0x000000ff),  (printData.length >>24 & 0x000000ff)),
                    bytesData.toByteArray());
            // 3、添加打印结束指令
            returnBytes = concatBytes(returnBytes, PrintCommandUtils.ORDER_END_CMD);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                bytesOrder.close();
                bytesData.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return returnBytes;
    }

    // 写入行数据，并追加重复次数指令（0x98，每条最多255行）
    private void writeRepeatRows(int count, byte[] rowData, ByteArrayOutputStream bytesData) throws IOException {
        // Each 0x98 command carries at most 255 repeats, so the count is split: 600 gives row + 98
        // FF 98 FF 98 5A, while 510 gives two 98 FF pairs and no partial one.
        int quotient = count / 255; //商
        int remainder = count % 255; // 余数
        int repeatBytesDataSize = quotient + (remainder == 0 ? 0 : 1);
        byte[] repeatBytesData = new byte[rowData.length + repeatBytesDataSize * 2];
        for (int j = 0; j < rowData.length; j++) {
            repeatBytesData[j] = rowData[j];
        }
        for (int k = rowData.length; k < repeatBytesData.length; k = k + 2) {

            repeatBytesData[k] = (byte) 0x98;
            // Only the final pair may hold a partial count; a remainder of zero means it is full
            // as well.
            if (k == repeatBytesData.length - 2) {
                if (remainder == 0) {
                    repeatBytesData[k + 1] = (byte) 0xFF;
                } else {
                    repeatBytesData[k + 1] = (byte) remainder;
                }
            } else {
                repeatBytesData[k + 1] = (byte) 0xFF;
            }
        }
        bytesData.write(repeatBytesData);
    }

    // 空白行的重复写入：不超过255行时直接修改行数据中的次数，否则使用0x15指令
    private void writeRepeatRowsCompact(int count, byte[] rowData, ByteArrayOutputStream bytesData) throws IOException {
        // Up to 255 the count fits the row's own second byte, where 255 becomes 0xFF.
        if (count <= 255) {
            rowData = rowData.clone(); // 空白行是共用的 PrintCommandUtils.ORDER_ONE_LINE，不可改动
            rowData[1] = (byte) count;
            bytesData.write(rowData);
        } else {
            // Above 255 the row itself is not written, only 0x15 commands: 300 rows give 15 FF 15
            // 2D.
            int quotient = count / 255; //商
            int remainder = count % 255; // 余数
            int repeatBytesDataSize = quotient + (remainder == 0 ? 0 : 1);
            byte[] repeatBytesData = new byte[repeatBytesDataSize * 2];
            for (int k = 0; k < repeatBytesData.length; k = k + 2) {

                repeatBytesData[k] = (byte) 0x15;
                if (k == repeatBytesData.length - 2) {
                    if (remainder == 0) {
                        repeatBytesData[k + 1] = (byte) 0xFF;
                    } else {
                        repeatBytesData[k + 1] = (byte) remainder;
                    }
                } else {
                    repeatBytesData[k + 1] = (byte) 0xFF;
                }
            }
            bytesData.write(repeatBytesData);
        }
    }

    @Override
    public float getBatteryLevel() {
        // 存在设备版本信息时不返回电量
        if (!TextUtils.isEmpty(deviceVersion)){
            return -1;
        }
        return super.getBatteryLevel();
    }

    @Override
    public void packetReceived(String packetReceived, String deviceName, String ipAddress, byte[] bytes) {
        // Both callbacks pass this printer to the shared default handling.
        SppCallbackDefaults.packetReceived(this, packetReceived, deviceName, ipAddress, bytes);
    }

    @Override
    public void sendPacketProgress(String ipAddress, int i, byte[] bytes) {
        SppCallbackDefaults.sendPacketProgress(this, ipAddress, i, bytes);
    }

}
