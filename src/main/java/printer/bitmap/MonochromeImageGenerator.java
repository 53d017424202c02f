/*
 * Converts an Android bitmap into rows with one bit per pixel, packing eight pixels into each byte
 * with the leftmost pixel in the most significant bit. Each pixel is reduced to a gray level using
 * weighted RGB with alpha ignored, and a level of 192 or below prints black. Row width in bytes is
 * capped by the limit given at construction, so pixels beyond the cap are dropped.
 */
package printer.bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;

import printer.api.ImageDataGenerator;

public class MonochromeImageGenerator implements ImageDataGenerator
{
    protected int rowDataWidthLimit;
    public MonochromeImageGenerator(int rowDataWidthLimit) {
        this.rowDataWidthLimit = rowDataWidthLimit;
    }

    /// <summary>
    /// 彩色转灰度图像
    /// R:30% G:59% B:11%
    /// </summary>
    /// <returns> 灰度值</returns>
    public static int toGray(int color) {
        // The fixed-point weights sum to 65536, so shifting right by 16 divides by 65536. White
        // therefore stays 255.
        return (19661 * Color.red(color) + 38666 * Color.green(color) + 7209 * Color.blue(color)) >> 16 & 0x000000ff;
    }

    @Override
    public ImageData GenerateImageData(Bitmap bitmap) {
        // For example, a 100-pixel-wide bitmap needs ceil(100/8)=13 bytes, but a limit of 12 caps
        // the width at 12.
        int maxWidth = Math.min((int)Math.ceil(bitmap.getWidth() / 8.0), getMaxRowDataWidth());
        ImageData imageData = new ImageData(maxWidth, bitmap.getHeight());
        for (int rowIndex = 0; rowIndex < bitmap.getHeight(); rowIndex++) {
            byte[] row = imageData.Data[rowIndex];
            for (int columnIndex = 0; columnIndex < maxWidth; columnIndex++) {
                // generate one byte of the row

                int value = 0;
                for (int i = 0; i < 8; i++) {
                    // generate 1bit
                    int pixelIndex = columnIndex * 8 + i;
                    // At the bitmap's right edge the remaining bits stay 0, which is white. For
                    // example, with width 100, byte 12 fills only its top four bits.
                    if (pixelIndex >= bitmap.getWidth()) break;
                    int pixel = bitmap.getPixel(pixelIndex, rowIndex);
                    if (this.isBlackPixel(pixel)) {
                        value += 1 << (7 - i);
                    }
                }
                row[columnIndex] = (byte)value;
            }
        }
        return imageData;
    }


    /**
     * 判断像素是否按黑色打印
     */
    protected boolean isBlackPixel(int pixel) {
        return toGray(pixel) <= 192;
    }

    public int getMaxRowDataWidth() {
        return this.rowDataWidthLimit;
    }
}
