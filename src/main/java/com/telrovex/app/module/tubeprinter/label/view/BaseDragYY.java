/*
 * Renders a tube label's editing surface into an off-screen buffer bitmap and lets the user
 * select, nudge, delete and align the label's elements. refresh sizes the view from the label's
 * Width and Height. It adds OUTER_MARGIN on every side and swaps the two sizes when PrintDirect is
 * not 0, then setCanvas rebuilds mBufferBitmap, which mCanvas draws into. onDraw paints a grey
 * page and then, in this order, one of three things: nine-patch or plain label and edit-area
 * images fitted through scalingRatio, or a white rectangle. It adds rulers when ACTION is 1. The
 * element operations read and write lb.elements and their isselected and isLock flags, and report
 * through the callBack Handler with message codes 2 and 3.
 */
package com.telrovex.app.module.tubeprinter.label.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.SizeUtils;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.base.PrinterConfig;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.LineTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Element;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class BaseDragYY extends FrameLayout {
    /**
     * Pixel gap kept on every side of the label; the rulers are drawn inside it and every label
     * and element coordinate here is offset by it. It is static, so all instances share it.
     */
    public static int OUTER_MARGIN = PrintApplication.getDip2px();
    /**
     * Static gate for stitching continuous-label tiles: stitching runs only while it is true, it
     * is set false after one stitch, and it is reset to true whenever a non-continuous label is
     * drawn; all instances share it.
     */
    public static boolean isTrue = true;
    /**
     * Receives message 2, carrying the selected element's ID, and message 3, sent 100 ms late
     * after a width change; when null, both messages are skipped.
     */
    public Handler callBack;
    public TubeLabel lb;
    public Element currentElement;
    /**
     * When 1, onDraw draws both rulers over the buffer.
     */
    protected int ACTION = 0;
    /**
     * Bound to mBufferBitmap by setCanvas, so everything drawn on it lands in that buffer.
     */
    public Canvas mCanvas = new Canvas();
    /**
     * View width and height in pixels, including 2 * OUTER_MARGIN; swapped relative to the label's
     * width and height when orientation is not 0.
     */
    public int w, viewHeight;

    public float maxWidthPixel = 0, maxHeightPixel = 0;
    /**
     * onDraw divides view sizes by this to build nine-patch bitmaps at unscaled size, then scales
     * the result back up by it.
     */
    public float scalingRatio = 1.0f;
    public int orientation;
    /**
     * The label's Width and Height as shown along the view's x and y axes; the rulers draw one
     * tick per whole unit of these.
     */
    public float tempWidth, tempHeight;

    public Bitmap mBufferBitmap;

    public Bitmap VCurrentLabelImage = null;//记录竖着显示的图片的缩放和旋转后的图片

    public Bitmap currentLabelImage = null;//CloudNinePatch的CurrentLabelImage
    /**
     * Single tile of the label image; continuous labels stitch copies of it onto
     * currentLabelImage, and other labels reset currentLabelImage to it.
     */
    public Bitmap tempCurrentLabelImage = null;//拼接使用的

    public Bitmap saveLabelImageBase64 = null;//保存标签时使用这参数
    public Bitmap currentEditAreaImage = null;//CloudNinePatch的EditAreaImage

    protected PointF point = new PointF();

    public interface OnUnSelected {
        void onUnSelected();
    }

    protected OnUnSelected onUnSelected;
    protected TubePrinterLabelEditActivity activity;

    float printHeadWidth;
    private Paint textPaint;
    private Paint linePaint;
    private Paint colorPaint;

    /**
     * refresh runs first so that lb, the sizes and the buffer exist; the paints are created
     * afterwards but before any onDraw, which reads colorPaint, textPaint and linePaint.
     */
    public BaseDragYY(final TubePrinterLabelEditActivity activity, final float scalingRatio, TubeLabel newLabel) {
        super(activity);
        this.activity = activity;
        this.scalingRatio = scalingRatio;
        refresh(newLabel);
        initColorPaint();
        initRulePaint();
    }

    /**
     * Draws the top ruler: ticks rise from y = OUTER_MARGIN, one per whole unit of tempWidth,
     * spaced (w - 2 * OUTER_MARGIN) / tempWidth pixels apart. Every bloodLoopCount-th tick is long
     * (7dp) and numbered; the others are short (3.5dp).
     */
    private void drawRuleX(Canvas canvas) {
        float startPositionX = OUTER_MARGIN, startPositionY = OUTER_MARGIN;//初始参照点位置
        float scaleDisBetweenCount = (float) (w - OUTER_MARGIN * 2) / tempWidth;//刻度之间的距离

        int loopTime = (int) tempWidth;
        int bloodLoopCount = 0;
        // Labels every 5th tick when the spacing exceeds twice the width of the largest number.
        // For example, with a 400 px interior and tempWidth 40 the spacing is 10 px; if "40" is 12
        // px wide, 10 > 24 fails and getBigMark(40) gives 10, so 10, 20, 30 and 40 are labelled.
        if (scaleDisBetweenCount > getTextRect(textPaint, loopTime + "").width() * 2) {
            bloodLoopCount = 5;
        } else {
            bloodLoopCount = getBigMark(loopTime);
        }

        float startDrawSX = startPositionY - SizeUtils.dp2px(7);//设置X尺大刻度起点的
        float startDrawSlx = startPositionY - SizeUtils.dp2px(7 / 2f);//设置X尺小刻度起点
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Places the baseline so the text's descent ends 1dp above the top of the long ticks.
        float textPosY = startDrawSX - SizeUtils.dp2px(1) - fm.descent;//X尺文字的bottom在大刻度起点上移dp(1)
        for (int i = 1; i <= loopTime; i++) {
            float startDrawX = startPositionX + i * scaleDisBetweenCount;//X尺开始画的point
            String num = i + "";
            int lengthText = getTextRect(textPaint, num).width();
            if (i % bloodLoopCount == 0) {
                canvas.drawLine(startDrawX, startDrawSX, startDrawX, startPositionY, linePaint);
                // Centres the number on its tick by shifting left by half its measured width; the
                // integer division drops any odd half pixel.
                canvas.drawText(i + "", startDrawX - lengthText / 2, textPosY, textPaint);
            } else {
                canvas.drawLine(startDrawX, startDrawSlx, startDrawX, startPositionY, linePaint);
            }
        }
    }

    /**
     * Draws the left ruler the same way along tempHeight, with ticks reaching left from x =
     * OUTER_MARGIN. The spacing test here uses the height of the largest number instead of its
     * width, because the numbers are drawn rotated.
     */
    private void drawRuleY(Canvas canvas) {
        float startPositionX = OUTER_MARGIN, startPositionY = OUTER_MARGIN;//初始参照点位置
        float scaleDisBetweenCount = (float) (viewHeight - OUTER_MARGIN * 2) / tempHeight;//刻度之间的距离
        int loopTime = (int) tempHeight;
        int bloodLoopCount = 0;
        int lengthText = getTextRect(textPaint, loopTime + "").height();
        if (scaleDisBetweenCount > lengthText * 2) {
            bloodLoopCount = 5;
        } else {
            bloodLoopCount = getBigMark(loopTime);
        }

        float startDrawSX = startPositionX - SizeUtils.dp2px(7);//设置Y尺大刻度起点的
        float startDrawSlx = startPositionX - SizeUtils.dp2px(7 / 2f);//设置Y尺小刻度起点
        // Text anchor sits 2dp left of the long tick plus the height of the largest number,
        // leaving room for the rotated text.
        float textPosX = startDrawSX - SizeUtils.dp2px(2) - lengthText;
        for (int i = 1; i <= loopTime; i++) {
            float startDrawY = startPositionY + i * scaleDisBetweenCount;//Y尺开始的点
            String num = i + "";
            int length = getTextRect(textPaint, num).width();
            if (i % bloodLoopCount == 0) {
                canvas.drawLine(startDrawSX, startDrawY, startPositionX, startDrawY, linePaint);
                // save and restore confine the 90-degree rotation about (toX, toY) to this one
                // number, so later ticks are drawn unrotated.
                canvas.save();
                float toX = textPosX;
                float toY = startDrawY - length / 2f;
                canvas.rotate(90, toX, toY);
                canvas.drawText(i + "", textPosX, startDrawY - length / 2f, textPaint);
                canvas.restore();
            } else {
                canvas.drawLine(startDrawSlx, startDrawY, startPositionX, startDrawY, linePaint);
            }
        }
    }

    /**
     * Picks the numbering interval when the ticks are too dense to label every 5th. Below 5 ticks
     * every tick is numbered, 5 to 10 ticks gives every 5th, and more than 10 gives every 10th;
     * for example 40 gives 10.
     */
    private int getBigMark(int max) {
        if (max < 5) {
            return 1;
        } else if (max >= 5 && max <= 10) {
            return 5;
        } else {
            return 10;
        }
    }

    /**
     * Measures the string's pixel bounds with the given paint; callers use its width or height to
     * size the ruler's spacing and offsets.
     */
    private Rect getTextRect(Paint textPaint, String toString) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(toString, 0, toString.length(), bounds);
        return bounds;
    }

    private void initRulePaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(SizeUtils.dp2px(1));//设置线宽为1dp
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(SizeUtils.dp2px(7));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(SizeUtils.dp2px(1));//设置线宽为1dp
        linePaint.setColor(0xFF999999);
    }

    /**
     * 设置画布Canvas，此处是玄机，将画布和buffer都交给画笔，这样就可以随时绘制
     */
    private void setCanvas() {
        // A FrameLayout skips onDraw unless will-not-draw is turned off, so this enables the
        // buffer drawing.
        this.setWillNotDraw(false);
        // Builds a buffer at the current w by viewHeight, either by scaling the old buffer's
        // content or as a fresh bitmap; on null the old buffer and canvas binding stay unchanged.
        Bitmap bitmap = createDrawViewBitmap(mBufferBitmap, w, viewHeight);
        if (bitmap != null && !bitmap.isRecycled()) {
            // Rebinds the canvas to the new bitmap before the old buffer is recycled, so mCanvas
            // never points at a recycled bitmap.
            mCanvas.setBitmap(bitmap);
            if (mBufferBitmap != null && !mBufferBitmap.isRecycled()) {
                mBufferBitmap.recycle();
                mBufferBitmap = null;
            }
            mBufferBitmap = bitmap;
        }
    }

    /**
     * 创建绘制视图的缓冲
     */
    protected Bitmap createDrawViewBitmap(Bitmap mBufferBitmap, int drawViewWidth, int drawViewHeight) {
        // Returns an unfiltered scaled copy of the existing buffer when it is live, otherwise a
        // new RGB_565 bitmap of the given size. An OutOfMemoryError is logged and turned into
        // null, which setCanvas treats as "keep the old buffer".
        Bitmap bufferBitmap = null;
        try {
            if (mBufferBitmap != null && !mBufferBitmap.isRecycled()) {
                bufferBitmap = Bitmap.createScaledBitmap(mBufferBitmap, drawViewWidth, drawViewHeight, false);
            } else {
                bufferBitmap = Bitmap.createBitmap(drawViewWidth, drawViewHeight, Bitmap.Config.RGB_565);
            }
        } catch (OutOfMemoryError ex) {
            Logger2.error("createDrawViewBitmap()方法内存溢出：" + ex.getMessage());
            return null;
        }

        return bufferBitmap;
    }

    /**
     * 多选多个元素，删除被选中的element
     */
    public void deleteSelected() {
        // Rebuilds the element list from the unselected elements only, so every selected element
        // is dropped from lb.elements. A selected element of type 9 is also posted on the EventBus
        // as DELETE_TIME_ELEMENT, and a selected one of type 15 resets lb.serialNumber to 0. The
        // activity is told afterwards so it can refresh state that depends on the list.
        CopyOnWriteArrayList<Element> key = new CopyOnWriteArrayList<>();
        for (Element element : lb.elements) {
            if (!element.isselected) {
                key.add(element);
                continue;
            }
            if (element.type == 9) {
                EventBus.getDefault().post(EventMessage.createMessage("DELETE_TIME_ELEMENT", element));
                continue;
            }
            if (element.type == 15) {
                lb.serialNumber = 0;
            }
        }
        lb.elements = key;
        activity.updateLabelExcelStatues(lb);
    }

    @Override
    public Bitmap getDrawingCache() {
        return super.getDrawingCache();
    }

    /**
     * Walks the elements from last to first and returns the first whose scale icon contains (x,
     * y), or null. Every element is cast to TubeElement here.
     */
    protected Element getScale(float x, float y) {
        for (int i = lb.elements.size() - 1; i >= 0; i--) {
            TubeElement e = (TubeElement) lb.elements.get(i);
            if (e.isClickScaleIconRectF(x, y)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Hit test from the end of the list backwards, so a later element wins where elements overlap;
     * it returns null when nothing is hit. Type-16 elements are skipped, and the hit area is the
     * element's left/top/width/height box.
     */
    protected Element getSelected(float x, float y) {
        Element element = null;
        for (int i = lb.elements.size() - 1; i >= 0; i--) {
            Element e = lb.elements.get(i);
            if (e.type == 16) {//这个元素是标签锁定的元素，不需要选中
                continue;
            }
            RectF rectF = new RectF(e.left, e.top, e.left + e.width, e.top + e.height);
            // Thin lines get a 20dp allowance on the side across the line. With orientation 0 and
            // rate 0 or 180 the top and bottom grow; otherwise, and for every line when
            // orientation is not 0, the left and right grow. For example, a line at top 100 and
            // height 2 with a 40 px allowance is hit anywhere from 60 to 142.
            if (e instanceof LineTubeElement) {
                float oftenClick = DensityUtils.dip2px(getContext(), 20);
                if (orientation == 0) {
                    if (e.rate == 0 || e.rate == 180) {
                        rectF.top -= oftenClick;
                        rectF.bottom += oftenClick;
                    } else {
                        rectF.left -= oftenClick;
                        rectF.right += oftenClick;
                    }
                } else {
                    rectF.left -= oftenClick;
                    rectF.right += oftenClick;
                }
            }
            if (rectF.contains(x, y)) {
                //找到了选中的元素返回
                return e;
            }

        }
        return element;
    }

    public int getSelectedElementSize() {
        int count = 0;
        // A missing label or element list counts as zero selected. The count includes locked
        // elements.
        if (lb == null || lb.elements == null) {
            return count;
        }
        for (Element elem : lb.elements) {
            if (elem.isselected)
                count++;
        }
        return count;
    }

    protected void initColorPaint() {
        colorPaint = new Paint();
        colorPaint.setAntiAlias(true);
        colorPaint.setColor(0xffffffff);
        colorPaint.setStyle(Paint.Style.FILL);
    }

    //移动视图视图
    public void moveViews(int action) {
        // Each step moves selected, unlocked elements by 0.1 mm converted to pixels at lb.scale.
        // Actions 0 to 3 move left, up, right and down, and any other value changes nothing. No
        // redraw is requested here.
        float move = LabelViewConfig.getPx(0.1f, lb.scale);//固定每次移动0.1mm的距离
        switch (action) {
            case 0://左
                for (Element element : lb.elements) {
                    if (!element.isselected || element.isLock == 1)
                        continue;

                    element.left = BigDecimalUtils.sub(element.left, move);
                }
                break;
            case 1://上
                for (Element element : lb.elements) {
                    if (!element.isselected || element.isLock == 1)
                        continue;
                    element.top = BigDecimalUtils.sub(element.top, move);
                }
                break;
            case 2://右
                for (Element element : lb.elements) {
                    if (!element.isselected || element.isLock == 1)
                        continue;
                    element.left = BigDecimalUtils.add(element.left, move);
                }
                break;
            case 3://下
                for (Element element : lb.elements) {
                    if (!element.isselected || element.isLock == 1)
                        continue;
                    element.top = BigDecimalUtils.add(element.top, move);
                }
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Wipes the previous frame before filling the whole buffer with the page grey; the label
        // area is then painted on top.
        mCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        mCanvas.drawColor(getResources().getColor(R.color.page_grey));

        RectF outerMargin = lb.getMargins(); //标签的实际外边界
        // Chooses between drawing the label and/or edit-area images, or, when both are null, a
        // plain white label area.
        if (this.currentLabelImage != null || this.currentEditAreaImage != null) {//只要背景、编辑区图不为空就绘制九宫图
            if (this.currentLabelImage != null) {
                byte[] chunk = this.currentLabelImage.getNinePatchChunk();
                // Nine-patch background path: stretch the patch at unscaled size, scale it up by
                // scalingRatio, and rotate it for vertical orientation. For example, a 420 px wide
                // view with a 10 px margin and scalingRatio 2 gives a 200 px wide canvas that
                // grows back to 400 px.
                if (NinePatch.isNinePatchChunk(chunk)) {
                    NinePatch ninePatch = new NinePatch(this.currentLabelImage, chunk, null);//标签背景图片
                    Canvas canvas1 = new Canvas();

                    int width, height;//绘制画布的宽度和高度
                    RectF Bounds;//九宫尺：手动缩放图片的范围
                    // Bounds insets the patch by the label's outer margins. For vertical
                    // orientation both the sizes and the margins are swapped, because the bitmap
                    // is rotated 90 degrees afterwards.
                    if (this.orientation == 0) {
                        width = (int) ((w - OUTER_MARGIN * 2) / scalingRatio);
                        height = (int) ((viewHeight - OUTER_MARGIN * 2) / scalingRatio);
                        Bounds = new RectF(outerMargin.left / scalingRatio,
                                outerMargin.top / scalingRatio,
                                (w - OUTER_MARGIN * 2 - outerMargin.right) / scalingRatio,
                                (viewHeight - OUTER_MARGIN * 2 - outerMargin.bottom) / scalingRatio);
                    } else {
                        width = (int) ((viewHeight - OUTER_MARGIN * 2) / scalingRatio);
                        height = (int) ((w - OUTER_MARGIN * 2) / scalingRatio);
                        Bounds = new RectF(outerMargin.top / scalingRatio,
                                outerMargin.right / scalingRatio,
                                (viewHeight - OUTER_MARGIN * 2 - outerMargin.bottom) / scalingRatio,
                                (w - OUTER_MARGIN * 2 - outerMargin.left) / scalingRatio);
                    }
                    // ARGB_8888 scratch bitmap filled with opaque white, so areas the patch leaves
                    // uncovered show white.
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    canvas1.setBitmap(bitmap);
                    canvas1.drawColor(Color.parseColor("#ffffffff"));
                    ninePatch.draw(canvas1, Bounds);

                    Matrix matrix = new Matrix();
                    matrix.postScale(scalingRatio, scalingRatio);
                    // 创建新的图片
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if (this.orientation != 0) {
                        bitmap = BitmapUtils2.rotatingPicture(bitmap, 90);//旋转90°
                    }
                    // Drawn at (OUTER_MARGIN, OUTER_MARGIN) without further scaling; its size
                    // already matches the view interior after scaling and rotation.
                    this.mCanvas.drawBitmap(bitmap, OUTER_MARGIN, OUTER_MARGIN, null);
                } else {
                    // Plain-bitmap path: prepare currentLabelImage for the page type, crop it to
                    // the label's width, rotate it for vertical orientation, then stretch it over
                    // the interior.
                    Bitmap bit;
                    if (this.orientation != 0) {
                        // When ReplaceFlag is false, the cached vertical image is dropped and the
                        // flag is set back to true.
                        if (!PrinterConfig.ReplaceFlag) {//判断是否更换图片
                            //更换了需要重新赋值
                            this.VCurrentLabelImage = null;
                            PrinterConfig.ReplaceFlag = true;
                        }
                        //判断是否是连续标签
                        if (lb.printInfo.PageType == 1) {
                            //需要加载多张图
                            if (isTrue) {
                                // Number of extra tiles to append: ceil((7992 * lb.scale -
                                // tileWidth) / tileWidth). For example, a product of 4000 with a
                                // 1000 px tile appends 3 copies. Each copy is added to whatever
                                // currentLabelImage already holds.
                                int num = (int) Math.ceil((7992 * lb.scale - tempCurrentLabelImage.getWidth()) / tempCurrentLabelImage.getWidth());
                                if (num > 0) {
                                    for (int i = 0; i < num; i++) {
                                        this.currentLabelImage = BitmapUtils2.levelMosaicPictures(this.currentLabelImage, tempCurrentLabelImage);
                                    }
                                }
                                // Clearing the static gate stops later draws from stitching again
                                // until a non-continuous label resets it.
                                isTrue = false;
                            }
                        } else {
                            // Non-continuous labels re-arm the stitching gate and go back to the
                            // single tile.
                            isTrue = true;
                            this.currentLabelImage = tempCurrentLabelImage;
                        }
                        //纵向的画面
                        bit = BitmapUtils2.rotatingPicture(BitmapUtils2.cropBitmapX(this.currentLabelImage, (int) (8 * lb.Width * lb.scale)), 90);
                    } else {
                        VCurrentLabelImage = null;
                        //判断是否是连续标签
                        if (lb.printInfo.PageType == 1) {
                            //需要加载多张图
                            if (isTrue) {
                                int num = (int) Math.ceil((7992 * lb.scale - tempCurrentLabelImage.getWidth()) / tempCurrentLabelImage.getWidth());
                                if (num > 0) {
                                    for (int i = 0; i < num; i++) {
                                        this.currentLabelImage = BitmapUtils2.levelMosaicPictures(this.currentLabelImage, tempCurrentLabelImage);
                                    }
                                }
                                isTrue = false;
                            }
                        } else {
                            isTrue = true;
                            this.currentLabelImage = tempCurrentLabelImage;
                        }
                        //横向的画面
                        bit = BitmapUtils2.cropBitmapX(this.currentLabelImage, (int) (8 * lb.Width * lb.scale));
                    }
                    //裁剪图片
                    int width0 = bit.getWidth();
                    int height0 = bit.getHeight();
                    Rect src = new Rect(0, 0, width0, height0);//原图片的区域
                    RectF dst;//标签图片绘制的区域
                    //根据纸张类型和方向，获取标签图片绘制的区域
                    if (lb.printInfo.PageType == 0) {
                        if (this.orientation == 0) {
                            dst = new RectF(OUTER_MARGIN, OUTER_MARGIN, w - OUTER_MARGIN, viewHeight - OUTER_MARGIN);
                        } else {
                            dst = new RectF(OUTER_MARGIN, OUTER_MARGIN, w - OUTER_MARGIN, viewHeight - OUTER_MARGIN);
                        }
                    } else {
                        if (this.orientation == 0) {
                            dst = new RectF(OUTER_MARGIN, OUTER_MARGIN, w - OUTER_MARGIN, viewHeight - OUTER_MARGIN);
                        } else {
                            dst = new RectF(OUTER_MARGIN, OUTER_MARGIN, w - OUTER_MARGIN, viewHeight - OUTER_MARGIN);
                        }
                    }
                    //绘制标签图片
                    mCanvas.drawBitmap(bit, src, dst, null);
                }
            }
            // The edit-area image is drawn after, and on top of, the label image.
            if (this.currentEditAreaImage != null) {
                int width = this.currentEditAreaImage.getWidth();
                int height = this.currentEditAreaImage.getHeight();
                Rect src = new Rect(0, 0, width, height);//原图片的区域
                byte[] chunk = this.currentEditAreaImage.getNinePatchChunk();
                if (NinePatch.isNinePatchChunk(chunk)) {
                    // Interior size at unscaled scale; it is swapped below when PrintDirect is not
                    // 0.
                    int width1 = (int) ((w - OUTER_MARGIN * 2) / scalingRatio);//当前画布的宽度
                    int height1 = (int) ((viewHeight - OUTER_MARGIN * 2) / scalingRatio);//当前画布的高度
                    float realWidth, realHeight;
                    if (lb.printInfo.PrintDirect == 0) {
                        realWidth = height;
                        realHeight = height1;
                    } else {
                        width1 = (int) ((viewHeight - OUTER_MARGIN * 2) / scalingRatio);
                        height1 = (int) ((w - OUTER_MARGIN * 2) / scalingRatio);
                        realWidth = width;
                        realHeight = width1;
                    }
                    // realProportion converts the label margins into the edit image's pixel scale.
                    // currentProportion is the interior's aspect ratio and sets the scratch
                    // bitmap's width.
                    float realProportion = realWidth / realHeight;
                    float currentProportion = width1 / (float) height1;
                    // Each margin is divided by scalingRatio, multiplied by realProportion and
                    // rounded to the nearest integer to become a nine-patch inset.
                    int rectLeft = (int) Math.rint((outerMargin.left / scalingRatio) * realProportion);
                    int rectTop = (int) Math.rint((outerMargin.top / scalingRatio) * realProportion);
                    int rectRight = (int) Math.rint((outerMargin.right / scalingRatio) * realProportion);
                    int rectBottom = (int) Math.rint((outerMargin.bottom / scalingRatio) * realProportion);
                    NinePatch ninePatch = new NinePatch(this.currentEditAreaImage, chunk, null);//标签背景图片
                    // The scratch bitmap keeps the edit image's height and takes the interior's
                    // aspect ratio. For example, a 200x100 interior and a 50 px image height give
                    // a 100x50 bitmap.
                    int bitWidth = (int) (height * currentProportion);
                    RectF Bounds;
                    if (orientation == 0) {
                        Bounds = new RectF(rectLeft, rectTop, bitWidth - rectRight, height - rectBottom);
                    } else {
                        // In vertical orientation the insets are rotated to match the 90-degree
                        // turn applied later: top margin goes left, right goes top, bottom goes
                        // right and left goes bottom.
                        Bounds = new RectF(rectTop, rectRight, bitWidth - rectBottom, height - rectLeft);
                    }
                    Canvas canvas2 = new Canvas();
                    Bitmap bitmap2 = Bitmap.createBitmap(bitWidth, height, Bitmap.Config.ARGB_8888);
                    canvas2.setBitmap(bitmap2);
                    // White fill only when no label image was drawn, so the transparent parts of
                    // the edit area let the label image underneath show through.
                    if (this.currentLabelImage == null) {
                        canvas2.drawColor(Color.WHITE);
                    }
                    ninePatch.draw(canvas2, Bounds);
                    // Scale factor that returns the bitmap to the interior size. Continuing the
                    // example: 200 / 100 = 2, times scalingRatio 2 gives 4, so 100x50 becomes
                    // 400x200, the full interior.
                    float wscale = (float) width1 / (float) bitWidth;
                    Matrix matrix = new Matrix();
                    matrix.postScale(wscale * scalingRatio, wscale * scalingRatio);
                    // 创建新的图片
                    bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
                    if (orientation != 0) {
                        bitmap2 = BitmapUtils2.rotatingPicture(bitmap2, 90);//旋转90°
                    }
                    mCanvas.drawBitmap(bitmap2, OUTER_MARGIN, OUTER_MARGIN, null);
                } else {
                    // Plain edit image: paint the white interior first when there is no label
                    // image, then stretch the image into the rectangle inset by lb.getOuterMargins
                    // rather than by OUTER_MARGIN.
                    if (this.currentLabelImage == null) {
                        RectF dst4 = new RectF(OUTER_MARGIN, OUTER_MARGIN, w - OUTER_MARGIN, viewHeight - OUTER_MARGIN);//背景
                        mCanvas.drawRoundRect(dst4, 0, 0, colorPaint);
                    }
                    RectF margin = lb.getOuterMargins();//标签编辑外边距
                    RectF dst4 = new RectF(margin.left, margin.top, w - margin.right, viewHeight - margin.bottom);//背景
                    mCanvas.drawBitmap(this.currentEditAreaImage, src, dst4, null);
                }
            }
        } else {
            // Neither image is set, so the label area is a plain white rectangle inside the grey
            // page.
            RectF dst = new RectF(OUTER_MARGIN, OUTER_MARGIN, w - OUTER_MARGIN, viewHeight - OUTER_MARGIN);//背景
            mCanvas.drawRoundRect(dst, 0, 0, colorPaint);
        }
        // The rulers are drawn last so that they sit above both images.
        if (ACTION == 1) {
            drawRuleX(mCanvas);
            drawRuleY(mCanvas);
        }
    }

    public void refresh(TubeLabel label) {
        // Converts the label's Width and Height to pixels at lb.scale and adds OUTER_MARGIN on
        // both sides. For example, 320x96 px with a 20 px margin gives 360x136; a vertical label
        // swaps this to w = 136 and viewHeight = 360, and the ruler units swap with it.
        this.lb = label;
        this.orientation = label.printInfo.PrintDirect;//0：横向，1：纵向
        float widthPx = LabelViewConfig.getPx(label.Width, this.lb.scale);
        float heightPx = LabelViewConfig.getPx(label.Height, this.lb.scale);
        int wd = (int) (widthPx + OUTER_MARGIN * 2), hd = (int) (heightPx + OUTER_MARGIN * 2);
        if (orientation == 0) {
            w = wd;
            viewHeight = hd;
            tempWidth = label.Width;
            tempHeight = label.Height;
        } else {
            w = hd;
            viewHeight = wd;
            tempWidth = label.Height;
            tempHeight = label.Width;
        }
        // Resizes the buffer to the new w by viewHeight; the layout size is not changed here.
        setCanvas();
    }

    /**
     * 发送绑定元素的消息
     */
    public void sendBindingElementMessage(Element element) {
        // Sends nothing when no handler is set or the element is null or not selected. Otherwise
        // it sends message 2 with the element's entityId under "ID".
        if (callBack == null) return;
        if (element != null && element.isselected) {
            Message msg = Message.obtain();
            msg.what = 2;
            Bundle b = new Bundle();
            b.putString("ID", element.entityId);
            msg.setData(b);
            callBack.sendMessage(msg);
        }
    }

    @Override
    public void setDrawingCacheEnabled(boolean enabled) {
        super.setDrawingCacheEnabled(enabled);
    }


    public void setOnUnSelected(OnUnSelected onUnSelected) {
        this.onUnSelected = onUnSelected;
    }

    //设置所有元素为未选中状态
    public void setUnSelected() {
        for (Element element : lb.elements) {
            element.isselected = false;
            element.iszoom = false;//旋转和缩放按钮是否显示取决于是否选中，所以元素未选中就要设置旋转和缩放按钮不显示
            element.isLastSelected = false;//上一个被选中状态也设置为false
        }
        if (onUnSelected != null) onUnSelected.onUnSelected();
    }

    /**
     * Promotes every element marked backselected to selected and returns the last one in list
     * order, or null. It then clears backselected on all elements; the selection of other elements
     * is left as it was.
     */
    protected Element setselectede() {
        Element e1 = null;
        for (Element e : lb.elements) {
            if (e.backselected) {
                e.isselected = true;
                e1 = e;
            }
        }
        for (Element e : lb.elements) {
            e.backselected = false;
        }
        return e1;
    }

    /**
     * 标签内容变化时，按内容更新非固定长度标签的宽度
     */
    public void updateLabelWidthByContent() {
        // Only labels whose fixedLength is 0 are resized. The content width in pixels is measured
        // and compared with the current width in pixels, both truncated to int, so sub-pixel
        // changes are ignored.
        if (this.lb.fixedLength == 0) {//只有非固定宽度才更新宽度
            float maxWidth = this.lb.measureLabelWidthByContent(false, this.currentEditAreaImage);
            float width = LabelViewConfig.getMM(maxWidth, this.lb.scale);
            float oldWidth = (int) LabelViewConfig.getPx(this.lb.Width, this.lb.scale);
            if ((int) maxWidth != (int) oldWidth) {
                // The millimetre width is stored even when no handler is set. Message 3 is then
                // posted 100 ms later for the owner to react.
                this.lb.Width = width;
                if (callBack == null) return;
                Message msg = Message.obtain();
                msg.what = 3;
                callBack.sendMessageDelayed(msg, 100L);
            }
        }
    }

    /**
     * 按选中的对齐方式对齐已选中的元素
     *
     * @param mode 对齐方式：0：水平居中，1：左对齐，2：右对齐，3：垂直居中，4：顶部对齐，5：底部对齐，6：水平等距分布，7：垂直等距分布
     */
    public void alignViews(int mode) {
        // Aligns selected, unlocked elements. With more than one selected element, a reference
        // element is chosen and the others are aligned to it. With one selected element, that
        // element is aligned to the label area inside OUTER_MARGIN, the label margins and the
        // edit-area paddings. Modes 6 and 7 distribute three or more elements evenly.
        float margin = OUTER_MARGIN;
        Element maxElem = null;
        List<Element> alignList = new ArrayList<>();
        RectF outMargin = lb.getMargins();
        Rect inMargin = lb.getPaddings(this.currentEditAreaImage);
        //按照标签的实际尺寸计算
        switch (mode) {
            case 0:
                // The count includes locked elements. If only one selected element is unlocked,
                // alignList ends with fewer than 2 entries and the method returns without changes.
                if (getSelectedElementSize() > 1) {//只有一个元素不用对齐
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        if (maxElem == null) {
                            maxElem = element;
                            alignList.add(element);
                            continue;
                        }
                        // The widest element becomes the reference; on equal widths the earlier
                        // one is kept. alignList gathers every candidate, including the reference
                        // itself.
                        if (maxElem.width >= element.width) {//找到选中的元素中最宽的那个
                            alignList.add(element);
                            continue;
                        }
                        maxElem = element;
                        alignList.add(element);
                    }
                    if (alignList.size() < 2 || maxElem == null) return;
                    for (Element element : alignList) {
                        float center = maxElem.left + maxElem.width / 2f;
                        element.left = center - element.width / 2f;
                    }
                } else {
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        // Centres the element in the view interior. For example, w = 420, margin
                        // 10 and width 100 give 10 + (400 - 100) / 2 = 160.
                        element.left = margin + (w - margin * 2 - element.width) / 2f;
                    }
                }
                break;
            case 1:
                if (getSelectedElementSize() > 1) {//只有一个元素不用对齐
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        if (maxElem == null) {
                            maxElem = element;
                            alignList.add(element);
                            continue;
                        }
                        // The smallest left wins, and on ties the earlier element stays the
                        // reference.
                        if (maxElem.left <= element.left) {//找到选中的元素中最左边的那个
                            alignList.add(element);
                            continue;
                        }
                        maxElem = element;
                        alignList.add(element);
                    }
                    if (alignList.size() < 2 || maxElem == null) return;
                    for (Element element : alignList) {
                        element.left = maxElem.left;
                    }
                } else {
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        // Places the element at the inner left edge: OUTER_MARGIN plus the label's
                        // left margin plus the edit area's left padding.
                        element.left = margin + outMargin.left + inMargin.left;
                    }
                }
                break;
            case 2:
                if (getSelectedElementSize() > 1) {//只有一个元素不用对齐
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        if (maxElem == null) {
                            maxElem = element;
                            alignList.add(element);
                            continue;
                        }
                        // The element whose right edge (left + width) is largest becomes the
                        // reference; the others keep their width and match that edge.
                        if (maxElem.left + maxElem.width >= element.left + element.width) {//找到选中的元素中最右边的那个
                            alignList.add(element);
                            continue;
                        }
                        maxElem = element;
                        alignList.add(element);
                    }
                    if (alignList.size() < 2 || maxElem == null) return;
                    for (Element e : alignList) {
                        e.left = maxElem.left + maxElem.width - e.width;
                    }
                } else {
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        // Mirrors left alignment: the element's right edge sits at the inner right
                        // edge of the label area.
                        element.left = w - margin - outMargin.right - inMargin.right - element.width;
                    }
                }

                break;
            case 3:
                if (getSelectedElementSize() > 1) {//只有一个元素不用对齐
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        if (maxElem == null) {
                            maxElem = element;
                            alignList.add(element);
                            continue;
                        }
                        // The tallest element becomes the reference; the others are centred on its
                        // vertical midpoint.
                        if (maxElem.height >= element.height) {//找到选中的元素中最高的那个
                            alignList.add(element);
                            continue;
                        }
                        maxElem = element;
                        alignList.add(element);
                    }
                    if (alignList.size() < 2 || maxElem == null) return;
                    for (Element e : alignList) {
                        e.top = maxElem.top + maxElem.height / 2f - e.height / 2f;
                    }
                } else {
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        // Centres the element vertically in the view interior, in the same way as
                        // horizontal centring.
                        element.top = margin + (viewHeight - margin * 2 - element.height) / 2f;
                    }
                }
                break;
            case 4:
                if (getSelectedElementSize() > 1) {//只有一个元素不用对齐
                    for (Element e : lb.elements) {
                        if (!e.isselected || e.isLock == 1)
                            continue;
                        if (maxElem == null) {
                            maxElem = e;
                            alignList.add(e);
                            continue;
                        }
                        // The smallest top wins, and on ties the earlier element stays the
                        // reference.
                        if (maxElem.top <= e.top) {//找到选中的元素中最上边的那个
                            alignList.add(e);
                            continue;
                        }
                        maxElem = e;
                        alignList.add(e);
                    }
                    if (alignList.size() < 2 || maxElem == null) return;
                    for (Element element : alignList) {
                        element.top = maxElem.top;
                    }
                } else {
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        element.top = margin + outMargin.top + inMargin.top;
                    }
                }
                break;
            case 5:
                if (getSelectedElementSize() > 1) {//只有一个元素不用对齐
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        if (maxElem == null) {
                            maxElem = element;
                            alignList.add(element);
                            continue;
                        }
                        // The element whose bottom edge (top + height) is largest becomes the
                        // reference; the others keep their height and match that bottom.
                        if (maxElem.top + maxElem.height >= element.top + element.height) {//找到选中的元素中最低的那个
                            alignList.add(element);
                            continue;
                        }
                        maxElem = element;
                        alignList.add(element);
                    }
                    if (alignList.size() < 2 || maxElem == null) return;
                    for (Element element : alignList) {
                        element.top = maxElem.top + maxElem.height - element.height;
                    }
                } else {
                    for (Element element : lb.elements) {
                        if (!element.isselected || element.isLock == 1)
                            continue;
                        // Places the bottom edge at the inner bottom of the label area.
                        element.top = viewHeight - margin - outMargin.bottom - inMargin.bottom - element.height;
                    }
                }
                break;
            case 6:
                List<Element> temp = new ArrayList<>();
                for (Element element : lb.elements) {
                    if (!element.isselected || element.isLock == 1)
                        continue;
                    temp.add(element);
                }
                // At least three elements are needed; the first and last stay fixed and only the
                // middle ones move.
                if (temp.size() < 3) return;
                float width = 0;
                for (Element element : temp) {
                    width += element.width;
                }
                //先按距离从小到大排序
                for (int i = 0; i < temp.size() - 1; i++) {
                    for (int j = i + 1; j < temp.size(); j++) {
                        if (temp.get(i).left > temp.get(j).left) {
                            Element t = temp.get(i);
                            temp.set(i, temp.get(j));
                            temp.set(j, t);
                        }
                    }
                }
                Element maxElement = temp.get(0);
                Element mirrorElement = temp.get(temp.size() - 1);
                width = width - mirrorElement.width;//用于算出前n-1个元素必须的总宽度
                // Free space is the span from the first element's left to the last element's left,
                // minus the widths of every element except the last. For example, lefts 0, 50 and
                // 200 with widths 20, 30 and 10 leave 200 - 50 = 150, split over 2 gaps into 75
                // each.
                float s = mirrorElement.left - maxElement.left - width;//赚下来的总空间
                if (s > 0) {//剩余空间大于0时才平均分布
                    s = s / (temp.size() - 1);//剩余的距离平分开来
                    // Each element's left is rebuilt from the first element onward: widths plus
                    // gaps. Continuing the example, the middle element moves to 0 + 20 + 75 = 95,
                    // and the last one lands on 95 + 30 + 75 = 200, its old position.
                    for (int i = 1; i < temp.size(); i++) {
                        Element e = temp.get(i);
                        float xl = 0;
                        for (int j = 0; j < i; j++) {
                            if (j == 0)
                                xl = temp.get(0).left + temp.get(0).width + s;
                            else
                                xl = xl + temp.get(j).width + s;
                        }
                        e.left = xl;
                    }
                } else {
                    // With no free space, nothing moves and a toast explains why.
                    TubeToast.show(activity.getString(R.string.element_width_and_greater_than_label_width));
                }
                break;
            case 7:
                // Variables declared in case 6 share the switch scope and are reused here for the
                // vertical pass.
                temp = new ArrayList<>();
                for (Element element : lb.elements) {
                    if (!element.isselected || element.isLock == 1)
                        continue;
                    temp.add(element);
                }
                if (temp.size() < 3) return;
                float height = 0;
                for (Element element : temp) {
                    height += element.height;
                }
                //先按距离从小到大排序
                for (int i = 0; i < temp.size() - 1; i++) {
                    for (int j = i + 1; j < temp.size(); j++) {
                        if (temp.get(i).top > temp.get(j).top) {
                            Element t = temp.get(i);
                            temp.set(i, temp.get(j));
                            temp.set(j, t);
                        }
                    }
                }
                maxElement = temp.get(0);
                mirrorElement = temp.get(temp.size() - 1);
                height = height - mirrorElement.height;//用于算出前n-1个元素必须的总高度
                // Same free-space calculation on the vertical axis, using the top edges and the
                // heights of all elements except the last.
                s = mirrorElement.top - maxElement.top - height;//赚下来的总空间

                if (s > 0) {//剩余空间大于0时才平均分布
                    s = s / (temp.size() - 1);//剩余的距离平分开来
                    for (int i = 1; i < temp.size(); i++) {
                        Element e = temp.get(i);
                        float xl = 0;
                        for (int j = 0; j < i; j++) {
                            if (j == 0)
                                xl = temp.get(0).top + temp.get(0).height + s;
                            else
                                xl = xl + temp.get(j).height + s;
                        }
                        // Each middle element's top is the first element's bottom plus the heights
                        // and gaps of the elements before it.
                        e.top = xl;
                    }
                } else {
                    TubeToast.show(activity.getString(R.string.element_height_and_greater_than_gap_height));
                }
                break;
        }
    }
}
