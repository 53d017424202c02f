/*
 * Renders a one-dimensional barcode element for a tube label. init() makes the content ASCII and
 * asks B1d for the barcode format and the checked content. It then stretches a generated barcode
 * into an unrotated bitmap sized from width, height and compressionRatio, leaves a text row above
 * or below the bars according to textPlace, and draws the readable text with the inherited
 * textalign routines. Last, it calls rate() to turn that bitmap into img. draw() only paints img
 * into the element box, so init() must run again after a change to content, font, size or text
 * settings before the change shows.
 */
package com.telrovex.app.module.tubeprinter.label.element;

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

import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.view.stv.tool.B1d;

import com.google.zxing.BarcodeFormat;

import java.io.Serializable;

/**
 * 一维码图元类
 */

public class BarCodeTubeElement extends TubeElement implements Serializable {

    /**
     * Unrotated barcode-plus-text bitmap built by init(); rate() always rotates from this copy, so
     * turns never add up.
     */
    public Bitmap tempImg;
    /**
     * Rotated copy of tempImg that draw() paints; it stays null until init() has produced a
     * bitmap.
     */
    public Bitmap img;
    public BarcodeFormat barcodeFormat;

    public BarCodeTubeElement(Context context, String content, float width, float height, int format, TubeLabel lb) {
        super(context, lb);
        this.type = 2;
        // Only format 2 is written here; any other value leaves bformat at whatever the base class
        // gave it.
        if (format == 2) {
            this.bformat = 2;
        }

        // Defaults: textMode 1 picks the centered branches in init(), and textPlace 2 puts the
        // text row under the bars.
        this.textMode = 1;
        this.textPlace = 2;
        Title = "一维码属性";

        this._content     = content;
        this.width        = width;
        this.height       = height;
        this.fontIndex = 0;
    }

    @Override
    public void draw(Canvas canvas, boolean isgrey2black) {

        // Without a rendered bitmap nothing is drawn, not even what super.draw would add.
        if (img == null) return;
        Rect src = new Rect(0, 0, img.getWidth(), img.getHeight());
        // The bitmap is stretched to fill the element box, so its pixel size need not match width
        // and height.
        RectF dst = new RectF(left, top, left + width, top + height);
        canvas.drawBitmap(img, src, dst, null);

        super.draw(canvas,isgrey2black);

    }

    @Override
    public void init() {
        // The same paint measures the text row and later draws the text, so the reserved height
        // and digit width match what appears.
        super.init();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTypeface(this.typeface);
        paint.setTextSize(fontSize);
        paint.setColor(Color.BLACK);
        paint.setFakeBoldText(fontBlod != 0);
        paint.setTextSkewX((fontItalic != 0) ? -1.0f / 4 : 0);
        paint.setUnderlineText(fontUnderline != 0);
        paint.setStrikeThruText(fontDelete != 0);

        Paint.FontMetrics p = paint.getFontMetrics();
        // Full line height of the font; init() reserves this below or above the bars, or only half
        // of it for formats 5, 6, 7 and 10.
        float bottom = p.bottom - p.top;//条码底部留给文本的高度
        float halfBottom = bottom / 2;
        // Width of one digit, used as a side inset for the bars of formats 6, 10 and 7.
        float right = getContentWhidth(paint, "5");//条码左右距离
        if (textPlace == 0) {
            bottom = 0;
        }// 不显示文本时不留文本高度

        //一维码内容不能为空，没有的话给默认一个
        if (TextUtils.isEmpty(_content)) {
            // The default is written back into _content, so the element keeps it afterwards.
            _content = "12345678";
        }

        //非ASCII字符替换为?
        String asciiContent = _content.replaceAll("[^\\x00-\\x7F]", "?");

        barcodeFormat = B1d.getBarcodeFormatFromServerFormat(this.bformat);
        String contentType = B1d.getNewContentWithjudgeContentRule(this.bformat, (Activity) _context, _context, asciiContent, false);
        // An empty result ends init() before tempImg is rebuilt and before rate() runs, so img
        // keeps the bitmap from the last successful init(), or stays null.
        if (contentType.isEmpty()) return;


        // Dividing by compressionRatio gives the bitmap pixel size; a ratio of 2 turns a 200 x 80
        // box into a 100 x 40 bitmap.
        float s2 = this.width / this.compressionRatio;//条码组件缩放后图元宽度
        float s3 = this.height / this.compressionRatio;//条码组件缩放后图元高度


        //以下逻辑是处理图元旋转 长宽翻转
        float barcode_width;
        float barcode_height;

        // width and height describe the box after rotation, so at 90 or 270 degrees they are
        // swapped back here: an 80 x 200 box at 90 gives a 200 x 80 barcode, and rate() turns it
        // into 80 x 200 again.
        if (this.rate == 90 || this.rate == 270) {
            barcode_width    = s3;
            barcode_height   = s2;
        } else {
            barcode_width    = s2;
            barcode_height   = s3;
        }
        // The generated barcode is only a source image; each branch below stretches it into its
        // own target rectangle, so its size does not matter here.
        Bitmap barcodebmp = B1d.create1DImage(contentType, 1, 1, barcodeFormat, 0);
        if ((barcodebmp == null) || (barcode_width < 1) || (barcode_height < 1)) {
            return;
        }

        // The (int) cast truncates, so the check above turns away any size below 1.
        tempImg = Bitmap.createBitmap((int) barcode_width, (int) barcode_height, Bitmap.Config.ARGB_8888);
        Canvas c=new Canvas(tempImg);
        float icontext_width = barcode_width;
        float icontext_height = barcode_height;

        float iconleft = 0;
        float icontop = 0;
        float textheight = 0;//文本的纵向位置
        // textPlace 2 puts the text row at the bottom and textPlace 1 at the top; any other value
        // gives the bars the whole bitmap.
        if (this.textPlace == 2) {
            // With a font 20 pixels tall and a 100 pixel bitmap, formats 6, 10, 7 and 5 end the
            // bars at 90, halfway into the text row, while other formats end them at 80.
            if (this.bformat == 6 || this.bformat == 10) {
                textheight = barcode_height - halfBottom;
                c.drawBitmap(barcodebmp,
                        new Rect(0, 0, barcodebmp.getWidth(), barcodebmp.getHeight()),
                        new RectF(iconleft + right, icontop, iconleft + icontext_width, icontop + textheight),
                        null);
            } else if (this.bformat == 7) {
                textheight = barcode_height - halfBottom;
                c.drawBitmap(barcodebmp,
                        new Rect(0, 0, barcodebmp.getWidth(), barcodebmp.getHeight()),
                        new RectF(iconleft + right, icontop, iconleft + icontext_width - right, icontop + textheight),
                        null);
            } else if (this.bformat == 5) {
                textheight = barcode_height - halfBottom;
                c.drawBitmap(barcodebmp,
                        new Rect(0, 0, barcodebmp.getWidth(), barcodebmp.getHeight()),
                        new RectF(iconleft, icontop, iconleft + icontext_width, icontop + textheight),
                        null);
            } else {
                // textheight marks where the text row begins, and it is passed to the text
                // routines together with bottom.
                textheight = barcode_height - bottom;
                c.drawBitmap(barcodebmp,
                        new Rect(0, 0, barcodebmp.getWidth(), barcodebmp.getHeight()),
                        new RectF(iconleft, icontop, iconleft + icontext_width, icontop +textheight),
                        null);
            }
        } else if (this.textPlace == 1) {
            // This branch mirrors the one above: the bars start halfBottom or bottom from the top
            // and run to the lower edge, and textheight stays 0.
            if (this.bformat == 6 || this.bformat == 10) {
                c.drawBitmap(barcodebmp,
                        new Rect(0, 0, barcodebmp.getWidth(), barcodebmp.getHeight()),
                        new RectF(iconleft + right, icontop + halfBottom,
                                iconleft + icontext_width, icontop + icontext_height),
                        null);
            } else if (this.bformat == 7) {
                c.drawBitmap(barcodebmp,
                        new Rect(0, 0, barcodebmp.getWidth(), barcodebmp.getHeight()),
                        new RectF(iconleft + right, icontop + halfBottom,
                                iconleft + icontext_width - right, icontop + icontext_height),
                        null);
            } else if (this.bformat == 5) {
                c.drawBitmap(barcodebmp,
                        new Rect(0, 0, barcodebmp.getWidth(), barcodebmp.getHeight()),
                        new RectF(iconleft , icontop + halfBottom,
                                iconleft + icontext_width, icontop + icontext_height),
                        null);
            } else {
                c.drawBitmap(barcodebmp,
                        new Rect(0, 0, barcodebmp.getWidth(), barcodebmp.getHeight()),
                        new RectF(iconleft, icontop + bottom,
                                iconleft + icontext_width, icontop + icontext_height),
                        null);
            }
        }else {
            c.drawBitmap(barcodebmp,
                    new Rect(0, 0, barcodebmp.getWidth(), barcodebmp.getHeight()),
                    new RectF(iconleft, icontop, iconleft + icontext_width, icontop + icontext_height),
                    null);
        }

        // For formats 6, 10, 5 and 7, every textMode reaches the same routine, picked only by
        // textPlace; textMode matters just for other formats, and a textMode outside 0 to 3 draws
        // no text.
        if (this.textPlace > 0) {
            switch (this.textMode) {
                case 3://分散对齐
                    switch (this.bformat) {
                        case 6:
                        case 10://ean13
                            if(this.textPlace == 2){
                                textalignEan_13Center(0, textheight, bottom, contentType, paint,c);
                            }else{
                                textalignEan_13CenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        case 5:
                            if(this.textPlace == 2){
                                textalignEan_8Center(0, textheight, bottom, contentType, paint,c);
                            }else{//Bottom居中
                                textalignEan_8CenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        case 7:
                            if(this.textPlace == 2){
                                textalignUpc_ACenter(0, textheight, bottom, contentType, paint,c);
                            }else {
                                textalignUpc_ACenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        default:
                            // Extra room for the slanted last glyph, used only when fontItalic is
                            // exactly 1.
                            float italic = (fontItalic == 1) ? 8 : 0;
                            int num = contentType.length();
                            float ch = barcode_width - (getContentWhidth(paint, contentType));
                            // Gap between characters that spreads the text over the bitmap width:
                            // at width 200, with text 120 wide, 8 characters, textCellSpace 0 and
                            // no italic, margin is 80 / 7, about 11.4.
                            float margin = (ch - this.textCellSpace * (float)(num - 1) - italic) / (float)(num - 1);
                            textalignPP(0, textheight, bottom, contentType, paint,c, margin);
                            break;
                    }
                    break;
                case 0://居左对齐
                    switch (this.bformat) {
                        case 6:
                        case 10://ean13
                            if(this.textPlace == 2){
                                textalignEan_13Center(0, textheight, bottom, contentType, paint,c);
                            }else{
                                textalignEan_13CenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        case 5:
                            if(this.textPlace == 2){
                                textalignEan_8Center(0, textheight, bottom, contentType, paint,c);
                            }else{//Bottom居中
                                textalignEan_8CenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        case 7:
                            if(this.textPlace == 2){
                                textalignUpc_ACenter(0, textheight, bottom, contentType, paint,c);
                            }else {
                                textalignUpc_ACenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        default:
                            textalignLeft(0, textheight, bottom, contentType, paint,c);
                            break;
                    }
                    break;
                case 1://居中
                    switch (this.bformat) {
                        case 6:
                        case 10://ean13
                            if(this.textPlace == 2){
                                textalignEan_13Center(0, textheight, bottom, contentType, paint,c);
                            }else{
                                textalignEan_13CenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        case 5:
                            if(this.textPlace == 2){
                                textalignEan_8Center(0, textheight, bottom, contentType, paint,c);
                            }else{
                                textalignEan_8CenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        case 7:
                            if(this.textPlace == 2){
                                textalignUpc_ACenter(0, textheight, bottom, contentType, paint,c);
                            }else {
                                textalignUpc_ACenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        default:
                            textalignCenter(0, textheight, bottom, contentType, paint,c);
                            break;
                    }
                    break;
                case 2://居右对齐
                    switch (this.bformat) {
                        case 6:
                        case 10://ean13
                            if(this.textPlace == 2){
                                textalignEan_13Center(0, textheight, bottom, contentType, paint,c);
                            }else{
                                textalignEan_13CenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        case 5:
                            if(this.textPlace == 2){
                                textalignEan_8Center(0, textheight, bottom, contentType, paint,c);
                            }else{
                                textalignEan_8CenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        case 7:
                            if(this.textPlace == 2){
                                textalignUpc_ACenter(0, textheight, bottom, contentType, paint,c);
                            }else {
                                textalignUpc_ACenterXia(0, textheight, bottom, contentType, paint,c);
                            }
                            break;
                        default:
                            textalignRight(0, textheight, bottom, contentType, paint,c);
                            break;
                    }
                    break;
            }
        }
        // Passing the current angle makes rate() rotate the fresh tempImg into img without
        // swapping width and height again.
        this.rate(this.rate);
    }

    @Override
    public void rate(int r) {

        // Starting from tempImg each time makes the angle absolute: rate(180) gives a half turn
        // whatever the previous angle was.
        img = tempImg;
        Matrix matrix = new Matrix();
        if (img == null){
            return ;
        }

        // Bitmap.createBitmap with a rotation enlarges the output to fit, so at 90 or 270 degrees
        // img has tempImg's sides swapped.
        matrix.setRotate(r, img.getWidth() / 2, img.getHeight() / 2);
        img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);

        int c = Math.abs(r - this.rate);

        // A quarter-turn change swaps the box around its center: left 10, top 20, 100 x 40 has
        // center 60, 40 and becomes left 40, top -10, 40 x 100.
        if (c == 90 || c == 270) {
            PointF center = new PointF(left + width / 2,top + height / 2);
            float tmp = width;
            width = height;
            height = tmp;
            left = center.x - width / 2;
            top = center.y - height / 2;
        }

        // The new angle is stored only after the difference above has been taken from the old one.
        this.rate = r;
    }

    @Override
    public void setFontSize() {
        super.setFontSize();
    }

    @Override
    public void zoom(float beginx, float beginy, float scalex, float scaley) {
        this.zoomType = 0;
        super.zoom(beginx, beginy, scalex, scaley);
    }

}
