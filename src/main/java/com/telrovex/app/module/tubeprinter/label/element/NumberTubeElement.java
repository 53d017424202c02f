/*
 * Draws one entry of a generated number sequence as text on a tube label. The text comes from
 * numberInfoBean at position index, and updateWidthHeight measures it with textPaint to size the
 * box. init paints the text once into tempBitmap, rate rotates that into img, and draw stretches
 * img into the box. zoom moves fontIndex one step when the accumulated drag reaches the text width
 * measured at the neighbouring size.
 */
package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.telrovex.app.module.tubeprinter.bean.NumberInfoBean;
import com.telrovex.app.module.tubeprinter.constant.FontSizeManager;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;

import java.io.Serializable;

public class NumberTubeElement extends TubeElement implements Serializable {

    /**
     * Read only in init, and only while centring is on, to offset the box inside this edit area.
     */
    public float editWidth;
    public float editHeight;
    private boolean isCenterPrint;

    public void setCenterPrint(boolean centerPrint,float editWidth,float editHeight) {
        isCenterPrint = centerPrint;
        this.editWidth = editWidth;
        this.editHeight = editHeight;
    }

    private NumberInfoBean numberInfoBean;

    protected TextPaint textPaint;

    public NumberInfoBean getNumberInfoBean() {
        return numberInfoBean;
    }

    public void setNumberInfoBean(NumberInfoBean numberInfoBean) {
        this.numberInfoBean = numberInfoBean;
    }

    /**
     * Passed to numberInfoBean.getContentByIndex to choose which value of the sequence is shown.
     */
    public int index = 0; // 序号在生成的序列中是第几个


    public NumberTubeElement(Context _context, TubeLabel lb, int fontIndex, NumberInfoBean numberInfoBean) {
        super(_context, lb);
        Title = "序号属性";
        type = 15;
        this.scale = lb.scale;
        this.fontIndex = fontIndex;
        this.numberInfoBean = numberInfoBean;
        // The paint must exist before setFontSize, because the override sets its text size.
        initTextPaint();
        setFontSize();
        initContentAndSize();
    }

    private void initTextPaint() {
        textPaint = new TextPaint();
        Typeface typeface = Typeface.DEFAULT;
        textPaint.setTypeface(typeface);
        textPaint.setAntiAlias(true);
        int paintColor = Color.BLACK;
        textPaint.setColor(paintColor);
    }

    private float getFontHeight(TextPaint paint){
        Paint.FontMetrics fm = paint.getFontMetrics();   //文本相关属性对象
        // ascent is negative, so this sum is the full line height from the top of glyphs to the
        // bottom of descenders.
        return fm.descent - fm.ascent;
    }

    private float getFontBaseLine(TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();   //文本相关属性对象
        // Drawing at y = |ascent| puts the tops of the glyphs on row 0 of the bitmap.
        float baseline = Math.abs(fm.ascent);

        return baseline;
    }

    private Bitmap createRotateBitmap(Bitmap src, float rotation){
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation,src.getWidth()/2f,src.getHeight()/2f);
        Bitmap bmp = Bitmap.createBitmap(src,0,0,src.getWidth(),src.getHeight(),matrix,true);
        return bmp;
    }

    private void drawRotateBitmap(Canvas canvas,Paint paint, Bitmap src, float rotation, float dx, float dy) {
        Matrix matrix = new Matrix();
        int cx = src.getWidth() / 2;
        int cy = src.getHeight() / 2;
        // 1. translate: 将图片中心点移动至原点
        matrix.postTranslate(-cx, -cy);
        // 2. rotation: 以原点为中心进行旋转
        matrix.postRotate(rotation);
        // 3. translate: 将图片中心点移动至(dx + cx, dy + cy)
        matrix.postTranslate(dx + cx, dy + cy);
        canvas.drawBitmap(src,matrix,paint);
    }

    private void updateWidthHeight(){
        textPaint.setTextSize(fontSize);
        float wd = textPaint.measureText(_content);
        float fne_h = getFontHeight(textPaint);
        // Any rate other than 0 or 180 takes the swapped branch. For example, text 60 px wide with
        // a font height of 20 gives a 20×60 box at 90.
        if (rate == 0 || rate == 180) {
            width = wd;
            height = fne_h;
        } else {
            width = fne_h;
            height = wd;
        }
    }

    @Override
    public void init() {
        super.init();
        initContentAndSize();
        // width and height already follow the rotation, so at 90 or 270 they are swapped back to
        // get the unrotated text bitmap.
        int w = (int) width;
        int h = (int) height;
        if (rate == 90 || rate == 270) {
            w = (int) height;
            h = (int) width;
        }
        // Empty content measures zero width, and createBitmap rejects a zero dimension.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        if (isCenterPrint){
            // The offset is added to the current position, so it applies again on every init while
            // centring is on.
            left += (editWidth-width)/2;
            top += (editHeight-height)/2;
        }
        canvas.drawText(_content,0,getFontBaseLine(textPaint),textPaint);
        tempBitmap = bmp;
        // Rebuilds img from the fresh text bitmap.
        rate(rate);
    }

    public void initContentAndSize(){
        _content = numberInfoBean.getContentByIndex(index);
        updateWidthHeight();
    }


    public Bitmap img;

    private void drawText(Canvas canvas){
        Rect rSrc = new Rect(0, 0, img.getWidth(), img.getHeight());
        // img already has the rotated proportions, so stretching it into the box keeps the text
        // unskewed.
        RectF rDst = new RectF(left, top, left + width, top + height);
        canvas.drawBitmap(img, rSrc, rDst, null);
    }

    @Override
    public void draw(Canvas canvas, boolean isAllElement) {

        drawText(canvas);
        super.draw(canvas, isAllElement);
    }

    @Override
    public void zoom(float dx, float dy,float saveWidth,float saveHeight) {
        if (isLock == 1) {
            return;
        }
        // Only exact multiples of 90 match a case. Any other angle leaves the size unchanged.
        switch (rate % 360) {
            case 0:
            case 180:
                // Drag accumulates here until it crosses a size threshold, then resets to 0.
                this.downMoveX += dx;
                int newFontIndex = -1;
                if (dx > 0) {
                    if (fontIndex >= FontSizeManager.PRINT_FONT_SIZE.length - 1)
                        return;
                    // The text is measured at the next size, then the paint goes back to fontSize.
                    // For example, with width 60 and a next-size width of 72, a total drag of 12
                    // or more steps up.
                    float size = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndex + 1], lb.scale);
                    textPaint.setTextSize(size);
                    float wd = textPaint.measureText(_content);
                    textPaint.setTextSize(fontSize);
                    if (width + downMoveX >= wd) {
                        newFontIndex = fontIndex + 1;
                    }
                } else if (dx < 0) {
                    if (fontIndex <= 0)
                        return;
                    // Shrinking works the same way. For example, with width 60 and a smaller-size
                    // width of 50, the step happens once downMoveX reaches -10.
                    float size = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndex - 1], lb.scale);
                    textPaint.setTextSize(size);
                    float wd = textPaint.measureText(_content);
                    textPaint.setTextSize(fontSize);
                    if (width + downMoveX <= wd) {
                        newFontIndex = fontIndex - 1;
                    }
                }
                if (newFontIndex != -1) {
                    fontIndex = newFontIndex;
                    setFontSize();
                    // Re-measures the box at the new size and reloads the text for index.
                    initContentAndSize();
                    downMoveX = 0;
                }
                break;
            case 90:
            case 270:
                // When rotated, the text runs vertically, so vertical drag and height take the
                // place of dx and width.
                this.downMoveY += dy;
                newFontIndex = -1;
                if (dy > 0) {
                    if (fontIndex >= FontSizeManager.PRINT_FONT_SIZE.length - 1)
                        return;
                    float size = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndex + 1], lb.scale);
                    textPaint.setTextSize(size);
                    float wd = textPaint.measureText(_content);
                    textPaint.setTextSize(fontSize);
                    if (height + downMoveY >= wd) {
                        newFontIndex = fontIndex + 1;
                    }
                } else if (dy < 0) {
                    if (fontIndex <= 0)
                        return;
                    float size = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndex - 1], lb.scale);
                    textPaint.setTextSize(size);
                    float wd = textPaint.measureText(_content);
                    textPaint.setTextSize(fontSize);
                    if (height + downMoveY <= wd) {
                        newFontIndex = fontIndex - 1;
                    }
                }
                if (newFontIndex != -1) {
                    fontIndex = newFontIndex;
                    setFontSize();
                    initContentAndSize();
                    downMoveY = 0;
                }
                break;
        }
    }

    @Override
    public void rate(int rate) {
        super.rate(rate);
        // Rotates the text bitmap by this.rate as it stands after super.rate has run.
        img = createRotateBitmap(tempBitmap,this.rate);

        // A quarter-turn difference swaps the box about its centre, so the midpoint stays put.
        int dRate = Math.abs(this.rate - rate);
        if (dRate == 90 || dRate == 270) {
            PointF pt = new PointF(left + width / 2, top + height / 2);
            float _width = width;
            width = height;
            height = _width;

            left = pt.x - width / 2;
            top = pt.y - height / 2;
        }

        this.rate = rate;
    }

    @Override
    public void setFontSize() {
        super.setFontSize();
        // Keeps the paint at fontSize, the size that updateWidthHeight and zoom measure against.
        textPaint.setTextSize(fontSize);
    }
}
