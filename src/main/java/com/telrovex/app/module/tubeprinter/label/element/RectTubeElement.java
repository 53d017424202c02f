package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;

import java.io.Serializable;

/**
 * Draws an outline or filled shape into a bitmap the size of its unrotated box, then rotates that
 * bitmap for display. The shape is a rectangle, rounded rectangle, ellipse, circle or regular
 * polygon. init renders tempimg, converting stroke width and dash spacing to pixels through the
 * label scale. rate rotates tempimg into img and, on a quarter-turn change, swaps width and height
 * about the box centre. draw stretches img into the box. init has to run before rate or draw,
 * since both read these bitmaps.
 */
public class RectTubeElement extends TubeElement implements Serializable {

    public static final int LINE_SIZE_MAX = 3;
    public static final float LINE_SIZE_MIN = 0.3f;

    public static final int RECTANGLE_LENGTH = 15;
    public static final int RECTANGLE_LENGTH_MAX = 50;
    public static final int RECTANGLE_LENGTH_MIN = 5;


    public static final int ROUND_DIAMETER = 15;
    public static final int ROUND_DIAMETER_MAX = 50;
    public static final int ROUND_DIAMETER_MIN = 5;

    public static final int POLYGON_SIDE_MAX = 10;
    public static final int POLYGON_SIDE_MIN = 3;

    public int lineType = 1;   //0 矩形，1 圆角矩形，2 椭圆，3 圆，其他 多边形
    public float rectRound = 0;
    public int lineStyle = 0; //0实线，1虚线
    /**
     * Dash and gap length in label units. It is converted to pixels through lb.scale and used only
     * when lineStyle is 1.
     */
    public float lineSpace = 1;
    /**
     * Label units, converted through lb.scale. It also sets the minimum polygon radius.
     */
    public float lineStrokeWidth = LINE_SIZE_MIN;
    public int numberEdges = POLYGON_SIDE_MIN; //多边形边数
    /**
     * 1 fills the shape. Any other value strokes its outline.
     */
    public int fillRect = 0;

    public RectTubeElement(Context _context, float width, float height,TubeLabel lb) {
        super(_context, lb);
        Title = "框属性";
        type = 7;
        this.width = width;
        this.height = height;
        this.scale = lb.scale;
    }

    @Override
    public void zoom(float dx, float dy,float x,float y) {
        zoomType = 0;
        super.zoom(dx, dy,x,y);
    }

    @Override
    public void draw(Canvas canvas, boolean isAllElement) {
        Rect rSrc = new Rect(0, 0, img.getWidth(), img.getHeight());
        RectF rDst = new RectF(left, top, left + width, top + height);
        canvas.drawBitmap(img, rSrc, rDst, null);

        super.draw(canvas, isAllElement);
    }

    /**
     * Takes degrees, matching the polygon angles used below.
     */
    float sin(float p) {
        return (float) Math.sin(p * Math.PI / 180);
    }

    float cos(float p) {
        return (float) Math.cos(p * Math.PI / 180);
    }

    public void drawMultShape(Canvas canvas, float width, float height, int edges, float radius, Paint estPaint) {

        // Fewer than three edges draws nothing.
        if (edges < POLYGON_SIDE_MIN) {
            return;
        }
        radius = Math.max(radius, LabelViewConfig.getPx(lineStrokeWidth, this.lb.scale));
        // Moves the origin to the bitmap centre. The canvas belongs only to init's bitmap, so the
        // shift is never undone.
        canvas.translate(width / 2, height / 2);
        Path path = new Path();
        // The loop runs edges + 1 times, starting at the top (-90°). For example, 4 edges place
        // points at -90, 0, 90, 180 and 270, which gives a diamond whose last point repeats the
        // first.
        for (int i = 0; i <= edges; i++) {
            if (i == 0) {
                path.moveTo(cos(-90) * radius, sin(-90) * radius);
            } else {
                float angle = 360f / edges * i - 90;
                path.lineTo(cos(angle) * radius, sin(angle) * radius);
            }
        }
        path.close();
        canvas.drawPath(path, estPaint);
    }


    public Bitmap tempimg;
    public Bitmap img;

    @Override
    public void init() {

        if (!isShow) {
            // Only the rounded-rectangle corner radius reads this.scale. Stroke and dash widths
            // use lb.scale.
            scale = 1f;
        }

        // old_width old_height 是没有旋转时候宽高
        float old_width = this.width;
        float old_height = this.height;
        // width height 是旋转后宽高
        if (this.rate == 90 || this.rate == 270) {
            old_width = this.height;
            old_height = this.width;
        }
        // Keeps both sides at 1 or more, because createBitmap rejects zero or negative sizes.
        if (old_width <= 0) {
            old_width = 1;
        }
        if (old_height <= 0) {
            old_height = 1;
        }
        int w = (int) old_width;
        int h = (int) old_height;
        Bitmap rawimg = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        {
            Canvas canvas = new Canvas(rawimg);

            float strokeWidth = LabelViewConfig.getPx(lineStrokeWidth, this.lb.scale);

            Paint gPaint = new Paint();
            gPaint.setAntiAlias(true);
            gPaint.setColor(Color.BLACK);
            gPaint.setStrokeWidth(strokeWidth);
            if (this.fillRect == 1) {
                gPaint.setStyle(Paint.Style.FILL);
            } else {
                gPaint.setStyle(Paint.Style.STROKE);
            }
            if (this.lineStyle == 1) {

                float lineSpace = LabelViewConfig.getPx(this.lineSpace, this.lb.scale);
                gPaint.setPathEffect(new DashPathEffect(new float[]{lineSpace, lineSpace, lineSpace, lineSpace}, 1));
            }

            if (this.lineType == 0) {
                // The shape is inset by half the stroke, plus one pixel at the far edges, so the
                // stroke stays inside the bitmap.
                canvas.drawRoundRect(new RectF(strokeWidth / 2, strokeWidth / 2, old_width - 1 - strokeWidth / 2, old_height - 1 - strokeWidth / 2), 0, 0, gPaint);
            } else if (this.lineType == 1) {
                canvas.drawRoundRect(new RectF(strokeWidth / 2, strokeWidth / 2, old_width - 1 - strokeWidth / 2, old_height - 1 - strokeWidth / 2), this.rectRound * this.scale, this.rectRound * this.scale, gPaint);
            } else if (this.lineType == 2) {
                canvas.drawOval(new RectF(strokeWidth / 2, strokeWidth / 2, old_width - strokeWidth / 2, old_height - strokeWidth / 2), gPaint);
            } else if (this.lineType == 3) {

                // The circle uses the shorter side less the stroke and is centred. For example,
                // 100×60 with stroke 4 gives r = 28 at (50,30).
                float r = (old_width > old_height ? old_height - strokeWidth : old_width - strokeWidth) / 2;
                canvas.drawCircle((old_width - r * 2) / 2 + r, (old_height - r * 2) / 2 + r, r, gPaint);
            } else {
                // The minimum of width and height is the same at any rotation, so the polygon
                // radius does not depend on the angle.
                drawMultShape(canvas, old_width, old_height, this.numberEdges, Math.min(this.width, this.height) / 2 - strokeWidth, gPaint);
            }
        }

        tempimg = rawimg;


        // Passing the current angle rotates the new bitmap without swapping the box.
        rate(this.rate);
    }


    @Override
    public void rate(int rate) {
        // img is always rebuilt from the unrotated tempimg, so repeated turns do not compound.
        img = tempimg;
        Matrix m = new Matrix();
        m.setRotate(rate, img.getWidth() / 2, img.getHeight() / 2);
        img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), m, true);

        // For example, going from 90 to 180 swaps a 30×80 box to 80×30 around the same centre.
        // Going from 0 to 180 keeps it.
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

}
