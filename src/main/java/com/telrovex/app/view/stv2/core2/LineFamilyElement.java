/*
 * Draws a solid or dashed black line into a bitmap sized from its length and millimetre thickness,
 * then rotates that bitmap at draw time and places it at the element's position. init() renders
 * the horizontal bitmap into tempimg and must run before draw(), which copies and rotates it by
 * rate on every call. rate() swaps width and height around the centre on quarter-turn changes, and
 * zoom() clamps the length against the size limits and re-renders through init().
 */
package com.telrovex.app.view.stv2.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.telrovex.app.view.stv.core.Label;

/**
 * 线族元素
 */
public class LineFamilyElement extends FamilyElement {

	public int lineType = 1; //类型 0实线1虚线 默认1
	public float lineSpace = 1; //线段设置：间隔 
	public float lineHeight = 0.3f; //线高，毫米

	public LineFamilyElement(Context context, float cx, float cy, Label lab) {
		super(context, lab);
		Title = "线属性";
		type = 6;
		//线的宽度
		width = getPixBymm(20);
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
		img = tempimg;
		Matrix matrix = new Matrix();
		// The bitmap is always built horizontally, so a 90 or 270 turn yields sides that match the
		// swapped width and height set by init().
		matrix.setRotate(rate, img.getWidth() / 2, img.getHeight() / 2);//绕中心点按角度旋转
		img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, false);
		canvas.drawBitmap(img, left, top, null);
		this.drawExpansionBitmap(canvas);
	}

	@Override
	public float[] getMaxSizes() {
		float[] b = new float[2];
		b[0] = getPixBymm(50);//最大宽
		b[1] = getPixBymm(3);//最大高（线宽）
		return b;
	}

	@Override
	public float[] getMinSizes() {
		float[] b = new float[2];
		b[0] = getPixBymm(5);//最小宽
		b[1] = getPixBymm(0.3f);//最小高（线高）
		return b;
	}

	@Override
	public void init() {
		super.init();
		float w = 0, h = 0;
		// For a vertical line the stored height is the length and width is forced to the
		// thickness, the millimetre line height turned to pixels and rounded up.
		if (rate == 90 || rate == 270) {
			//竖线：宽恢复为线高
			h = (float) Math.ceil(getPixBymm(lineHeight));
			w = height;
			width = h;
		} else {
			//横线：高恢复为线高
			w = width;
			h = (float) Math.ceil(getPixBymm(lineHeight));
			height = h;
		}

		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) w), Math.max(1, (int) h), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(false);//关闭抗锯齿
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(h);
		paint.setStyle(Paint.Style.FILL);
		if (lineType == 1) {
			// Dash and gap are equal, lineSpace times 8 times scale; with lineSpace 1 and scale 1
			// each is 8 px, and the phase of 1 starts the pattern one pixel in.
			float lSpace = lineSpace * 8f * scale;
			paint.setPathEffect(new DashPathEffect(new float[]{lSpace, lSpace, lSpace, lSpace}, 1));
		}
		canvas.drawLine(0, h / 2f, w, h / 2f, paint);
		tempimg = bitmap;
		// Called with the unchanged angle, so nothing is swapped here; it only records the angle.
		rate(rate);
	}

	@Override
	public void rate(int ra) {
		// Only a change of 90 or 270 degrees swaps the sides, while 0 to 180 keeps them; 100 by 4
		// at left 0, top 0 becomes 4 by 100 at left 48, top -48, with the same centre.
		int offset = Math.abs(ra - rate);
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
		rate = ra;
	}

	@Override
	public void zoom(float dx, float dy, float maxWx, float maxHy) {
		if (isLock == 1) return;
		// Any resize is refused once the right edge reaches maxWx, shrinking included.
		if (left + width >= maxWx) return;
		float[] b = getMinSizes(), c = getMaxSizes();
		if (rate == 180 || rate == 0) {
			width = width + dx;
			if (width < b[0]) width = b[0];
			else if (width > c[0]) width = c[0];
		} else {
			//竖线时高为线长
			height = height + dy;
			// The vertical length is clamped with the width limits, since index 0 of both arrays
			// holds the length range.
			if (height < b[0]) height = b[0];
			else if (height > c[0]) height = c[0];

		}
		init();
	}

}
