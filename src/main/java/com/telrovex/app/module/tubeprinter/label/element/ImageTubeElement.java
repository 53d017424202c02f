/*
 * Shows a picture element, taken from a given bitmap or fetched by URL. The source stays in
 * tempBitmap. rate() rebuilds img from it by optional black-and-white conversion and rotation, and
 * draw() scales img to the element box, optionally dithers it, and paints it. The download
 * callbacks fill both bitmaps and call rate(), so an element made from a URL shows no picture
 * until a response or error arrives.
 */
package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.network.ApiClient;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.Serializable;

import okhttp3.Call;

/**
 * 位图图元类
 */

public class ImageTubeElement extends TubeElement implements Serializable {

    /**
     * Converted and rotated display copy made by rate(); tempBitmap holds the unchanged source.
     */
    public Bitmap img = null;

    public ImageTubeElement(Context context, Bitmap img, float width, float height, TubeLabel lb) {
        super(context, lb);
        this.Title = "图片属性";
        this.type    = 4;
        this.img     = img;
        this.tempBitmap = img;
        this.width   = width;
        this.height  = height;
        this.zoomType = 1;

        this.isblack = 1;
        // init() runs the base setup and then rate(), which builds img from tempBitmap with
        // isblack already 1.
        this.init();
    }

    /**
     * This constructor does not call init(); when a bitmap is given, only rate() runs.
     */
    public ImageTubeElement(Context context,Bitmap image, float width, float height, String BitmapUrl, TubeLabel lb) {
        super(context, lb);

        this.Title = "图片属性";
        this.type       = 4;
        this.width  = width;
        this.height = height;
        this.imageUrlString = BitmapUrl;
        // Without a bitmap the image is fetched asynchronously; img stays null until the response
        // arrives, and draw() skips the image until then.
        if(image == null)
        {
            downloadImage(context,BitmapUrl);
        }
        else
        {
            this.img = image;
            this.tempBitmap = image;
            this.rate(this.rate);
        }
        this.zoomType = 1;
        this.isblack = 1;
    }

    @Override
    public void draw(Canvas canvas, boolean isgrey2black) {
        if (img == null) {
            super.draw(canvas,isgrey2black);
            return;
        }
        // The image is rescaled to the element size on every draw into a separate copy; img itself
        // is left unscaled.
        Bitmap scaled = BitmapUtils2.scaleMatrix(img, width, height);
        Rect src = new Rect(0, 0, scaled.getWidth(), scaled.getHeight());
        RectF dst = new RectF(left, top, left + width, top + height);
        Bitmap bit2black = scaled;
        // When isgrey2black is set, the scaled copy goes through the dither conversion before
        // painting; otherwise it is painted as it is.
        if(isgrey2black)
        bit2black = BitmapUtils2.convertGreyImgByDither(scaled);
        canvas.drawBitmap(bit2black, src, dst, null);
        super.draw(canvas,isgrey2black);
    }

    @Override
    public void init() {
        super.init();
        this.rate(this.rate);
    }

    @Override
    public void rate(int r) {
        // Always starting from tempBitmap makes the rotation absolute and keeps repeated
        // conversions from stacking.
        img = tempBitmap;
        if(img == null) return ;
        if(isblack == 1){
            // With isblack 1 the source goes through the black-and-white conversion with the
            // grayYZ setting before it is rotated.
            img = BitmapUtils2.convertToBMW(tempBitmap,tempBitmap.getWidth(),img.getHeight(),grayYZ);
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(r, img.getWidth() / 2, img.getHeight() / 2);
        img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);

        // A quarter-turn change swaps width and height around the box center, as in the other
        // elements.
        int c = Math.abs(r - this.rate);
        if (c == 90 || c == 270) {
            PointF center = new PointF(left + width / 2,top + height / 2);
            float tmp = width;
            width = height;
            height = tmp;
            left = center.x - width / 2;
            top = center.y - height / 2;
        }

        this.rate = r;
    }

    @Override
    public void zoom(float beginx, float beginy, float scalex, float scaley) {
        super.zoom(beginx, beginy, scalex, scaley);
    }

    private void downloadImage(final Context context,String Url)
    {
        // The path from the constructor is appended to ApiClient.httpsUrlPhoto as it is, with no
        // separator added.
        String addr = ApiClient.httpsUrlPhoto;
        OkHttpUtils
                .get()
                .url(addr + Url)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Bitmap bit = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                        // On failure both bitmaps are set to the launcher icon and rotation is
                        // reapplied.
                        img = bit;
                        tempBitmap=bit;
                        rate(rate);
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        img         = response;
                        tempBitmap  = response;
                        // Storing the response in both fields and calling rate() builds the
                        // display copy at the current angle.
                        rate(rate);
                    }
                });
    }
}
