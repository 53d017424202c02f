/*
 * Renders a one-dimensional barcode element. init() checks the content through B1d, generates a
 * barcode bitmap and stretches it into an off-screen tempImg sized to the unrotated box. It
 * reserves a band above or below for the readable digits, draws them with the parent's alignment
 * helpers, then calls rate() to produce the rotated img. draw() paints img into the element box
 * after the parent's selection outline and before the resize icon. tempImg depends on size, font
 * and content, so zoom() and cloneElement() both rerun init(). rate() always rotates from tempImg,
 * never from img, so repeated rotations do not accumulate.
 */
package com.telrovex.app.view.stv2.core2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.tool.B1d;
import com.telrovex.app.view.stv2.tool2.GlobalYY;

import com.google.zxing.BarcodeFormat;
import h.k.c.log.Logger2;

/**
 * 条形码对象
 */
public class BarCodeFamilyElement extends FamilyElement {
    /**
     * Resolved from bformat by B1d on each init() and passed to the bitmap generator.
     */
    public BarcodeFormat barcodeFormat;
    /**
     * Unrotated off-screen image holding bars and text, sized to the box divided by
     * compressionRatio with axes swapped for 90 and 270; the source for every rate() call.
     */
    public Bitmap tempImg;
    /**
     * Rotated copy of tempImg that draw() paints; while it is null, draw() paints only the
     * parent's outline.
     */
    public Bitmap img;

    /**
     * Only a bformat of 2 is copied; any other argument keeps the inherited bformat. Blank text
     * gets placeholder content so a barcode can still be generated, and the text defaults to mode
     * 1 placed below (textPlace 2). The constructor does not call init(), so img stays null until
     * a caller does.
     */
    public BarCodeFamilyElement(Context mContext, String text, float width, float height, int bformat, Label lb) {
        super(mContext, lb);

        type = 2;

        if (bformat == 2) {
            this.bformat = 2;
        }

        textMode = 1;
        textPlace = 2;
        Title = "一维码属性";
        if (TextUtils.isEmpty(text)) {
            this._content = "12345678";
        } else {
            this._content = text;
        }
        this.width = width;
        this.height = height;
        this.fontIndex = 4;
    }

    /**
     * Builds a new paint from the current font fields on every call, so changes to fontSize,
     * typeface or style flags take effect at the next init(); italic is a -0.25 horizontal skew
     * and bold is synthetic.
     */
    private Paint reflashTextPaint() {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(fontSize);
        textPaint.setColor(Color.BLACK);
        // 粗体
        textPaint.setFakeBoldText(fontBlod != 0);
        // 设置斜体
        textPaint.setTextSkewX(fontItalic == 0 ? 0.0f : -0.25f);
        // 下划线
        textPaint.setUnderlineText(fontUnderline != 0);
        // 删除线
        textPaint.setStrikeThruText(fontDelete != 0);

        return textPaint;
    }

    @Override
    protected void cloneElement(Element orignial, Element clone) {
        super.cloneElement(orignial, clone);
        // Rebuilds the clone's tempImg and img from its copied fields.
        clone.init();

    }

    @Override
    public void draw(Canvas canvas, boolean isPrint) {
        super.draw(canvas, isPrint);
        if (img == null) {
            return;
        }
        // A non-zero orientation rotates an unrotated image by 90 once, and rate() also
        // swaps width and height when the angle changes by 90.
        if (orientation != 0 && this.rate == 0) {
            rate(90);
        }
        // The whole rotated bitmap is stretched to the current box, which rate() has already given
        // swapped dimensions for a 90 or 270 turn.
        Rect rec = new Rect(0, 0, img.getWidth(), img.getHeight());
        canvas.drawBitmap(this.img, rec, new RectF(this.left, this.top,
                this.left + this.width, this.top + this.height), null);

        // Drawn last so the resize icon sits on top of the barcode.
        drawExpansionBitmap(canvas);

    }

    /**
     * Takes 30% of the smaller side, scales every GlobalYY.fontSize entry by fontnum, and returns
     * whatever index ArrayUtils2.find reports for that target over the full array; e.g. a 100 by
     * 40 box gives a target of 12.
     */
    int getFontIndex(int fontnum, float width2, float height22) {
        float tempS = (width2 > height22 ? height22 : width2);
        tempS = tempS * 0.3f;
        float[] array = new float[GlobalYY.fontSize.length];
        for (int i = 0; i < array.length; i++) {
            array[i] = fontnum * GlobalYY.fontSize[i];
        }

        int index = ArrayUtils2.find(array, 0, array.length - 1, tempS);

        return index;
    }

    @Override
    public void init() {
        super.init();
        Paint mPaintText = reflashTextPaint();
        Paint.FontMetrics fm = mPaintText.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;// 此处为字体高度

        // Width of one digit glyph; formats 6 and 10 inset the bars by this on the left, and
        // format 7 on both sides.
        float textX = getContentWhidth(mPaintText, "5");
        // Half the font height: for formats 5, 6, 7 and 10 the bars leave only this much room,
        // reaching halfway into the text band.
        float text5H = fontHeight / 2;

        // Starts as the full text band height; the placement branches below turn it into the y at
        // which the text is drawn.
        float downHeight = fontHeight;
        if (this.textPlace == 0) {
            downHeight = 0;
        }

        String newData2 = "";
        float width2 = this.width;
        float height2 = this.height;

        // Catches content cleared after construction.
        if (TextUtils.isEmpty(this._content)) {
            this._content = "12345678";
        }

        this.barcodeFormat = B1d.getBarcodeFormatFromServerFormat(bformat);
        // Requires _context to be an Activity, since the cast throws ClassCastException otherwise.
        // An empty result stops init() before any bitmap is made, leaving tempImg and img as they
        // were.
        String newData = B1d.getNewContentWithjudgeContentRule(bformat, (Activity) _context, _context, _content, false);
        if (newData.isEmpty()) {
            return;
        }

        // Built at box size divided by compressionRatio; e.g. a 200 by 80 box with ratio 2 gives a
        // 100 by 40 tempImg.
        width2 = this.width / compressionRatio;
        height2 = this.height / compressionRatio;

        // An earlier rotation already swapped width and height, so swap back to build the image
        // upright; e.g. an 80 by 200 box at rate 90 yields a 200 by 80 tempImg that rate(90) turns
        // back to 80 by 200.
        if (this.rate == 90 || this.rate == 270) {
            float tempW = 0;
            tempW = width2;
            width2 = height2;
            height2 = tempW;
        }

        newData2 = newData;
        // drawBitmap below stretches this into the destination rectangles, so its own pixel size
        // only defines the source rectangle.
        Bitmap tempBitmap = B1d.create1DImage(newData2, 1, 1,
                this.barcodeFormat, 0);

        // A zero dimension would make Bitmap.createBitmap throw, so init() stops here and keeps
        // the previous images.
        if (tempBitmap == null || width2 == 0 || height2 == 0) {
            return;
        }

        Logger2.i("BarCodeElementYY", "BitmapW" + tempBitmap.getWidth()
                + "   BitmapH" + tempBitmap.getHeight() + "   w" + width2 + "   h" + height2);
        this.tempImg = Bitmap.createBitmap((int) width2, (int) height2,
                Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(this.tempImg);
        // textPlace 2 puts text under the bars and 1 above them; any other value gives the bars
        // the full height, with text at y 0 when textPlace is positive.
        if (textPlace != 1) {
            if (textPlace == 2) {
                // 文字在下方时，文字的纵坐标为条码图形的底边
                if (bformat == 6 || bformat == 10) {
                    // e.g. height2 80 and fontHeight 20 give bars down to y 70, so they overlap
                    // the text band by half.
                    downHeight = height2 - text5H;
                    tempCanvas.drawBitmap(
                            tempBitmap,
                            new Rect(0, 0, tempBitmap.getWidth(), tempBitmap
                                    .getHeight()), new RectF(0 + textX, 0,
                                    width2, downHeight), null);
                } else if (bformat == 7) {
                    downHeight = height2 - text5H;
                    tempCanvas.drawBitmap(
                            tempBitmap,
                            new Rect(0, 0, tempBitmap.getWidth(), tempBitmap
                                    .getHeight()), new RectF(0 + textX, 0,
                                    width2 - textX, downHeight),
                            null);
                } else if (bformat == 5) {
                    downHeight = height2 - text5H;
                    tempCanvas.drawBitmap(
                            tempBitmap,
                            new Rect(0, 0, tempBitmap.getWidth(), tempBitmap
                                    .getHeight()), new RectF(0, 0, width2,
                                    downHeight), null);
                } else {
                    // Generic formats reserve the full font height: height2 80 and fontHeight 20
                    // put the bars in rows 0 to 60 and the text at 60.
                    downHeight = height2 - downHeight;
                    tempCanvas.drawBitmap(
                            tempBitmap,
                            new Rect(0, 0, tempBitmap.getWidth(), tempBitmap
                                    .getHeight()), new RectF(0, 0, width2,
                                    downHeight), null);
                }
            } else {
                tempCanvas.drawBitmap(
                        tempBitmap,
                        new Rect(0, 0, tempBitmap.getWidth(), tempBitmap
                                .getHeight()), new RectF(0, 0, width2, height2),
                        null);
                downHeight = 0;
            }
        } else {// 顶部
            // Top placement: the special formats start the bars at half the font height, the
            // others at the full height, and the text is then drawn from y 0.
            if (bformat == 6 || bformat == 10) {// 如果是EAN13码的话，图片往右移
                tempCanvas.drawBitmap(
                        tempBitmap,
                        new Rect(0, 0, tempBitmap.getWidth(), tempBitmap
                                .getHeight()), new RectF(0 + textX, text5H,
                                width2, height2), null);
            } else if (bformat == 7) {// 如果是upca码的话
                tempCanvas.drawBitmap(
                        tempBitmap,
                        new Rect(0, 0, tempBitmap.getWidth(), tempBitmap
                                .getHeight()), new RectF(0 + textX, text5H,
                                width2 - textX, height2), null);
            } else if (bformat == 5) {
                tempCanvas.drawBitmap(
                        tempBitmap,
                        new Rect(0, 0, tempBitmap.getWidth(), tempBitmap
                                .getHeight()), new RectF(0, text5H, width2,
                                height2), null);
            } else {
                tempCanvas.drawBitmap(
                        tempBitmap,
                        new Rect(0, 0, tempBitmap.getWidth(), tempBitmap
                                .getHeight()), new RectF(0, downHeight, width2,
                                height2), null);
            }
            downHeight = 0;
        }

        // The newline handling applies only to the drawn text; the barcode was already generated
        // from the unchanged string.
        newData = StringUtils2.replaceNewlineCharacter(newData);
        // textMode selects left, center, right or spread alignment only for generic formats;
        // formats 5, 6, 7 and 10 use their own routine in every mode and choose only by whether
        // the text is below.
        if (this.textPlace > 0) {
            if (textMode == 0) {
                if (bformat == 6 || bformat == 10) {// 如果是EAN13码的话
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignEan_13Center(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignEan_13CenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else if (bformat == 5) {
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignEan_8Center(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignEan_8CenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else if (bformat == 7) {
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignUpc_ACenter(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignUpc_ACenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else {
                    textalignLeft(0, downHeight, fontHeight, newData,
                            mPaintText, tempCanvas);
                }
            } else if (textMode == 1) {
                if (bformat == 6 || bformat == 10) {// 如果是EAN13码的话
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignEan_13Center(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignEan_13CenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else if (bformat == 5) {
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignEan_8Center(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignEan_8CenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else if (bformat == 7) {
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignUpc_ACenter(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignUpc_ACenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else {
                    textalignCenter(0, downHeight, fontHeight, newData,
                            mPaintText, tempCanvas);
                }
            } else if (textMode == 2) {
                if (bformat == 6 || bformat == 10) {// 如果是EAN13码的话
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignEan_13Center(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignEan_13CenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else if (bformat == 5) {
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignEan_8Center(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignEan_8CenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else if (bformat == 7) {
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignUpc_ACenter(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignUpc_ACenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else {
                    textalignRight(0, downHeight, fontHeight, newData, mPaintText,
                            tempCanvas);
                }

            } else if (textMode == 3) {
                if (bformat == 6 || bformat == 10) {// 如果是EAN13码的话,或本身自带数字的
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignEan_13Center(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignEan_13CenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else if (bformat == 5) {
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignEan_8Center(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignEan_8CenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else if (bformat == 7) {
                    if (this.textPlace == 2) {// 如果是下方，居中
                        textalignUpc_ACenter(0, downHeight, fontHeight, newData,
                                mPaintText, tempCanvas);
                    } else {
                        textalignUpc_ACenterXia(0, downHeight, fontHeight,
                                newData, mPaintText, tempCanvas);
                    }
                } else {
                    // The spread gap is the leftover width, minus the fixed cell spacing and an
                    // allowance of 8 when italic, shared over textLength - 1 gaps; e.g. width2
                    // 200, text width 120, five characters, textCellSpace 2 and no italic give (80
                    // - 8) / 4 = 18.
                    int paddingEnd = 0;
                    if (fontItalic == 1) {
                        paddingEnd = 8;
                    }
                    int textLength = newData.length();
                    float textHeight = width2 - getContentWhidth(mPaintText, newData);
                    float avsx = (textHeight - (textCellSpace * (textLength - 1)) - paddingEnd) / (textLength - 1);
                    textalignPP(0, downHeight, fontHeight, newData, mPaintText,
                            tempCanvas, avsx);
                }
            }

        }
        // The angle is unchanged, so no width/height swap happens; this only rotates the new
        // tempImg into img.
        rate(rate);
    }

    @Override
    public void rate(int rate) {
        this.img = this.tempImg;
        Matrix matrix = new Matrix();
        if (this.img == null) {
            return;
        }
        matrix.setRotate(rate, this.img.getWidth() / 2,
                this.img.getHeight() / 2);
        this.img = Bitmap.createBitmap(this.img, 0, 0, this.img.getWidth(),
                this.img.getHeight(), matrix, true);

        int temprate = Math.abs(rate - this.rate);
        if (temprate == 90 || temprate == 270) {
            PointF center = new PointF(left + width / 2, top + height / 2);
            float tempW = width;
            width = height;
            height = tempW;
            left = center.x - width / 2;
            top = center.y - height / 2;
        }
        this.rate = rate;
    }

    /**
     * Uses the absolute fontIndex, so a negative index reads the same entry as its positive value;
     * e.g. an entry of 3 with lb.scale 1 and compressionRatio 2 gives 3 * 8 / 2 = 12.
     */
    @Override
    public void setFontSize() {
        this.fontSize = GlobalYY.fontSize[Math.abs(this.fontIndex)]
                * 8 * lb.scale / compressionRatio;
    }

    /**
     * The bitmaps are rebuilt after the parent changes the geometry, because tempImg is sized from
     * width and height.
     */
    @Override
    public void zoom(float scale, float scaleL, float scaleT, float lockscale) {
        super.zoom(scale, scaleL, scaleT, lockscale);
        init();
    }

}
