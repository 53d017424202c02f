/*
 * Turns the rendered label bitmap into a one-bit raster stream and sends it through the inherited
 * send methods. sendPrintData reads the matched model's print-head offsets and may shrink
 * printBitmap. It then runs the bitmap through scaleBitmap, ditherBitmap with threshold 128 and
 * convertToRasterBytes. The inherited label and printBitmap are dereferenced without checks, so
 * both must be set before sendPrintData runs. Paper type 1 gets extra sendBytesRange calls around
 * the raster.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.PrinterPreferences;

import h.k.c.log.Logger2;

/**
 * 抖动位图打印任务
 * 将 label 内容转为抖动光栅数据并发送。
 */
public class DitheredPrintJob extends LabelRenderer {
    /**
     * 将抖动位图转换为打印机光栅数据
     * 将单色位图的每8个像素压缩为1个字节，并为每行添加行首与行尾标记
     *
     * @param bitmap        待转换的单色位图
     * @param paddingPixels 每行数据前补零的字节数
     * @return 光栅数据
     */
    private byte[] convertToRasterBytes(Bitmap bitmap, int paddingPixels) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Bytes per row as framed for sending; the divisions truncate, so pixels past the last
        // multiple of 8 are dropped: a 250-pixel row yields 31 bytes covering 248 pixels.
        int widthBytes = bitmapWidth / 8 + paddingPixels;

        // Each row costs 4 framing bytes plus widthBytes, so a 16x2 bitmap with no padding needs
        // 4*2 + 2*2 = 12 bytes.
        byte[] rasterData = new byte[4 * bitmapHeight + widthBytes * bitmapHeight];

        byte[] rowBuffer = new byte[bitmapWidth / 8];
        int[] bitBuffer = new int[8];
        int dataIndex = 0;

        for (int y = 0; y < bitmapHeight; y++) {
            for (int xByte = 0; xByte < bitmapWidth / 8; xByte++) {
                for (int bit = 0; bit < 8; bit++) {
                    int pixel = bitmap.getPixel(xByte * 8 + bit, y);
                    int blue = (pixel & 0x0000FF);
                    int green = (pixel & 0x00FF00) >> 8;
                    int red = (pixel & 0xFF0000) >> 16;
                    // Luma-weighted gray truncated to int: pure red 0xFF0000 gives (int) 76.245 =
                    // 76, and pure green gives 149.
                    int gray = (int) ((double) red * 0.299d + (double) green * 0.587d + (double) blue * 0.114d);
                    bitBuffer[bit] = gray <= 128 ? 1 : 0;
                }
                // The leftmost pixel lands in the most significant bit; bits 1,0,0,0,0,0,0,1 give
                // 129, stored as the byte 0x81.
                rowBuffer[xByte] = (byte) (bitBuffer[0] * 128 +
                        bitBuffer[1] * 64 +
                        bitBuffer[2] * 32 +
                        bitBuffer[3] * 16 +
                        bitBuffer[4] * 8 +
                        bitBuffer[5] * 4 +
                        bitBuffer[6] * 2 +
                        bitBuffer[7]);
            }

            // dataIndex points at the last byte written, so only the first row writes its start
            // marker at index 0 without advancing; later rows advance first so they don't
            // overwrite the previous row's final byte.
            if (y != 0) {
                dataIndex++;
                rasterData[dataIndex] = (byte) 22; // 行首标记
            } else {
                rasterData[dataIndex] = (byte) 22;
            }

            dataIndex++;
            rasterData[dataIndex] = (byte) (bitmapWidth / 8 + paddingPixels);

            for (int pad = 0; pad < paddingPixels; pad++) {
                dataIndex++;
                rasterData[dataIndex] = (byte) 0;
            }

            for (int x = 0; x < bitmapWidth / 8; x++) {
                dataIndex++;
                rasterData[dataIndex] = rowBuffer[x];
            }

            // Each row ends with 21 then 1; with the four framing bytes per row, the write
            // position lands on the array's last slot after the final row.
            dataIndex++;
            rasterData[dataIndex] = (byte) 21; // 行尾标记
            dataIndex++;
            rasterData[dataIndex] = (byte) 1;
        }
        return rasterData;
    }

    /**
     * 对位图进行误差扩散抖动处理
     * 根据指定的阈值将灰度图转换为二值黑白图像，使用误差扩散算法使边缘更自然
     *
     * @param sourceBitmap 输入的彩色或灰度位图
     * @param threshold    黑白阈值（0-255）
     * @return 黑白抖动后的位图
     */
    private Bitmap ditherBitmap(Bitmap sourceBitmap, int threshold) {
        // 获取图像的宽和高
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        // 创建一个数组来存储图像数据  
        int[] pixels = new int[width * height];
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 创建临时灰度图的数组，用来做抖动算法的计算  
        int[] grayPixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int red = (pixels[index] & 0x00FF0000) >> 16;
                int green = (pixels[index] & 0x0000FF00) >> 8;
                int blue = pixels[index] & 0x000000FF;
                // 转换为灰度值  
                int gray = (int) (0.299 * red + 0.587 * green + 0.114 * blue);
                // grayPixels accumulates diffused error, so entries can leave the 0 to 255 range;
                // they are only compared with threshold.
                grayPixels[index] = gray;
            }
        }

        // 开始抖动算法  
        for (int y = 0; y < height; y++) {
            if (y % 2 == 1) { // 奇数行从右向左
                for (int x = width - 1; x >= 0; x--) {
                    int index = y * width + x;
                    int oldPixel = grayPixels[index];
                    // A pixel above threshold becomes white and carries error gray - 255;
                    // otherwise it becomes black and carries its whole gray value as error.
                    if (oldPixel > threshold) {  // 设置黑白阈值  
                        pixels[index] = Color.WHITE;
                        oldPixel -= 255;
                    } else {
                        pixels[index] = Color.BLACK;
                    }
                    // 计算误差并扩散到周围像素  
                    if (x < width - 1 && y < height - 1) {
                        // Error is split 3/8 right, 3/8 below and 1/4 below-right, with integer
                        // division truncating toward zero: an error of 100 adds 37, 37 and 25, and
                        // -55 adds -20, -20 and -13.
                        grayPixels[index + 1] += oldPixel * 3 / 8;
                        grayPixels[(y + 1) * width + x] += oldPixel * 3 / 8;
                        grayPixels[(y + 1) * width + x + 1] += oldPixel / 4;
                    } else if (x == width - 1 && y < height - 1) { // 右边界
                        grayPixels[(y + 1) * width + x] += oldPixel * 3 / 8;
                    } else if (x < width - 1 && y == height - 1) { // 下边界  
                        // On the last row only the right-hand pixel receives error; the
                        // bottom-right pixel matches no branch, so its error is discarded.
                        grayPixels[index + 1] += oldPixel * 3 / 8;
                    }
                }
            } else { // 偶数行从左向右
                for (int x = 0; x < width; x++) {
                    int index = y * width + x;
                    int oldPixel = grayPixels[index];
                    if (oldPixel > threshold) {  // 设置黑白阈值  
                        pixels[index] = Color.WHITE;
                        oldPixel -= 255;
                    } else {
                        pixels[index] = Color.BLACK;
                    }
                    // 计算误差并扩散到周围像素  
                    if (x < width - 1 && y < height - 1) {
                        grayPixels[index + 1] += oldPixel * 3 / 8;
                        grayPixels[(y + 1) * width + x] += oldPixel * 3 / 8;
                        grayPixels[(y + 1) * width + x + 1] += oldPixel / 4;
                    } else if (x == width - 1 && y < height - 1) { // 右边界
                        grayPixels[(y + 1) * width + x] += oldPixel * 3 / 8;
                    } else if (x < width - 1 && y == height - 1) { // 下边界  
                        grayPixels[index + 1] += oldPixel * 3 / 8;
                    }
                }
            }
        }
        // 创建新的位图，并将像素数据设置到新的位图中  
        Bitmap ditheredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        ditheredBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return ditheredBitmap;
    }

    /**
     * 缩放位图
     * 以宽和高为参数创建位图的副本
     *
     * @param newWidth  目标宽度
     * @param newHeight 目标高度
     * @param bitmap    原始位图
     * @return 缩放后的位图
     */
    private Bitmap scaleBitmap(float newWidth, float newHeight, Bitmap bitmap) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Factors are target size over current size; sendPrintData passes the bitmap's own
        // dimensions, so both factors are 1 and the size is unchanged.
        matrix.postScale(newWidth / width, newHeight / height);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return newbm;
    }

    /**
     * 启动抖动打印任务
     * 计算打印偏移、裁切位图、抖动处理、转换光栅数据并发送
     */
    @Override
    protected void sendPrintData() {
        ModelBase modelBase = MachineCatalog.getModelByBluetoothName(PrinterPreferences.getBluetoothName());
        int paperType = label.printInfo.PageType;

        if (paperType == 1) {
            // Bitmap height in 8-pixel bytes decides the pre-raster send: a 384-pixel-high bitmap
            // gives 48 and triggers it, while 392 gives 49 and does not.
            int labelWidth = printBitmap.getHeight() / 8;
            if (labelWidth <= 48) {
                sendBytesRange(new byte[]{}, 20, 512);
            }
        }

        float headY = 0f;
        float headX = 0f;
        // With no catalog entry for the stored Bluetooth name, both offsets stay 0, so any crop
        // keeps the full size.
        if (modelBase != null) {
            headY = modelBase.getPrintHeadY() * 8f;
            headX = modelBase.getPrintHeadX() * 8f;
        }

        Bitmap croppedBitmap = this.printBitmap;
        boolean needsCrop = false;
        for (int i = 0; i < label.elements.size(); i++) {
            // A crop is needed when any element's height minus twice its top exceeds Height*8 -
            // headY; with Height 30 and headY 16 the limit is 224, so height 230 at top 2 (226)
            // triggers it.
            if ((label.elements.get(i).height - label.elements.get(i).top * 2.0f) > (label.Height * 8f) - headY) {
                needsCrop = true;
            }
        }

        Logger2.info("paperType:" + paperType);

        if (needsCrop) {
            croppedBitmap = BitmapUtils2.cropBitmap(this.printBitmap, (int) (this.printBitmap.getWidth() - headX * 2f), (int) (this.printBitmap.getHeight() - headY * 2f));
        }

        // convertToRasterBytes also cuts at 128, so the black and white pixels produced here map
        // directly to 1 and 0 bits.
        Bitmap ditheredBitmap = ditherBitmap(scaleBitmap(croppedBitmap.getWidth(), croppedBitmap.getHeight(), croppedBitmap), 128);
        byte[] rasterData = convertToRasterBytes(ditheredBitmap, 0);
        sendBytesRange(rasterData, 0, rasterData.length);

        try {
            // Fixed 500 ms pause after the raster; an interruption only prints its stack trace,
            // and the thread's interrupt status is not restored.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (paperType == 1) {
            sendBytesRange(new byte[]{}, 20, 512);
        } else {
            sendBytes("\n\n\n".getBytes());
        }

        sendBytesRange(new byte[]{}, 500, 512);
    }
}
