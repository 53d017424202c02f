/*
 * Draws a Code 128 barcode, with its text underneath, into a new white bitmap, using ZXing for the
 * bar pattern.
 */
package com.telrovex.app.module.tubeprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public class BarCodeUtils {

    /**
     * A Code 128 image of width x height pixels: the bars on top, the content as text of fontSize
     * pixels centred below them.
     */
    public static Bitmap Create128DCode(String content, int width, int height, int fontSize) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, 0);
        // Rows left after the text, at least 1; for example, height 100 and fontSize 24 leave 76
        // rows of bars.
        int barHeight = Math.max(1, height - fontSize);
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, barHeight, hints);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The writer may return a matrix wider than requested when the content needs more modules,
        // so drawing stops at the bitmap edge.
        int mw = Math.min(matrix.getWidth(), width);
        int mh = Math.min(matrix.getHeight(), barHeight);
        for (int x = 0; x < mw; x++) {
            // Every row of a one-dimensional matrix is the same, so row 0 decides each column and
            // each bar is drawn full height.
            if (matrix.get(x, 0)) {
                canvas.drawRect(x, 0, x + 1, mh, paint);
            }
        }
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits one descent above the bottom, so descenders end at the last row.
        // CENTER alignment centres the text on width / 2.
        canvas.drawText(content, width / 2f, height - paint.descent(), paint);
        return bitmap;
    }
}
