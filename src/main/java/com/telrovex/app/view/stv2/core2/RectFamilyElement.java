/*
 * Draws a black outline or filled shape (square or rounded rectangle, ellipse, circle or regular
 * polygon) into a bitmap, rotates it by the element's angle and stretches it into the element's
 * box on draw(). init() renders the unrotated shape into tempimg and then calls rate(), which
 * produces img from it and, on a quarter-turn change, swaps width and height around the centre.
 * zoom() lets the base class resize and then re-renders.
 */
package com.telrovex.app.view.stv2.core2;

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

import com.telrovex.app.view.stv.core.Label;

/**
 * 图框族元素
 */
public class RectFamilyElement extends FamilyElement {
	private static final String TAG = "rect";
	public int lineType = 1;//类型:0直角 1圆角 2圆形 3正圆 其它为正多边形
	public float rectRound = 0f;//圆角半径，lineType = 1时有效
	public int lineStyle = 0; //线段设置：0实线 1虚线 默认0
	public float lineSpace = 1f; // 线段设置：间隔
	public float lineStrokeWidth = 0.3f; // 线宽，毫米 默认0.3mm
	public int numberEdges = 3;//边数
	public int fillRect = 0; //是否填充，1为填充


	public RectFamilyElement(Context context, float width, float height, Label lab) {
		super(context, lab);
		Title = "框属性";
		type = 7;
		this.width = width;
		this.height = height;
		// The label's scale sizes the corner radius; init() resets it to 1 when the element is not
		// shown.
		scale = lab.scale;
	}

	/**
	 * 取得余弦
	 */
	float cos(float rate) {
		return (float) Math.cos(rate * Math.PI / 180);
	}

	/**
	 * 取得正弦
	 */
	float sin(float rate) {
		return (float) Math.sin(rate * Math.PI / 180);
	}

	Bitmap tempimg, img;

	/**
	 * 绘制元素
	 *
	 * @param canvas
	 * @param showAll
	 */
	@Override
	public void draw(Canvas canvas, boolean showAll) {
		super.draw(canvas, showAll);
		Rect src = new Rect(0, 0, img.getWidth(), img.getHeight());
		RectF rf = new RectF(left, top, left + width, top + height);
		canvas.drawBitmap(img, src, rf, null);
		this.drawExpansionBitmap(canvas);
	}

	/**
	 * 画多边形
	 *
	 * @param canvas
	 * @param w      画布宽
	 * @param h      画布高
	 * @param num    边数
	 * @param r      圆半径
	 * @param paint  画笔
	 */
	public void drawMultShape(Canvas canvas, float w, float h, int num, float r, Paint paint) {
		if (num < 3) return;
		// Moves the origin to the bitmap's centre so vertices are plain polar offsets; the
		// translation stays on the canvas.
		canvas.translate(w / 2f, h / 2f);
		Path path = new Path();
		// Starting at -90 degrees puts the first vertex straight above the centre, and i == num
		// repeats it; for 4 edges the vertices fall at -90, 0, 90 and 180 degrees, a diamond.
		for (int i = 0; i <= num; i++) {
			if (i == 0) {
				path.moveTo(r * cos(-90f), r * sin(-90f));
			} else {
				float angle = 360f / num * i - 90f;
				path.lineTo(r * cos(angle), r * sin(angle));
			}
		}
		path.close();// 闭合形体
		canvas.drawPath(path, paint);
	}

	@Override
	public void init() {
		if (!isShow) scale = 1f;
		float w1 = width, w2 = height;
		//90或270为画布宽高对调
		if (rate == 90 || rate == 270) {
			w1 = height;
			w2 = width;
		}
		// Sizes of zero or less become 1 px so bitmap creation gets positive sides.
		w1 = w1 <= 0 ? 1 : w1;
		w2 = w2 <= 0 ? 1 : w2;
		//创建画布
		Bitmap bitmap = Bitmap.createBitmap((int) w1, (int) w2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		float strokeWidth = (float) Math.ceil(getPixBymm(lineStrokeWidth));
		Paint paint = new Paint();
		paint.setAntiAlias(false);//关闭抗锯齿
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(fillRect == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
		if (lineStyle == 1) {
			// Dash and gap scale with the bitmap width: lineSpace 1 on a 200 px width gives 6 px
			// each.
			float lSpace = (float) (lineSpace * w1 * 0.03);
			paint.setPathEffect(new DashPathEffect(new float[]{lSpace, lSpace, lSpace, lSpace}, 1));
		}
		if (lineType == 0) {//直角
			// Insetting by half the stroke keeps the whole border inside the bitmap instead of
			// clipped at its edges.
			float inset = strokeWidth / 2f;
			canvas.drawRoundRect(new RectF(inset, inset, w1 - 1 - inset, w2 - 1 - inset), 0, 0, paint);
		} else if (lineType == 1) {//圆角
			float inset = strokeWidth / 2f;
			canvas.drawRoundRect(new RectF(inset, inset, w1 - 1 - inset, w2 - 1 - inset), rectRound * scale, rectRound * scale, paint);
		} else if (lineType == 2) {//圆形
			float inset = strokeWidth / 2f;
			canvas.drawOval(new RectF(inset, inset, w1 - inset, w2 - inset), paint);
		} else if (lineType == 3) {//正圆
			// The radius comes from the shorter side less the stroke; 100 by 60 with a 3 px stroke
			// gives 28.5.
			canvas.drawCircle(w1 / 2f + 0f, w2 / 2f + 0f, ((w1 > w2 ? w2 : w1) - strokeWidth) / 2f, paint);
		} else {
			drawMultShape(canvas, w1, w2, numberEdges, Math.min(width, height) / 2f - strokeWidth, paint);
		}
		tempimg = bitmap;
		//调用方向转置
		rate(rate);
	}

	@Override
	public void rate(int rate) {
		this.img = tempimg;
		Matrix matrix = new Matrix();
		matrix.setRotate(rate, img.getWidth() / 2, img.getHeight() / 2);//绕中心点按角度旋转
		img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
		// The parameter is the new angle and this.rate the old one; only a 90 or 270 difference
		// swaps the sides, and the centre stays fixed.
		int offset = Math.abs(rate - this.rate);
		if (offset == 90 || offset == 270) {
			//中心点
			PointF pf = new PointF(left + width / 2f, top + height / 2f);
			//交换宽高
			float h = width;
			width = height;
			height = h;
			//移动left,top
			left = pf.x - width / 2f;
			top = pf.y - height / 2f;
		}
		this.rate = rate;
	}

	@Override
	public void zoom(float cos90, float sin90, float limitX, float limitY) {
		super.zoom(cos90, sin90, limitX, limitY);
		init();
	}

}
