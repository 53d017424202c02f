/*
 * Label printer on a Bluetooth SPP link that streams each page as row packets. startPrintJob calls
 * the buffer flush, wait, cut and page-length steps in a fixed order, then builds packets from
 * printBitmap and sends them in blocks. The packets are a header, one packet per printed row with
 * blank rows shrunk to a one-line command, and a closing end command. The result of the
 * version-dependent is8F sets both a row's byte width and the blank-area multiplier. After a
 * connect, the label height is fetched on a separate thread.
 */
package com.telrovex.app.printer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telrovex.app.module.edit.newlabel.Util;

import config.BasePrinter;
import app.printer.core.PrintCommandUtils;
import h.k.c.log.Logger2;
import app.printer.core.status.PrintStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class SppLabelPrinter extends AbstractLabelPrinter {
    @Override
    public boolean is8F() {

        // The version is queried only while it is missing and the device is connected, so a
        // disconnected printer gets the default answer.
        if(TextUtils.isEmpty(deviceVersion) && deviceManager.isConnected()) {
            queryDeviceVersion();
        }

        // Only a version starting with "_01.001" returns false; a missing version or any other
        // version returns true.
        if(TextUtils.isEmpty(deviceVersion)) {
            return true;
        } else if(deviceVersion.startsWith("_01.001")) {
           return false;
        } else {
            return true;
        }
    }

    @Override protected int getPacketInterval() {
        return 200;
    }

    @Override public float getBatteryLevel() {
        //有设备版本号时不返回电量
        if(!TextUtils.isEmpty(deviceVersion)) {
            // Returns -1 instead of a battery reading whenever a device version is known.
            return -1;
        }
        return super.getBatteryLevel();
    }

    @Override
    protected int getPacketSize() {
        return 512;
    }

    private byte[][] buildPacketsFromBitmap(Bitmap bmp, int pageType,int totalPages,int printState) {
        Logger2.info("getWidth "+bmp.getWidth()+"getHeight"+bmp.getHeight());

        int transWidth, transHeight;
        // 按水平分辨率换算宽度
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        // A row's byte width comes from its pixels: a 384-pixel bitmap gives 48 when is8F is true
        // and 54 (384/7.09) otherwise.
        transWidth = is8F()?(int)(bmp.getWidth()/(float)8):(int)(bmp.getWidth()/(float)7.09);
        transHeight = bmp.getHeight();

        // Slot 0 is the header and rows take slots from 1 on. The last used slot later receives
        // the end command.
        byte[][] datas = new byte[transHeight+2][];
        byte[] initData = new byte[]{};
        try {
            /**
             * 读取BMP的色点数据
             */
            int ccIndex = 0; // 开头连续空白行中的最后一行
            int ccCount = 0; // 连续空白行的数量
            boolean ccRemove = true; // 是否仍处于开头的连续空白行
            int packetIndex = 1; // 下一个数据包的下标

            for (int h = 0; h < transHeight; ++h) {
                byte[] line = PrintCommandUtils.bitmapRowToBytesArrayNoPressed(bmp, h, false);

                // A two-byte row starting with 0x15 is what this method counts as blank. Each
                // leading blank row becomes a one-line packet at once, and ccIndex records the
                // last of them.
                if (line.length == 2 && line[0] == 0x15) {
                    if (ccRemove) {
                        byteArray.write(PrintCommandUtils.ORDER_ONE_LINE);
                        datas[packetIndex] = byteArray.toByteArray();
                        byteArray.close();
                        byteArray = new ByteArrayOutputStream();
                        packetIndex++;
                        ccIndex = h;
                    } else {
                        // Blank rows after content are held back and written only when a later row
                        // has content, so trailing blank rows are dropped in this loop.
                        ccCount = ccCount + 1;
                    }
                } else {
                    while (ccCount > 0) {
                        byteArray.write( PrintCommandUtils.ORDER_ONE_LINE);
                        ccCount = ccCount - 1;
                        datas[packetIndex] = byteArray.toByteArray();
                        byteArray.close();
                        byteArray = new ByteArrayOutputStream();
                        packetIndex++;
                    }
                    byteArray.write(line);
                    datas[packetIndex] = byteArray.toByteArray();
                    byteArray.close();
                    byteArray = new ByteArrayOutputStream();
                    packetIndex++;

                    ccRemove = false;
                }
            }


            /**
             * 统计末尾的所有空白行
             */
            boolean noContent = true;
            int tailRow = transHeight - 1;
            int tailBlankCount = 0;
            // Scans upward from the bottom, stopping at content or at ccIndex, to count trailing
            // blank rows; for paper type 2 they are still sent as one-line packets.
            while (noContent && tailRow > ccIndex) {
                byte[] line = PrintCommandUtils.bitmapRowToBytesArrayNoPressed(bmp, tailRow, false);

                if (line.length == 2 && line[0] == 0x15) {
                    tailBlankCount = tailBlankCount + 1;

                    if (pageType == 2) {
                        byteArray.write( PrintCommandUtils.ORDER_ONE_LINE);
                        datas[packetIndex] = byteArray.toByteArray();
                        byteArray.close();
                        byteArray = new ByteArrayOutputStream();
                        packetIndex++;
                    }
                    tailRow--;
                } else {
                    noContent = false;
                }
            }

            datas[packetIndex] = byteArray.toByteArray();

            // The height excludes trailing blank rows, except for paper type 2, which sends the
            // full bitmap height: 300 rows give a low byte of 44 and a high byte of 1.
            transHeight = transHeight - tailBlankCount;

            int yl = transHeight % 256;
            int yh = transHeight / 256;
            if (pageType == 2) {
                yl = bmp.getHeight() % 256;
                yh = bmp.getHeight() / 256;
            }

            // dataLength is the total of all packets; it fills four little-endian bytes in the header.
            int dataLength = 0;// 数据长度
            // Summed before ORDER_END_CMD is appended, so the end command is not counted in
            // dataLength.
            for (int k = 1; k <= packetIndex; k++) {
                dataLength += datas[k].length;
            }
            datas[0] = PrintCommandUtils.initPrintOrder(yl, yh, 0x00, 0x00, transWidth, 0x00,
                    totalPages, printState, dataLength & 0xff, (dataLength >> 8) & 0xff,
                    (dataLength >> 16) & 0xff, (dataLength >> 24) & 0xff);
            Arrays.fill(initData, (byte) 0);
            datas[packetIndex] = PrintCommandUtils.byteMerger(datas[packetIndex], PrintCommandUtils.ORDER_END_CMD);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArray.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return datas;
    }


    /**
     * 执行打印后续动作
     */
    @Override
    protected void startPrintJob() {

        // If getBlankAreaF returns 2.5, the length is 20 when is8F is true and 17 otherwise,
        // truncated from 17.5.
        int lengthBlankArea = (int)(Util.getBlankAreaF(label.printInfo.blankArea) * (is8F()? 8:7));

        flushPrintBuffer(false);//清除打印缓冲区
        waitAfterPrint(toPageTypeCode(label.printInfo.PageType), false);//等待打印完成
        flushBuffer(label.printInfo.cutPaper);//切刀：打印完后执行一次切刀
        setPageLength(lengthBlankArea);//设置标签长度
        // printBitmap must already have been built by doPrint; totalPages and printState are read
        // as static fields of BasePrinter.
        byte[][] packets = buildPacketsFromBitmap(printBitmap,label.printInfo.PageType,BasePrinter.totalPages,BasePrinter.printState);//生成打印数据
        sendPacketsInBlocks(packets);//打印数据

        PrintStatus printStatus1 = new PrintStatus();
        printStatus1.printType = 0;
        printStatus1.currentPrintingNumber = BasePrinter.printState;
        // When waitUntilPrintDone returns true, the status is not pushed from here.
        if(waitUntilPrintDone(printStatus1, true, printStatusCallback)) return;

        // 推送打印状态
        if(printStatusCallback != null) {
            printStatusCallback.onPrintStatusChanged(printStatus1);
        }
    }

    @Override public void sppConnected(BluetoothDevice bluetoothDevice) {
        super.sppConnected(bluetoothDevice);
        //连接SPP，后立即获取标签高度
        new Thread(new Runnable() {
            @Override public void run() { getLabelHeight(); }
        }).start();
    }
}
