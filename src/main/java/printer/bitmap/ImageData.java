/*
 * Holds a monochrome image as height rows of width bytes each, zero-filled at creation and
 * addressed as Data[row][byteColumn].
 */
package printer.bitmap;

public class ImageData
{
    public byte[][] Data;
    private int width;//最大打印宽度 byte 为单位
    private int height;//最大打印高度

    public ImageData(int maxWidth, int maxHeight) {
        Data = new byte[maxHeight][];
        for (int i = 0; i < maxHeight; i++) {
            Data[i] = new byte[maxWidth];
        }
        this.width = maxWidth;
        this.height = maxHeight;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }
}
