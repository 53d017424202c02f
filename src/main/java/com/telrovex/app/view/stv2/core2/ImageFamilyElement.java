/*
 * Shows a raster image, either passed in or fetched by URL, inside the element box. rate() builds
 * rateImage from tempBitmap, optionally converts it to black and white, and rotates it. draw()
 * rescales rateImage to the box on every paint and dithers it to grey when printing. A successful
 * download replaces tempBitmap and reruns init(), so the image shows once the response arrives.
 */
package com.telrovex.app.view.stv2.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.StringUtils;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.view.stv.core.Label;

import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

public class ImageFamilyElement extends FamilyElement {

    /**
     * Decoded for every instance before either constructor body runs, so rate() has a bitmap to
     * rotate even without tempBitmap.
     */
    public Bitmap img = BitmapFactory.decodeResource(PrintApplication.getInstance().getResources(),
            R.mipmap.ic_launcher);
    /**
     * The rotated, possibly black-and-white image that draw() scales; only rate() sets it.
     */
    private Bitmap rateImage;

    /**
     * Always runs init(), so rateImage exists at once; lockScale true makes isLockScale() report
     * that proportions are locked.
     */
    public ImageFamilyElement(Context mContext, Bitmap tempBitmap, float width, float height, Label lb) {
        super(mContext, lb);

        Title = "图片属性";
        type = 4;

        this.img = tempBitmap;
        this.tempBitmap = tempBitmap;

        this.width = width;
        this.height = height;

        this.lockScale = true;

        init();

    }

    /**
     * With a null bitmap the image is fetched asynchronously and nothing is rotated yet; otherwise
     * rate() runs with the current angle, which only rebuilds rateImage.
     */
    public ImageFamilyElement(Context mContext, Bitmap tempBitmap, float width, float height, String url, Label lb) {
        super(mContext, lb);

        Title = "图片属性";
        type = 4;

        this.width = width;
        this.height = height;
        this.imageUrlString = url;
        this.lockScale = true;

        if (tempBitmap == null) {
            downloadImage(mContext, url);
        } else {
            this.img = tempBitmap;
            this.tempBitmap = tempBitmap;

            this.rate(rate);
        }
    }

    public void downloadImage(final Context context, String url) {
        // A blank URL or the literal (null) skips the request.
        if (StringUtils.isEmpty(url) || "(null)".equals(url)) {
            return;
        }

        com.zhy.http.okhttp.OkHttpUtils.get()
                .url(ApiClient.httpsUrlPhoto + url)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure sets tempBitmap but does not call rate(), so rateImage changes
                        // only at the next rate() or init().
                        tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    }

                    @Override
                    public void onResponse(Bitmap bitmap, int id) {
                        tempBitmap = bitmap;
                        // init() already calls rate(this.rate); the second call uses the same
                        // angle, so neither call swaps width and height.
                        init();
                        rate(rate);
                    }
                });


    }


    @Override
    public void draw(Canvas canvas, boolean isPrint) {
        super.draw(canvas, isPrint);

        // Re-scaled on every draw from rateImage; rate() runs first if it has not run yet.
        if (rateImage == null) {
            this.rate(this.rate);
        }
        // Scaled from rateImage each time, so img is overwritten on every draw.
        this.img = BitmapUtils2.scaleMatrix(rateImage, width, height);

        Rect rec = new Rect(0, 0, this.img.getWidth(), this.img.getHeight());
        RectF recF = new RectF(this.left, this.top, this.left + this.width, this.top + this.height);
        Bitmap tempBit = this.img;
        if (isPrint) {
            // Printing sends a dithered grey copy, while the screen gets the unconverted image.
            tempBit = BitmapUtils2.convertGreyImgByDither(this.img);
        }
        canvas.drawBitmap(tempBit, rec, recF, null);

        drawExpansionBitmap(canvas);
    }

    @Override
    public void init() {
        super.init();

        this.rate(this.rate);
    }

    @Override
    protected boolean isLockScale() {
        return lockScale;
    }

    @Override
    public void rate(int rate) {

        // Uses tempBitmap first, then the current img, then the launcher icon, so img is never
        // null before rotation.
        if (this.tempBitmap != null) {
            this.img = this.tempBitmap;
        }

        if (this.img == null) {
            this.img = BitmapFactory.decodeResource(PrintApplication.getInstance().getResources(), R.mipmap.ic_launcher);
        }

        if (isblack == 1)//如果是黑白画面的话
        {
            this.img = BitmapUtils2.convertToBMW(this.img, this.img.getWidth(), this.img.getHeight(), this.grayYZ);
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rate, this.img.getWidth() / 2, this.img.getHeight() / 2);
        this.img = Bitmap.createBitmap(this.img, 0, 0, this.img.getWidth(), this.img.getHeight(), matrix, true);

        // An angle change of 90 or 270 swaps the box about its center, as in the barcode element.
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
        this.rateImage = img;
    }


}
