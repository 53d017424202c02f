/*
 * Builds printer command bytes either for a whole image or, for fast printing, only for the
 * changed row segments produced by BitmapDiffer. Both builders can throw IOException.
 */
package printer.api;

import java.io.IOException;
import java.util.List;

import printer.bitmap.ImageData;
import printer.bitmap.RowDiff;

public interface PrintCommandBuilder {
    // 构造打印输出命令
    byte[] GetPrintCmdData(int printNumber, ImageData imageData, int density, boolean keepOpenPrintMark) throws IOException;

    // 构造快速打印命令，即仅按两张图像的不同部分进行打印
    byte[] GetChangPrintCmdData(int printNumber, List<RowDiff> rowDiffs, int density) throws IOException;
}
