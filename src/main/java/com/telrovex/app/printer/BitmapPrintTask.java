/*
 * Turns one label bitmap into a single printer command stream, sends it, and then waits for the
 * printer to report that it has finished. buildBitmapCommands writes a fixed header that carries
 * speed, density and copies. It then scans the bitmap row by row, packing eight pixels into each
 * byte. Runs of blank rows become feed commands, and runs of rows with ink are buffered and
 * appended together. startPrintJob turns the inherited printSpeed and printDarkness into 1-based
 * values, builds the stream from printBitmap, sends it, and polls device replies until a stop is
 * requested, a finish reply arrives, or isExecutable turns false.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;

import app.printer.core.PrintCommandUtils;

import java.util.ArrayList;

/**
 * 位图打印
 */
public class BitmapPrintTask extends LabelRenderer {
    /**
     * Returns null when bitmap is null; otherwise returns header, row data and feed commands as
     * one array.
     */
    private byte[] buildBitmapCommands(Bitmap bitmap, int speed, int density, int copies) {
        // Speed is clamped to 1..5 and density to 1..10 before use, so a speed of 9 is sent as 5.
        // Density is sent times ten, so 10 becomes 100. copies is cast to a byte, so only its low
        // 8 bits reach the printer.
        if (speed < 1) speed = 1;
        if (speed > 5) speed = 5;
        if (density < 1) density = 1;
        if (density > 10) density = 10;
        if (bitmap == null) return null;
        ArrayList<Byte> commands = new ArrayList<>();
        //启动命令
        commands = PrintCommandUtils.byteAddAllByteArrayList(
                commands,
                new byte[]{0x1b, 0x40
                        , 0x1A, 0x33, (byte) speed
                        , 0x1A, 0x35, (byte) (density * 10)
                        , 0x1A, 0x37, (byte) 150
                        , 0x1A, 0x38, (byte) copies               //打印份数
                        , 0x1A, 0x39, 0x01
                        , 0x1A, 0x3A, 0x02});
        //数据指令
        byte[] command;
        int width = bitmap.getWidth();
        // Only whole bytes are sampled, so a 203-pixel-wide bitmap gives 25 bytes and its last 3
        // columns are never read.
        int widthByte = (int) Math.floor(width / 8.0);
        int height = bitmap.getHeight();
        byte[] data;                //行打印数据

        int emptyQty = 0;   //空行数
        int lineQty = 0;    //待发送的数据行数
        int green = 0;      //代表灰度值
        int mult;           //获取乘数
        int colData = 0x00; //列数据

        int m = 0;
        int n = 0;
        //待发送的行数据
        ArrayList<Byte> emptyline = new ArrayList<Byte>();

        for (n = 0; n < height; n++) {
            data = new byte[widthByte];
            boolean flagrowemty = true;
            for (m = 0; m < widthByte; m++) {
                // Pixel i of a byte sets bit 128>>i when its gray value is below 200. The leftmost
                // pixel is the high bit, so dark pixels at i=0 and i=7 give 0x81.
                for (int i = 0; i < 8; i++) {
                    green = PrintCommandUtils.toGray(bitmap.getPixel(m * 8 + i, n));
                    mult = 128 >> i;        //获取乘数
                    mult = green < 200 ? mult : 0x00;      //判断
                    colData |= mult;                   //位运算|操作
                }
                if (colData > 0) flagrowemty = false;
                //添加数据
                data[m] = (byte) colData;
                colData = 0;    //重置列数据
            }
            // A blank row only counts toward a feed. The feed is written when the run reaches 255
            // rows, when the last row is blank, or when a row with ink follows. A run of 300 blank
            // rows therefore becomes a 255-row feed followed later by a 45-row feed.
            if (flagrowemty) {
                emptyQty++;
                if (n == height - 1) {
                    command = new byte[]{0x1B, 0x4A, (byte) emptyQty};
                    commands = PrintCommandUtils.byteAddAllByteArrayList(
                            commands,
                            command);
                } else if (emptyQty == 255) {
                    command = new byte[]{0x1B, 0x4A, (byte) emptyQty};
                    commands = PrintCommandUtils.byteAddAllByteArrayList(
                            commands,
                            command);
                    emptyQty = 0;
                }
                // The first blank row after rows with ink flushes the buffered rows, so that data
                // is written before the feed for this blank run.
                if (lineQty > 0) {
                    command = new byte[]{};
                    commands = PrintCommandUtils.byteAddAllByteArrayList(
                            commands,
                            command);
                    commands.addAll(emptyline);
                    emptyline.clear();
                    lineQty = 0;
                }

            } else {
                lineQty++;
                // Any pending blank run is written as a feed before this row's bytes are buffered,
                // which keeps feeds and data in page order.
                if (emptyQty > 0) {
                    command = new byte[]{0x1B, 0x4A, (byte) emptyQty};
                    commands = PrintCommandUtils.byteAddAllByteArrayList(
                            commands,
                            command);
                }
                emptyline = PrintCommandUtils.byteAddAllByteArrayList(emptyline, data);
                // The buffer is flushed once 65535 rows with ink have been collected, so no single
                // run grows past that count.
                if (lineQty == 65535) {
                    command = new byte[]{};
                    commands = PrintCommandUtils.byteAddAllByteArrayList(
                            commands,
                            command);
                    commands.addAll(emptyline);
                    emptyline.clear();
                    lineQty = 0;
                    emptyQty = 0;
                } else {
                    emptyQty = 0;
                }
            }
        }
        // Appends rows with ink that are still buffered when the last row of the bitmap also has
        // ink.
        if (lineQty > 0) {
            command = new byte[]{};
            commands = PrintCommandUtils.byteAddAllByteArrayList(
                    commands,
                    command);
            commands.addAll(emptyline);
        }
        command = new byte[]{};
        commands = PrintCommandUtils.byteAddAllByteArrayList(commands, command);
        // The boxed list is copied into a primitive array one element at a time.
        byte[] byteArray = new byte[commands.size()];
        for (int i = 0; i < commands.size(); i++) {
            byteArray[i] = commands.get(i);
        }
        return byteArray;
    }

    @Override
    protected void startPrintJob() {
        // The stored values are 0-based. A stored value of 0 becomes 1, and any result of 0 or
        // below falls back to 5.
        int speed = printSpeed + 1;
        if (speed <= 0) {
            speed = 5;
        }
        int density = printDarkness + 1;
        if (density <= 0) {
            density = 5;
        }
        byte[] cmds = buildBitmapCommands(printBitmap, speed, density, copies);
        sendBytesRange(cmds, 60, 1536);
        // Polls without waiting between reads. Null replies are skipped, and any reply other than
        // the two finish codes keeps the loop going.
        while (isExecutable()) {
            //如果停止成功则退出
            if (stopPrintNextPage) {
                return;
            }
            byte[] data = deviceManager.getReturnData();
            if (data == null) {
                continue;
            }
            String result = PrintCommandUtils.bytes2HexString(data);
            //返回 1234 或 123456 结束
            if ("123456".equals(result) || "1234".equals(result)) {
                break;
            }
        }

    }
}
