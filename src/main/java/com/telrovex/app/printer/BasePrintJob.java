/*
 * Draws one tube-sleeve section to a bitmap, for preview or for printing, from a copy of the
 * editor's label. createBitmap rescales every element of the copy from view pixels to printer dots
 * and lays out again the elements marked for printing. It draws them on white and, for printing,
 * rotates the result and pads its width.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.telrovex.app.module.tubeprinter.label.element.ImageTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.RectTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TextTubeElement;
import com.telrovex.app.module.tubeprinter.label.view.BaseDragYY;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;

import h.k.c.log.Logger2;

/**
 * 管套打印任务的基类：按管套段落绘制预览图与打印图
 * A section is drawn at viewScale dots a millimetre (8 for the tube printer), its elements moved
 * from the editor's view pixels (which keep the drag view's OUTER_MARGIN) to dots. For printing the
 * picture is turned a quarter, so each row of dots runs across the tube and the rows follow one
 * another along it, and is widened to whole bytes.
 */
public abstract class BasePrintJob extends AbstractLabelPrinter {

    private static final String LOG_TAG = "";

    @Override
    public Bitmap createBitmap(Label label, float viewScale, boolean isPrint) {
        Label copyLabel;
        try {
            // Elements are changed only on the clone. If cloning fails, null is returned, so
            // callers must handle a null bitmap.
            copyLabel = label.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.e(LOG_TAG, "" + e);
            return null;
        }
        // View pixels per millimetre are scale * 8, so this ratio turns them into dots. For
        // example, viewScale 8 and label scale 1.5 give 8 / 12 ≈ 0.667, so 30 px past the margin
        // become 20 dots.
        float toDots = viewScale / (copyLabel.scale * 8);
        copyLabel.scale = viewScale / 8;
        for (Element element : copyLabel.elements) {
            element.isShow = true;
            element.isselected = false;
            element.iszoom = false;
            if (element.type == 5) {
                ((TableTubeElement) element).callarray = "";
            }
            // 打印位置：左右沿管套方向，上下横跨管套
            element.left = (element.left - BaseDragYY.OUTER_MARGIN) * toDots + moveX * viewScale;
            // moveX and moveY are multiplied by viewScale, so they are offsets in millimetres
            // added after the conversion.
            element.top = (element.top - BaseDragYY.OUTER_MARGIN) * toDots + moveY * viewScale;
            if (element instanceof RectTubeElement || element instanceof ImageTubeElement) {
                // Rectangles and images are rounded up to whole dots so their edges are not cut
                // short; other elements keep fractional sizes.
                element.width = (float) Math.ceil(element.width * toDots);
                element.height = (float) Math.ceil(element.height * toDots);
            } else {
                element.width *= toDots;
                element.height *= toDots;
            }
            element.scale = copyLabel.scale;
            element.setFontSize();
            // Only elements with isPrinter == 1 are laid out again and, below, drawn; the rest
            // stay out of the picture.
            if (element.isPrinter == 1) {
                if (element instanceof TextTubeElement) {
                    ((TextTubeElement) element).ajustTextSizeByWidth();
                } else {
                    element.init();
                }
            }
        }
        // Width and Height are in millimetres, so 30 mm at 8 dots a millimetre gives 240 px. The
        // minimum of 1 keeps createBitmap from rejecting a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(copyLabel.Width * viewScale)),
                Math.max(1, Math.round(copyLabel.Height * viewScale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (Element element : copyLabel.elements) {
            if (element.isPrinter == 1) {
                element.rate(element.rate);
                element.draw(canvas, isPrint);
            }
        }
        // The preview keeps the label's orientation and exact width.
        if (!isPrint) {
            return bitmap;
        }
        // A quarter turn swaps the sides, so a 240 × 96 picture becomes 96 × 240 before its width
        // is padded.
        bitmap = BitmapUtils2.rotatingPicture(bitmap, 90);
        Bitmap print = Bitmap.createBitmap(alignToByte(bitmap.getWidth()), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas printCanvas = new Canvas(print);
        printCanvas.drawColor(Color.WHITE);
        // Drawn at the left edge, so any padded columns on the right stay white.
        printCanvas.drawBitmap(bitmap, 0, 0, null);
        return print;
    }
}
