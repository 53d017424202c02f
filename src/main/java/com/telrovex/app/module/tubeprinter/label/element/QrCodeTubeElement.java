/*
 * Renders the content as a 2D code sized to its box: QR by default, or PDF417, Aztec or Data
 * Matrix depending on the encoding code. The constructor copies the encoding, blank-space and
 * error-correction settings from stored attributes when any are saved. rate only swaps width and
 * height. init turns the codes into library enums, generates the raw code, stretches it into an
 * unrotated bitmap and rotates that into img2d, which draw stretches into the box.
 */
package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.telrovex.app.attr.BaseElement;
import com.telrovex.app.attr.QrCodeAttributes;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.util.AttributesStore;
import com.telrovex.app.view.stv.tool.B2d;

import java.io.Serializable;

public class QrCodeTubeElement extends TubeElement implements Serializable {

    public QrCodeTubeElement(Context _context,String content, Float x, Float y, float width, float height,TubeLabel lb) {
        super(_context, lb);
        this._context = _context;
        Title = "二维码属性";
        type = 3;
        this._content = content;
        this.left = x;
        this.top = y;
        this.width = width;
        this.height = height;
        // If nothing is stored under this key, the encoding fields keep the defaults set by the
        // base class.
        BaseElement base = AttributesStore.load(_context, "attrs_barcode2d");
        if (base != null) {
            QrCodeAttributes at = (QrCodeAttributes) base;
            encoding = at.encode;
            blankSpace = at.blankSpace;
            errorCorrectionLevel = at.errorCorrectionLevel;
        }
    }

    @Override
    public void zoom(float dx, float dy,float x,float y) {
        zoomType = 1;
        super.zoom(dx, dy,x,y);
        // PDF417 keeps a 4:1 shape along its unrotated length. For example, width 200 gives height
        // 50 at 0, and height 200 gives width 50 at 90.
        if (this.encoding== ENCODING_PDF417) {
            if (this.rate % 180 == 0) {
                this.height = (this.width / 4);
            } else {
                this.width = (this.height / 4);
            }
        }
    }

    public Bitmap img2d = null;

    private void drawQRCode(Canvas canvas) {
        // img2d stays null until init produces a code, and also after a failed generation, so
        // nothing is drawn.
        if (img2d == null)
            return;
        Rect rSrc = new Rect(0, 0, img2d.getWidth(), img2d.getHeight());
        RectF rDst = new RectF(left, top, left + width, top + height);
        canvas.drawBitmap(img2d, rSrc, rDst, null);
    }

    @Override
    public void draw(Canvas canvas, boolean isAllElement) {

        drawQRCode(canvas);
        super.draw(canvas, isAllElement);

    }


    @Override
    public void rate(int rate) {
        // Only the size is swapped here, on a quarter-turn change; the bitmap is rebuilt when
        // init runs.
        if ((rate - this.rate) % 180 != 0) {
            // Java's remainder keeps the sign, so a change from 270 to 0 gives -270 % 180 = -90
            // and still swaps.
            float f = width;
            width = height;
            height = f;
        }
        this.rate = rate;
    }


    public static final int ENCODING_PDF417 = 5;//PDF417

    public void encodingChanged() {
        // Takes the side that runs along the unrotated length. For example, at rate 90 with height
        // 120, PDF417 sets width to 30, and any other encoding sets width to 120 to make the box
        // square.
        float wh = this.width;
        if (!(this.rate % 180 == 0)) {
            wh = this.height;
        }

        if (this.encoding == ENCODING_PDF417) {//PDF417，高度为宽度的 1/4
            wh = wh / 4;
        }
        if (this.rate % 180 == 0) {
            this.height = wh;
        } else {
            this.width = wh;
        }
    }

    @Override
    public void init() {
        // Encoding codes other than 4, 5 and 6 produce a QR code.
        BarcodeFormat type = BarcodeFormat.QR_CODE;
        switch (encoding) {
            case ENCODING_PDF417:
                type = BarcodeFormat.PDF_417;
                break;
            case 4:
                type = BarcodeFormat.AZTEC;
                break;
            case 6:
                type = BarcodeFormat.DATA_MATRIX;
                break;
        }

        ErrorCorrectionLevel level = null;
        // Any value outside 0 to 2 falls back to level Q.
        switch (errorCorrectionLevel) {
            case 0:
                level = ErrorCorrectionLevel.L;
                break;
            case 1:
                level = ErrorCorrectionLevel.M;
                break;
            case 2:
                level = ErrorCorrectionLevel.H;
                break;

            default:
                level = ErrorCorrectionLevel.Q;
                break;
        }


        if (TextUtils.isEmpty(_content)) {
            // The placeholder is written into _content, so it stays as the element's text
            // afterwards.
            _content = _context.getString(R.string.text);
        }
        int w = (int) width;
        // Codes other than PDF417 are generated square from the width. PDF417 uses the unrotated
        // box sides.
        int h = w;
        if (encoding == ENCODING_PDF417) {//PDF417  span wh
            if (rate % 180 == 0) {
                w = (int) width;
                h = (int) height;
            } else {
                w = (int) height;
                h = (int) width;
            }
        }
        // 生成图片
        Bitmap rawimg = B2d.create2DImage(_content, w, h, type, "utf-8", blankSpace, level, isShowLogo, 0);
        if (rawimg == null) {
            img2d = null;
            return;
        }

        if (rate % 180 == 0) {
            w = (int) width;
            h = (int) height;
        } else {
            w = (int) height;
            h = (int) width;
        }

        // The raw code is stretched to the unrotated box size before rotating, so after a quarter
        // turn the result matches the swapped box.
        Bitmap temp_bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp_bmp);


        Rect rSrc = new Rect(0, 0, rawimg.getWidth(), rawimg.getHeight());
        Rect rDst = new Rect(0, 0, temp_bmp.getWidth(), temp_bmp.getHeight());
        canvas.drawBitmap(rawimg, rSrc, rDst, null);

        Matrix m = new Matrix();
        m.setRotate(rate, temp_bmp.getWidth() / 2, temp_bmp.getHeight() / 2);
        temp_bmp = Bitmap.createBitmap(temp_bmp, 0, 0, temp_bmp.getWidth(), temp_bmp.getHeight(), m, true);

        img2d = temp_bmp;
    }
}
