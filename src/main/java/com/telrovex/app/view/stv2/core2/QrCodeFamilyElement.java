/*
 * Renders a 2D code (QR, Aztec, PDF417 or Data Matrix) from the element's text into a bitmap sized
 * to its box and rotated by its angle. The constructor sets geometry and saved encoding options
 * but builds no image, so draw() paints nothing until init() fills img2d. rate() only swaps the
 * sides on quarter turns and init() must follow to redraw, while zoom() and encodingChanged() keep
 * PDF417 at a 4 to 1 length to thickness ratio along the current orientation.
 */
package com.telrovex.app.view.stv2.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.telrovex.app.attr.BaseElement;
import com.telrovex.app.attr.QrCodeAttributes;
import com.telrovex.app.util.AttributesStore;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.tool.B2d;

/**
 * 二维码 族元素
 */
public class QrCodeFamilyElement extends FamilyElement {

	public Bitmap img2d = null;

	public QrCodeFamilyElement(Context context, String value, Float leftZB, Float topZB, float widthFit, float heightFit, Label labelInPixel) {
		super(context, labelInPixel);
		_context = context;
		Title = "二维码属性";
		type = 3;
		if (TextUtils.isEmpty(value)) value = "123456";
		this._content = value;
		left = leftZB;
		top = topZB;
		width = widthFit;
		height = heightFit;
		// When no settings are stored, encoding, blankSpace and errorCorrectionLevel keep the
		// values they already have.
		BaseElement baseModel = AttributesStore.load(this._context, "attrs_barcode2d");
		if (baseModel != null) {
			QrCodeAttributes attributes = (QrCodeAttributes) baseModel;
			//encodingType
			this.encoding = attributes.encode;
			//space
			this.blankSpace = attributes.blankSpace;
			//errorLevel
			this.errorCorrectionLevel = attributes.errorCorrectionLevel;
		}
	}

	@Override
	protected void cloneElement(Element baseElement2, Element newElement) {
		super.cloneElement(baseElement2, newElement);
		// Rebuilds the copy's code bitmap so it matches its own content and size.
		newElement.init();
	}

	@Override
	public void draw(Canvas canvas, boolean showAll) {
		super.draw(canvas, showAll);
		if (img2d == null) return;
		Rect src = new Rect(0, 0, img2d.getWidth(), img2d.getHeight());
		RectF rf = new RectF(left, top, left + width, top + height);
		canvas.drawBitmap(img2d, src, rf, null);
		drawExpansionBitmap(canvas);
	}

	public static final int ENCODING_PDF417 = 5;  //PDF417类型

	/**
	 * 编码格式改变时，重新指定高度
	 */
	public void encodingChanged() {
		float dWidth = width;
		// On a quarter turn the box is stored swapped, so height carries the code's length; a
		// PDF417 code 200 wide at angle 0 gets height 50, any other format gets height equal to
		// width.
		if (rate % 180 != 0) dWidth = height;
		//PDF417类型，只有宽
		if (encoding == ENCODING_PDF417) dWidth = dWidth / 4f;
		//处理高度
		if (rate % 180 == 0) {
			//播值到高度
			height = dWidth;
		} else {
			//播值到宽
			width = dWidth;
		}
	}

	@Override
	public void init() {
		int _w = 0, _h = 0;
		// Codes 4, 5 and 6 select Aztec, PDF417 and Data Matrix and any other value QR; error
		// level 0, 1 and 2 map to L, M and H, any other value to Q.
		BarcodeFormat zxingEncode =
				encoding == 4 ? BarcodeFormat.AZTEC : encoding == ENCODING_PDF417 ? BarcodeFormat.PDF_417
						: encoding == 6 ? BarcodeFormat.DATA_MATRIX : BarcodeFormat.QR_CODE;
		//二维码L,M,Q,H 纠错级别：L（<7%）、M（<15%）、Q（<25%）、H（<30%）
		ErrorCorrectionLevel qrLevel = errorCorrectionLevel == 0 ? ErrorCorrectionLevel.L
				: errorCorrectionLevel == 1 ? ErrorCorrectionLevel.M
				: errorCorrectionLevel == 2 ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.Q;
		//内容
		if (TextUtils.isEmpty(_content)) _content = "123456";
		// PDF417 is encoded at its unrotated box size, while the other formats are encoded as a
		// width by width square.
		if (encoding == ENCODING_PDF417) {
			if (rate % 180 == 0) {
				_w = (int) width;
				_h = (int) height;
			} else {
				_w = (int) height;
				_h = (int) width;
			}
		} else {
			_w = (int) width;
			_h = (int) width;
		}

		Bitmap bitmap = B2d.create2DImage(_content, _w, _h, zxingEncode, "utf-8", blankSpace, qrLevel, isShowLogo, 0);
		// A failed encode clears img2d, so draw() skips the element.
		if (bitmap == null) {
			img2d = null;
			return;
		}
		//按旋转方向确定宽高
		if (rate % 180 == 0) {
			_w = (int) width;
			_h = (int) height;
		} else {
			_w = (int) height;
			_h = (int) width;
		}

		// The encoded bitmap is stretched into an unrotated box-sized bitmap, then turned about
		// its centre so its final sides match width and height.
		Bitmap tempBitmap = Bitmap.createBitmap(_w, _h, Bitmap.Config.ARGB_8888);
		Canvas canvas2d = new Canvas(tempBitmap);
		canvas2d.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, tempBitmap.getWidth(), tempBitmap.getHeight()), null);

		//旋转
		Matrix matrix = new Matrix();
		matrix.setRotate(rate, tempBitmap.getWidth() / 2, tempBitmap.getHeight() / 2);//绕中心点按角度旋转
		img2d = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
	}

	@Override
	protected boolean isLockScale() {
		return true;
	}

	@Override
	public void rate(int angle) {
		// This swaps width and height only when the angle changes by a quarter turn, and keeps
		// left/top where they were. init() must run afterwards to rebuild img2d.
		if (angle == rate) return;
		boolean quarterTurn = (angle - rate) % 180 != 0;
		rate = angle;
		if (!quarterTurn) return;
		float w = width;
		//交换宽高
		width = height;
		height = w;
	}

	@Override
	public void zoom(float cos90, float sin90, float limitX, float limitY) {
		super.zoom(cos90, sin90, limitX, limitY);
		// After the base resize PDF417 is forced back to a quarter of its length on whichever axis
		// is the thickness.
		if (encoding == ENCODING_PDF417) {
			if (rate % 180 == 0) {
				height = width / 4f;
			} else {
				width = height / 4f;
			}
		}
	}
}
