// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.ScanBoxView), not served by Maven Central.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/** A square scan box in the middle of the preview, the rest dimmed, with a tip under it. */
public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private String tipText = "";
    private boolean onlyDecodeScanBoxArea;

    public ScanBoxView(Context context) {
        super(context);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    /** Whether only the part of the frame inside the box is decoded. */
    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    Rect getBox() {
        // This stub always centres the box at two thirds of the shorter side, for example 720 by
        // 1280 gives a 480 square at 120,400. The library takes the box size and top offset from
        // the view's attributes.
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        box.set(left, top, left + side, top + side);
        return box;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub draws only the dimmed surround, the white frame and the tip. It has none of
        // the library's moving scan line or corner marks.
        Rect r = getBox();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawRect(0, 0, getWidth(), r.top, paint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.FILL);
        float width = paint.measureText(tipText);
        canvas.drawText(tipText, (getWidth() - width) / 2, r.bottom + paint.getTextSize() * 2, paint);
    }
}
