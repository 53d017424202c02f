/*
 * Compares two packed images row by row. For each row that differs, it records the span from the
 * first to the last differing byte, copied from the new image, so only that span needs reprinting.
 * Rows and columns are walked using the old image's height and width, so the new image must be at
 * least as large in both. Identical rows produce no entry, and the result lists rows in ascending
 * order.
 */
package printer.bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来计算两个 Bitmap 不同的区域，便于实现快速打印
 */
public class BitmapDiffer {
    public List<RowDiff> GetDifferentRows(ImageData oldImage, ImageData newImage) {
        var result = new ArrayList<RowDiff>();

        for (int rowNum = 0; rowNum < oldImage.getHeight(); rowNum++) {
            var oldRow = oldImage.Data[rowNum];
            var newRow = newImage.Data[rowNum];

            // det holds the first differing byte index, or -1 when the row is unchanged.
            var det = -1;
            for (int i = 0; i < oldImage.getWidth(); i++) {
                if (oldRow[i] != newRow[i])
                {
                    det = i;
                    break;
                }
            }
            if (det > -1)
            {
                int end = det;
                // The backward scan stops above det. If nothing later differs, end stays at det
                // and the span is a single byte.
                for (int i = oldImage.getWidth() - 1; i > det; i--)
                {
                    if (oldRow[i] != newRow[i])
                    {
                        end = i;
                        break;
                    }
                }

                // end 是不一致内容的最后一个数组索引
                int dataLength = end - det + 1;
                // For example, det=3 and end=6 give 4 bytes, newRow[3..6].
                byte[] data = new byte[dataLength];

                for (int dataArrIndex = 0; dataArrIndex < dataLength; dataArrIndex++)
                {
                    data[dataArrIndex] = newRow[dataArrIndex + det];
                }

                var rowDiff = new RowDiff();
                rowDiff.RowIndex = rowNum;
                rowDiff.OffsetX = det;
                rowDiff.Data = data;
                // NewRow is the new image's own row array, not a copy.
                rowDiff.NewRow = newRow;
                result.add(rowDiff);
            }
        }
        return result;
    }
}
