/*
 * Holds a picture that is fitted, optionally recoloured and rotated inside the element's box.
 * tempBitmap keeps the source and rate() derives img from it each time, applying the white
 * conversion before the rotation, so turns never build on an already rotated copy. draw() scales
 * img to fit the box, centres it and paints it in colour or in grayscale.
 */
package com.telrovex.app.view.stv2.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.view.stv.core.Label;

/**
 * Logo族元素
 * 代表一张可移动的图片
 */
public class LogoFamilyElement extends FamilyElement {
	public Bitmap img; // 处理之后的 Bitmap

	/**
	 * @param context
	 * @param image2     图片
	 * @param imgWidth   图片宽
	 * @param imgHeight  图片高
	 * @param labelParam 所属标签
	 */
	public LogoFamilyElement(Context context, Bitmap image2, float imgWidth, float imgHeight, Label labelParam) {
		super(context, labelParam);
		Title = "图片属性";
		type = 8;
		img = image2;
		tempBitmap = image2;
		width = imgWidth;
		height = imgHeight;
		init();
	}

	/**
	 * 带图片地址
	 */
	public LogoFamilyElement(Context context, Bitmap image2, float imgWidth, float imgHeight, String imageUrlString, Label labelParam) {
		super(context, labelParam);
		Title = "图片属性";
		type = 8;
		width = imgWidth;
		height = imgHeight;
		this.imageUrlString = imageUrlString;
		this.img = image2;
		this.tempBitmap = image2;
		rate(rate);
	}

	@Override
	protected boolean isLockScale() {
		return true;
	}


	/**
	 * 绘制元素
	 *
	 * @param canvas
	 * @param showAll
	 */
	@Override
	public void draw(Canvas canvas, boolean showAll) {
		super.draw(canvas, showAll);
		// The larger ratio makes the picture fit inside the box with its aspect kept; a 400 by 200
		// image in a 100 by 100 box gets scale 4, draws 100 by 50 and sits 25 px down.
		float scale = Math.max(img.getWidth() / width, img.getHeight() / height);
		float w2 = img.getWidth() / scale, h2 = img.getHeight() / scale;
		Bitmap bitmap2 = BitmapUtils2.scaleMatrix(img, w2, h2);
		float left2 = (width - w2) / 2f;
		float top2 = (height - h2) / 2f;
		// Only a shown element without white conversion is painted in colour; every other case
		// goes through grayscale.
		if (!isAntiWhite && showAll)
			canvas.drawBitmap(bitmap2, left + left2, top + top2, null);
		else
			canvas.drawBitmap(BitmapUtils2.toGrayscale(bitmap2), left + left2, top + top2, null);
		this.drawExpansionBitmap(canvas);
	}

	@Override
	public void init() {
		super.init();
		rate(rate);
	}

	/**
	 * 处理图片发生旋转时动作
	 */
	@Override
	public void rate(int newRate) {
		img = tempBitmap;
		// With no source bitmap nothing changes, not even the stored angle.
		if (img == null) return;
		//判断是否是白色变色
		if (isAntiWhite) {
			img =  BitmapUtils2.convertAntWhite(img);
		}

		Matrix matrix = new Matrix();
		matrix.setRotate(newRate, img.getWidth() / 2, img.getHeight() / 2);//绕中心点按角度旋转
		img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);

		int offset = Math.abs(newRate - rate);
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
		rate = newRate;
	}
}
