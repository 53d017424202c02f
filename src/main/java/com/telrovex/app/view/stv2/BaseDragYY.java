/*
 * Base view for a label editor that keeps a Label model of positioned elements and paints the
 * label background into its own offscreen ARGB bitmap through mCanvas. The background is a plain
 * white rectangle, a nine-patch frame, or a tiled and cropped strip image, with an optional
 * nine-patch edit-area overlay on top. Subclasses use the protected helpers for hit testing,
 * scale-icon detection, restoring selection and drawing rulers in the margin strip. Public helpers
 * align, distribute or delete selected elements. Orientation 0 draws upright, while other values
 * swap width and height and rotate the result by 90 degrees. Selection lives in each Element's
 * isselected, backselected and isLock flags, and deselection is reported through OnUnSelected and
 * a Message posted to callBack.
 */
package com.telrovex.app.view.stv2;

import android.app.Activity;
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
import android.text.TextPaint;
import android.widget.FrameLayout;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.NinePatchChunk;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.core2.LineFamilyElement;
import com.telrovex.app.view.stv2.core2.TimeFamilyElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class BaseDragYY extends FrameLayout {

    /**
     * Pixel inset between the view edge and the label area, shared by every instance; the rulers
     * are drawn inside this strip and every background path is offset by it.
     */
    public static int OUTER_MARGIN = PrintApplication.getDip2px();
    private final TextPaint paint;
    private OnUnSelected onUnSelected;
    public String excelFileName;
    /**
     * Static, so it is shared by all instances: while PageType is 1 it lets the strip background
     * be tiled only once, and it is set true again whenever PageType is not 1.
     */
    public static boolean isTrue =true;
    private Paint textPaint;
    private Paint linePaint;

    /**
     * Offscreen bitmap the size of the view, bound to mCanvas in the constructor and fully
     * repainted on each onDraw.
     */
    public Bitmap mBufferBitmap;
    public Canvas mCanvas = new Canvas();
    public int w;
    public int h;
    public float maxWidthPixel = 0;
    public float maxHeightPixel = 0;
    /**
     * Label size in ruler units; the rulers draw one tick per whole unit of these values.
     */
    float tempWidth;
    float tempHeight;
    /**
     * The nine-patch paths shrink their offscreen bitmap by this factor and scale the result back
     * up by it, so 1 means no resampling; with w=600, OUTER_MARGIN=10 and ratio 2, the source is
     * 290 px wide and is drawn back at 580 px.
     */
    public float scalingRatio = 1;
    /**
     * Untiled copy of the strip background; it serves as the tile for PageType 1 and as the
     * restore source otherwise, so it must be non-null whenever lb.currentLabelImage is not a
     * nine-patch.
     */
    public Bitmap tempCurrentLabelImage = null;

    protected int ACTION;
    public boolean isSelectedElement;
    public Bitmap saveLabelImageBase64=null;

    /** 控件的打印方向 */
    public int orientation;
    /**
     * Reusable point set up once in the constructor.
     */
    protected PointF point;
    /** 模板标签 */
    public Label lb;
    public Element currentElement;

    protected Activity _context;

    /**
     * width and height must be positive, because Bitmap.createBitmap throws for zero or negative
     * sizes.
     */
    public BaseDragYY(Activity context, int width, int height, float tempWidth, float tempHeight, int orientation) {
        super(context);
        setWillNotDraw(false);
        ACTION = 0;
        isSelectedElement = false;
        point = new PointF();
        // A placeholder label keeps lb non-null before a real one is assigned, since onDraw and
        // the selection helpers read lb without checking it.
        lb = new Label("", 100, 100);
        _context = context;
        this.w = width;
        this.h = height;
        this.tempWidth = tempWidth;
        this.tempHeight = tempHeight;
        this.orientation=orientation;

        // Each instance allocates width*height*4 bytes here for the buffer.
        mBufferBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas.setBitmap(mBufferBitmap);

        // White fill used only for the plain label rectangle that onDraw paints when the label has
        // no images.
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // Runs after _context is assigned, because the dp conversions in initRulePaint read it.
        initRulePaint();
    }


    /**
     * Picks the interval between numbered ticks: every tick below 5, every fifth from 5 to 10, and
     * every tenth above 10; for example 30 gives 10.
     */
    private int getBigMark(int maxValue) {
        if (maxValue < 5) return 1;
        if (maxValue > 10) return 10;

        return 5;
    }

    /**
     * Returns the pixel bounds of text as measured by the given paint; the rulers use it to size
     * and center tick labels.
     */
    private Rect getTextRect(Paint textPaint, String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Both ruler paints are grey with 1dp strokes, and the tick labels use 7dp text.
     */
    private void initRulePaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(DensityUtils.dip2px(_context, 1f));
        textPaint.setColor(0xff999999);
        textPaint.setTextSize(DensityUtils.dip2px(_context, 7f));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtils.dip2px(_context, 1f));
        linePaint.setColor(0xff999999);
    }


    public Label getLabel() {
        return lb;
    }

    public void setTempWidth(float w) {
        this.tempWidth = w;
    }


    public void setTempHeight(float h) {
        this.tempHeight = h;
    }

    /**
     * Adds OUTER_MARGIN to every side of the label's family margins, changing the RectF returned
     * by getMarginsForFamily in place; margins of 4 on each side with OUTER_MARGIN 10 give 14 on
     * each side.
     */
    public RectF getOuterMargins() {
        RectF blankBound = lb.getMarginsForFamily();
        blankBound.set(blankBound.left + OUTER_MARGIN, blankBound.top + OUTER_MARGIN,
                blankBound.right + OUTER_MARGIN, blankBound.bottom + OUTER_MARGIN);
        return blankBound;
    }

    /**
     * Copies the padding rect out of a serialized nine-patch chunk; getPaddings checks the chunk
     * with isNinePatchChunk before calling this.
     */
    public Rect ImageInset(byte[] chunk) {
        Rect rect = new Rect();
        NinePatchChunk opacChunk = NinePatchChunk.deserialize(chunk);
        rect.left = opacChunk.mPaddings.left;
        rect.top = opacChunk.mPaddings.top;
        rect.bottom = opacChunk.mPaddings.bottom;
        rect.right = opacChunk.mPaddings.right;
        return rect;
    }

    /**
     * The edit-area image takes priority, and its paddings are scaled to view pixels; label-image
     * paddings are returned in raw bitmap pixels; with neither image the result is an all-zero
     * Rect.
     */
    public Rect getPaddings() {
        Rect paddings = new Rect();
        if (lb.currentEditAreaImage != null) {
            byte[] chunkFillblank = lb.currentEditAreaImage.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunkFillblank)) {
                paddings = ImageInset(chunkFillblank);
            }
            // If the edit-area image has no nine-patch chunk, the paddings stay zero, so the
            // scaling below still yields zero.
            int bitmapHeightPixels = lb.currentEditAreaImage.getHeight();
            // Scales the nine-patch paddings from bitmap pixels to view pixels, using the inner
            // height (or the width when rotated) over the bitmap height. Each edge is scaled
            // by the same factor.
            float scale = (float) ((orientation==0?h:w)- OUTER_MARGIN*2) / bitmapHeightPixels;
            // With orientation 0, h=220, OUTER_MARGIN=10 and a 100 px high bitmap, scale is 2.0
            // and a left padding of 6 becomes 12; the int casts truncate fractions.
            paddings = new Rect((int) (paddings.left * scale), (int) (paddings.top * scale),
                    (int) (paddings.right * scale), (int) (paddings.bottom * scale));
        } else if (lb.currentLabelImage != null) {
            byte[] chunkWraplabel = lb.currentLabelImage.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunkWraplabel)) {
                paddings = ImageInset(chunkWraplabel);
            }
        }
        return paddings;
    }

    /**
     * 获取当前选中element元素的数量
     */
    public int getSelectedElementSize() {
        // Counts every selected element, locked ones included.
        int i = 0;
        if (lb == null || lb.elements == null) {
            return 0;
        }

        for (Element e : lb.elements) {
            if (e.isselected) i++;
        }
        return i;
    }

    /**
     * 排列方式
     * type 0:左右居中   1：左齐 2：右齐 3：上下居中 4：上齐 5：下齐
     * 6：左右均分  7：上下均分
     */
    public void alignViews(int type) {
        // Reference element for the multi-select cases; case 6 and case 7 never use it.
        Element tempElement = null;
        //检查一下是否有多个选中的设计，根据多选调整参考元素，先确定一个基准
        switch (type) {
            // The multi-select branch is chosen by the count that includes locked elements, but
            // only unlocked ones are collected, so at least two unlocked selections are needed for
            // anything to move.
            case 0:
                if (getSelectedElementSize() > 1) {
                    List<Element> tempList = new ArrayList<>();
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            if (tempElement == null) {
                                tempElement = e;
                            } else if (tempElement.width < e.width) {
                                tempElement = e;
                            }
                            tempList.add(e);
                        }
                    }
                    if (tempList.size() >= 2 && tempElement != null) {
                        for (Element tmp : tempList) {
                            // Every collected element is centered on the reference midline; a
                            // reference at left 50 with width 200 has its midline at 150, so an
                            // element of width 60 gets left 120.
                            tmp.left = tempElement.left + tempElement.width / 2 - tmp.width / 2;
                        }
                    }
                } else {
                    // Also taken when nothing is selected, in which case the loop changes nothing;
                    // a single unlocked selection is centered across the full view width, so w=400
                    // and width 100 give left 150.
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            e.left = (w - e.width) / 2;
                        }
                    }
                }
                break;
            case 1:
                if (getSelectedElementSize() > 1) {
                    List<Element> tempList = new ArrayList<>();
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            if (tempElement == null) {
                                tempElement = e;
                            } else if (tempElement.left > e.left) {
                                tempElement = e;
                            }
                            tempList.add(e);
                        }
                    }
                    if (tempList.size() >= 2 && tempElement != null) {
                        for (Element tmp : tempList) {
                            tmp.left = tempElement.left;
                        }
                    }
                } else {
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            // A lone selection snaps to a fixed 8 px inset from the view edge,
                            // which does not depend on OUTER_MARGIN.
                            e.left = 8;
                        }
                    }
                }
                break;
            case 2:
                if (getSelectedElementSize() > 1) {
                    List<Element> tempList = new ArrayList<>();
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            if (tempElement == null) {
                                tempElement = e;
                            } else if ((tempElement.left + tempElement.width) < (e.left + e.width)) {
                                tempElement = e;
                            }
                            tempList.add(e);
                        }
                    }
                    if (tempList.size() >= 2 && tempElement != null) {
                        for (Element tmp : tempList) {
                            tmp.left = tempElement.left + tempElement.width - tmp.width;
                        }
                    }
                } else {
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            // A lone selection is placed 8 px from the view's right edge.
                            e.left = w - e.width - 8;
                        }
                    }
                }
                break;
            case 3:
                if (getSelectedElementSize() > 1) {
                    List<Element> tempList = new ArrayList<>();
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            if (tempElement == null) {
                                tempElement = e;
                            } else if (tempElement.height < e.height) {
                                tempElement = e;
                            }
                            tempList.add(e);
                        }
                    }
                    if (tempList.size() >= 2 && tempElement != null) {
                        for (Element tmp : tempList) {
                            tmp.top = tempElement.top + tempElement.height / 2 - tmp.height / 2;
                        }
                    }
                } else {
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            // A lone selection is centered in the view height h.
                            e.top = (h - e.height) / 2;
                        }
                    }
                }
                break;
            case 4:
                if (getSelectedElementSize() > 1) {
                    List<Element> tempList = new ArrayList<>();
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock !=1) {
                            if (tempElement == null) {
                                tempElement = e;
                            } else if (tempElement.top > e.top) {
                                tempElement = e;
                            }
                            tempList.add(e);
                        }
                    }
                    if (tempList.size() >= 2 && tempElement != null) {
                        for (Element tmp : tempList) {
                            tmp.top = tempElement.top;
                        }
                    }
                } else {
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            e.top = 8;
                        }
                    }
                }
                break;
            case 5:
                if (getSelectedElementSize() > 1) {
                    List<Element> tempList = new ArrayList<>();
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            if (tempElement == null) {
                                tempElement = e;
                            } else if ((tempElement.top + tempElement.height) < (e.top + e.height)) {
                                tempElement = e;
                            }
                            tempList.add(e);
                        }
                    }
                    if (tempList.size() >= 2 && tempElement != null) {
                        for (Element tmp : tempList) {
                            tmp.top = tempElement.top + tempElement.height - tmp.height;
                        }
                    }
                } else {
                    for (Element e : lb.elements) {
                        if (e.isselected && e.isLock != 1) {
                            // A lone selection is placed 8 px above the view's bottom edge.
                            e.top = h - e.height - 8;
                        }
                    }
                }
                break;
            case 6:
                //按左右均分
                List<Element> tempList = new ArrayList<Element>();
                for (Element e : lb.elements) {
                    if (e.isselected && e.isLock != 1) {
                        tempList.add(e);
                    }
                }
                // Distribution needs at least three unlocked selections; with fewer it returns
                // silently.
                if (tempList.size() < 3) return;
                float widthCount = 0;
                for (Element e : tempList) {
                    widthCount += e.width;
                }

                // Exchange sort by left edge, so the first and last entries are the outermost
                // elements.
                for (int m = 0; m < tempList.size() - 1; m++) {
                    for (int n = m + 1; n < tempList.size(); n++) {
                        if (tempList.get(m).left > tempList.get(n).left) {
                            Element tm = tempList.get(m);
                            tempList.set(m, tempList.get(n));
                            tempList.set(n, tm);
                        }
                    }
                }
                Element startElement = tempList.get(0);
                Element endElement = tempList.get(tempList.size() - 1);
                // The free gap is the distance from the first left edge to the last left edge
                // minus the widths of every element but the last; lefts 0, 50 and 200 with widths
                // of 40 give 200-0-(120-40)=120.
                float spacing = endElement.left - startElement.left - (widthCount - endElement.width);
                if (spacing > 0) {
                    // The gap is split evenly between neighbours; in the example each gap is 60,
                    // so the middle element moves to 0+40+60=100 and the last is recomputed as
                    // 200, which means the end elements keep their places.
                    float spacingAvg = spacing / (tempList.size() - 1);
                    for (int m = 1; m < tempList.size(); m++) {
                        Element ele = tempList.get(m);
                        float count = 0;
                        for (int j = 0; j < m; j++) {
                            // The first term adds the first element's left and width, and each
                            // later term adds one more preceding width, with one gap each time.
                            count += (j == 0 ? tempList.get(0).left : 0) + (j == 0 ? tempList.get(0).width : tempList.get(j).width) + spacingAvg;
                        }
                        ele.left = count;
                    }
                } else {
                    // If the elements overlap too much to leave a positive gap, a toast is shown
                    // and nothing moves.
                    TubeToast.show(_context.getString(R.string.element_width_and_greater_than_label_width));
                }
                break;
            case 7:
                List<Element> tempList1 = new ArrayList<Element>();
                for (Element e : lb.elements) {
                    if (e.isselected && e.isLock != 1) {
                        tempList1.add(e);
                    }
                }
                // Vertical distribution follows case 6 using top and height, again needing at
                // least three unlocked selections.
                if (tempList1.size() < 3) return;
                float heightCount = 0;
                for (Element e : tempList1) {
                    heightCount += e.height;
                }

                for (int m = 0; m < tempList1.size() - 1; m++) {
                    for (int n = m + 1; n < tempList1.size(); n++) {
                        if (tempList1.get(m).top > tempList1.get(n).top) {
                            Element tm = tempList1.get(m);
                            tempList1.set(m, tempList1.get(n));
                            tempList1.set(n, tm);
                        }
                    }
                }
                Element startElement1 = tempList1.get(0);
                Element endElement1 = tempList1.get(tempList1.size() - 1);
                // Tops of 0, 30 and 120 with heights of 20 give 120-0-(60-20)=80, so each gap is
                // 40 and the middle element moves to top 60.
                float spacing1 = endElement1.top - startElement1.top - (heightCount - endElement1.height);
                if (spacing1 > 0) {
                    float spacingAvg = spacing1 / (tempList1.size() - 1);
                    for (int m = 1; m < tempList1.size(); m++) {
                        Element ele = tempList1.get(m);
                        float count = 0;
                        for (int j = 0; j < m; j++) {
                            count += (j == 0 ? tempList1.get(0).top : 0) + (j == 0 ? tempList1.get(0).height : tempList1.get(j).height) + spacingAvg;
                        }
                        ele.top = count;
                    }
                } else {
                    // A gap of zero or less leaves every position unchanged and only shows a
                    // toast.
                    TubeToast.show(_context.getString(R.string.element_height_and_greater_than_gap_height));
                }
                break;
        }
    }



    /**
     * 删除所有选中的元素
     */
    public Element deleteSelected() {
        // Builds the list of survivors; selected locked elements survive and keep their isselected
        // flag.
        CopyOnWriteArrayList<Element> tempEles = new CopyOnWriteArrayList<>();
        Element currentElement1 = null;
        for (Element e : lb.elements) {
            if (e.isselected && e.isLock !=1) {
                //如果是时间元素，发送删除时间元素的通知消息
                if (e instanceof TimeFamilyElement) {
                    // One event is posted for each removed time element, while the list is still
                    // being iterated.
                    EventBus.getDefault().post(EventMessage.createMessage("DELETE_TIME_ELEMENT", e));
                }
            } else {
                tempEles.add(e);
            }
        }
        // The first survivor is also marked selected and returned, so the method returns null only
        // when no element remains.
        if(tempEles.size()>0){
            tempEles.get(0).isselected=true;
            currentElement1=tempEles.get(0);
        }
        // lb.elements is replaced with the new list rather than edited in place.
        lb.elements = tempEles;

        return currentElement1;
    }

    /**
     * 在缓冲画布上绘制标签背景
     */
    @Override
    protected void onDraw(Canvas canvas) {
            // Repaints only the offscreen buffer through mCanvas; the canvas passed in is handed
            // only to the superclass.
            super.onDraw(canvas);

             // The buffer is cleared to fully transparent and then filled light grey before the
             // background layers are drawn.
             mCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            mCanvas.drawColor(Color.parseColor("#efefef"));
            if (lb.currentLabelImage != null || lb.currentEditAreaImage != null) {

                if (lb.currentLabelImage != null) {
                    byte[] chunkWraplabel = lb.currentLabelImage.getNinePatchChunk();
                    if (NinePatch.isNinePatchChunk(chunkWraplabel)) {
                        NinePatch ninePatch = new NinePatch(lb.currentLabelImage, chunkWraplabel, null);
                        int srcWidth,srcHeight;
                        RectF dst;

                        // Upright labels use the family margins as they are; for rotated labels
                        // the destination places the top margin on the left, the right on the top,
                        // the bottom on the right and the left on the bottom of the unrotated
                        // bitmap, which is rotated by 90 degrees afterwards.
                        if (orientation == 0){
                            srcWidth = w - OUTER_MARGIN * 2;
                            srcHeight = h - OUTER_MARGIN * 2;
                            srcWidth = (int)(srcWidth/scalingRatio);
                            srcHeight = (int)(srcHeight/scalingRatio);
                            //垂直状态基础位置不需要交换
                            dst = new RectF(lb.getMarginsForFamily().left/scalingRatio, lb.getMarginsForFamily().top/scalingRatio, (w - OUTER_MARGIN * 2-lb.getMarginsForFamily().right)/scalingRatio, (h - OUTER_MARGIN * 2-lb.getMarginsForFamily().bottom)/scalingRatio);

                        }else{
                            srcHeight = w - OUTER_MARGIN * 2;
                            srcWidth = h - OUTER_MARGIN * 2;
                            srcHeight= (int)(srcHeight/scalingRatio);
                            srcWidth = (int)(srcWidth/scalingRatio);
                            dst = new RectF(lb.getMarginsForFamily().top/scalingRatio, lb.getMarginsForFamily().right/scalingRatio, (h - OUTER_MARGIN * 2-lb.getMarginsForFamily().bottom)/scalingRatio, (w - OUTER_MARGIN * 2-lb.getMarginsForFamily().left)/scalingRatio);
                        }

                        Canvas mCanvas2 = new Canvas();
                        // The temporary bitmap needs both inner dimensions to be positive, so w
                        // and h must exceed twice OUTER_MARGIN or createBitmap throws.
                        Bitmap mBufferBitmap2 = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
                        mCanvas2.setBitmap(mBufferBitmap2);

                        ninePatch.draw(mCanvas2, dst);

                        Matrix m = new Matrix();
                        m.postScale(scalingRatio, scalingRatio); //长和宽放大缩小的比例
                        // Scales the frame back up by scalingRatio with filtering, so the image
                        // covers the full inner area again.
                        Bitmap rBitmap = Bitmap.createBitmap(mBufferBitmap2,0,0,mBufferBitmap2.getWidth(),mBufferBitmap2.getHeight(),m,true);
                        if(orientation!=0){
                            rBitmap= BitmapUtils2.rotatingPicture(rBitmap,90);
                        }
                        // Offset by OUTER_MARGIN on both axes, so the frame sits inside the ruler
                        // strip.
                        mCanvas.drawBitmap(rBitmap, OUTER_MARGIN, OUTER_MARGIN, null);


                    }else{
                        // A label image without a nine-patch chunk is treated as a strip that is
                        // tiled, cropped and then stretched over the inner area.
                        Bitmap bitmap;

                        if(orientation!=0){
                            //给整行打印的标签按要求复制好填充图
                            //给竖向的背景图剪切好图片
                            //给背景向右移动 OUTER_MARGIN
                            if(lb.printInfo.PageType==1){
                                if(isTrue){
                                    // The number of extra tiles is the target width lb.scale*7992
                                    // minus the tile width, divided by the tile width and rounded
                                    // up; a target of 3500 with a 1000 px tile gives 2.5, so 3
                                    // copies are appended, making 4 tiles.
                                    float a = ((lb.scale*7992)-tempCurrentLabelImage.getWidth());
                                    float aa = a/tempCurrentLabelImage.getWidth();
                                    int b = (int) Math.ceil(aa);
                                    if(b>0){
                                        for(int i=0;i<b;i++){
                                            lb.currentLabelImage=BitmapUtils2.levelMosaicPictures(lb.currentLabelImage,tempCurrentLabelImage);
                                        }
                                    }
                                    isTrue = false;
                                }
                            }else{
                                isTrue = true;
                                lb.currentLabelImage = tempCurrentLabelImage;
                            }
                            // Passes the width lb.Width*8*lb.scale to cropBitmapX, then rotates
                            // the result by 90 degrees for rotated labels.
                            bitmap = BitmapUtils2.cropBitmapX(lb.currentLabelImage,(int)(lb.Width*8*lb.scale));
                            bitmap = BitmapUtils2.rotatingPicture(bitmap, 90);

                        }else{
                            //给横向的背景图剪切好图片
                            //给背景向右移动 OUTER_MARGIN
                            if(lb.printInfo.PageType==1){
                                if(isTrue){
                                    float a = ((lb.scale*7992)-tempCurrentLabelImage.getWidth());
                                    float aa = a/tempCurrentLabelImage.getWidth();
                                    int b = (int) Math.ceil(aa);
                                    if(b>0){
                                        for(int i=0;i<b;i++){
                                            lb.currentLabelImage=BitmapUtils2.levelMosaicPictures(lb.currentLabelImage,tempCurrentLabelImage);
                                        }
                                    }
                                    isTrue = false;
                                }
                            }else{
                                isTrue = true;
                                lb.currentLabelImage = tempCurrentLabelImage;
                            }
                            bitmap = BitmapUtils2.cropBitmapX(lb.currentLabelImage,(int)(lb.Width*8*lb.scale));
                        }
                        Rect ninePatchRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                        // The whole strip bitmap is stretched to fill the rectangle inset by
                        // OUTER_MARGIN on every side.
                        mCanvas.drawBitmap(bitmap, ninePatchRect, new RectF(OUTER_MARGIN, OUTER_MARGIN, w - OUTER_MARGIN, h - OUTER_MARGIN), null);

                    }
                }

                // The label's family margins, in view pixels, inset the edit-area frame.
                RectF dst = lb.getMarginsForFamily();
                if (lb.currentEditAreaImage != null) {
                    int bitMapWidth = lb.currentEditAreaImage.getWidth();
                    int bitMapHeight = lb.currentEditAreaImage.getHeight();
                    Rect ninePatchRect = new Rect(0, 0, bitMapWidth, bitMapHeight);
                    //绘制添加空位九宫格
                    byte[] chunkFillblank = lb.currentEditAreaImage.getNinePatchChunk();
                    if (NinePatch.isNinePatchChunk(chunkFillblank)) {
                        NinePatch ninePatch;
                        RectF dst1;
                        int srcWidth = w - OUTER_MARGIN * 2;
                        int srcHeight = h - OUTER_MARGIN * 2;
                        srcWidth = (int)(srcWidth/scalingRatio);
                        srcHeight = (int)(srcHeight/scalingRatio);
                        // This swap is keyed on lb.printInfo.PrintDirect, while the margin mapping
                        // and the rotation below are keyed on orientation.
                        if(lb.printInfo.PrintDirect==1){
                            srcWidth = h - OUTER_MARGIN * 2;
                            srcHeight = w - OUTER_MARGIN * 2;
                            srcWidth= (int)(srcWidth/scalingRatio);
                            srcHeight = (int)(srcHeight/scalingRatio);
                        }

                        // 边距按九宫格原图高度与绘制高度的比例换算
                        float srcWR =(float)  bitMapHeight/srcHeight;
                        // srcHR is the target aspect ratio; the offscreen bitmap keeps the
                        // nine-patch's native height and takes this ratio for its width.
                        float srcHR =(float) srcWidth/srcHeight;

                        // Margins are converted from view pixels to nine-patch pixels with srcWR;
                        // a 50 px high patch drawn into srcHeight 200 gives 0.25, so a top margin
                        // of 40 at ratio 1 becomes 10.
                        int top = (int)(Math.rint(dst.top/scalingRatio * srcWR)) ;
                        int Bottom = (int)(Math.rint(dst.bottom/scalingRatio * srcWR)) ;
                        int left = (int)(Math.rint(dst.left/scalingRatio * srcWR)) ;
                        int right = (int)(Math.rint(dst.right/scalingRatio * srcWR)) ;
                        ninePatch = new NinePatch(lb.currentEditAreaImage, chunkFillblank, null);
                        if(orientation==0){
                            dst1 = new RectF(left,top,(int)(bitMapHeight * srcHR) - right,bitMapHeight - Bottom);
                        }else{

                            // For rotated labels the margins are mapped onto the unrotated bitmap
                            // in the same pattern as the label-frame path.
                            dst1 = new RectF(top,right,(int)(bitMapHeight * srcHR) - Bottom,bitMapHeight-left);
                        }

                        Canvas mCanvas2 = new Canvas();
                        Bitmap mBufferBitmap2 = Bitmap.createBitmap((int)(bitMapHeight * srcHR), bitMapHeight, Bitmap.Config.ARGB_8888);
                        mCanvas2.setBitmap(mBufferBitmap2);

                        // White fill only when there is no label image, so an existing label
                        // background shows through around the frame.
                        if(lb.currentLabelImage==null){
                            mCanvas2.drawColor(Color.WHITE);
                        }
                        ninePatch.draw(mCanvas2, dst1);

                        // Factor from the native-height bitmap back to the target width; with a
                        // 150 px wide bitmap and srcWidth 600 it is 4, and it is multiplied by
                        // scalingRatio to undo the earlier shrink.
                        float matix_scale = (float) srcWidth / (float) mBufferBitmap2.getWidth();

                        Matrix m = new Matrix();
                        m.postScale(matix_scale*scalingRatio, matix_scale*scalingRatio); //长和宽放大缩小的比例
                        Bitmap rBitmap = Bitmap.createBitmap(mBufferBitmap2,0,0,mBufferBitmap2.getWidth(),mBufferBitmap2.getHeight(),m,true);

                        if(orientation!=0 ){
                            rBitmap= BitmapUtils2.rotatingPicture(rBitmap,90);
                        }

                        mCanvas.drawBitmap(rBitmap, OUTER_MARGIN, OUTER_MARGIN, null);

                    } else {
                        // A plain edit-area image is stretched into the family margins measured
                        // from the view edge, without OUTER_MARGIN and without scalingRatio.
                        mCanvas.drawBitmap(lb.currentEditAreaImage, ninePatchRect, new RectF(lb.getMarginsForFamily().left, lb.getMarginsForFamily().top, w - lb.getMarginsForFamily().right, h - lb.getMarginsForFamily().bottom), null);
                    }
                }
            }else{
                // Without any image the label is a white rectangle inset by OUTER_MARGIN; corner
                // radii of 0 give square corners.
                RectF dst = new RectF(OUTER_MARGIN, OUTER_MARGIN, w - OUTER_MARGIN, h - OUTER_MARGIN);
                mCanvas.drawRoundRect(dst, 0, 0, paint);
            }

}





    /**
     * 得到选中的元素
     */
    protected Element getSelected(float x, float y) {
        // Collects every element whose box contains the point, scanning from the last element to
        // the first.
        ArrayList<Element> selEle = new ArrayList<Element>();
        for (int i = lb.elements.size() - 1; i >= 0; i--) {
            RectF f = new RectF(lb.elements.get(i).left, lb.elements.get(i).top,
                    lb.elements.get(i).left + lb.elements.get(i).width,
                    lb.elements.get(i).top + lb.elements.get(i).height);
            /* 扩大线条的选中范围 */
           if (lb.elements.get(i) instanceof LineFamilyElement) {
                // Line elements get a 20dp tolerance across the line so thin lines can still be
                // picked; upright labels widen vertically at rate 0 or 180 and horizontally
                // otherwise, and rotated labels always widen horizontally.
                float bufferDis = DensityUtils.dip2px(getContext(), 20f);
                if(orientation==0){
                    if(lb.elements.get(i).rate==0||lb.elements.get(i).rate==180){
                        f.top -= bufferDis;
                        f.bottom += bufferDis;
                    }else{
                        f.left -= bufferDis;
                        f.right += bufferDis;
                    }
                }else{
                    f.left -= bufferDis;
                    f.right += bufferDis;
                }
            }
            if (f.contains(x, y)) {
                selEle.add(lb.elements.get(i));
            }
        }
        Element tEle = null;
        // The hit with the smallest area wins; because the comparison is strict, ties keep the
        // first hit found, which is the element with the higher list index; with no hits the
        // result is null.
        if (selEle.size() > 0) {
            tEle = selEle.get(0);
            for (int i = 0; i < selEle.size(); i++) {
                if (tEle.width * tEle.height > selEle.get(i).width * selEle.get(i).height) {
                    tEle = selEle.get(i);
                }
            }
        }
        return tEle;
    }

    /**
     * 检测是不是选中了缩放按钮
     */
    protected Element getScale(float x, float y) {
        // Returns the first element, scanning from the end, whose scale icon contains the point,
        // and marks its zoomdirect as 2 as a side effect; returns null if none matches.
        for (int i = lb.elements.size() - 1; i >= 0; i--) {
            Element tempEle = lb.elements.get(i);
            if (tempEle.isClickScaleIconRectF(x, y)) {
                tempEle.zoomdirect=2;
                return tempEle;
            }
        }
        return null;
    }

    /**
     * 重新指定被选中的
     */
    protected Element setselectede() {
        // Promotes every backselected element to selected and returns the last one in list order,
        // or null; it then clears backselected on all elements but does not clear any other
        // selection.
        Element selectedEle = null;
        for (Element el : lb.elements) {
            if (el.backselected) {
                el.isselected = true;
                selectedEle = el;
            }
        }
        for (Element el : lb.elements) {
            el.backselected = false;
        }
        return selectedEle;
    }

    @Override
    public void setDrawingCacheEnabled(boolean enabled) {
        super.setDrawingCacheEnabled(enabled);
    }

    @Override
    public Bitmap getDrawingCache() {
        return super.getDrawingCache();
    }

    /**
     * Draws the top ruler across the inner width; the local named height holds that width. The
     * unit count comes from tempWidth when orientation is 0 or 180 and from tempHeight otherwise.
     */
    protected void drawRuleX(Canvas canvas) {
        float paddingLeft = OUTER_MARGIN, paddingTop = OUTER_MARGIN;
        int height = w - OUTER_MARGIN * 2;
        float maxValue = (orientation==0||orientation==180)?tempWidth:tempHeight;
        float m_width = height / maxValue;
        Rect maxRect = getTextRect(textPaint, (int) maxValue+"");
        // When one unit is wider than the widest number, labels go on every fifth tick; otherwise
        // getBigMark chooses the interval. An inner width of 400 over 40 units gives 10 px per
        // unit, so if "40" measures more than 10 px wide, labels go on every tenth tick.
        boolean onlyBigMark = (m_width > maxRect.width());

        int bigmark = onlyBigMark ? 5 : getBigMark((int) maxValue);
        float currX;
        String str;
        int textWidth;

        // Ticks rise 7dp for numbered marks and 3.5dp for others, up from the label's top edge
        // into the margin strip.
        float curY_bigmark = paddingTop - DensityUtils.dip2px(_context, 7f);
        float curY_smallmark = paddingTop - DensityUtils.dip2px(_context, 3.5f);

        float textMargin = DensityUtils.dip2px(_context, 1f);
        // Text sits above the tall ticks with a 1dp gap, using the height of the widest number so
        // all labels share one baseline.
        float curY_text = curY_bigmark - maxRect.height() - textMargin;

        // Ticks are drawn for units 1 through the whole part of maxValue, so a trailing fraction
        // of a unit gets no tick.
        for (int i = 1; i <= maxValue; i++) {
            currX = paddingLeft + i * m_width;
            str = "" + i;
            textWidth = getTextRect(textPaint, str).width();
            if (i % bigmark == 0) {
                canvas.drawLine(currX, curY_bigmark, currX, paddingTop, linePaint);
                canvas.drawText(str, currX - textWidth / 2, curY_text, textPaint);
            } else {
                canvas.drawLine(currX, curY_smallmark, currX, paddingTop, linePaint);
            }
        }
    }

    /**
     * Draws the left ruler down the inner height, mirroring drawRuleX with the units swapped;
     * paddingTop doubles as the horizontal edge because both paddings equal OUTER_MARGIN.
     */
    protected void drawRuleY(Canvas canvas) {
        float paddingLeft = OUTER_MARGIN, paddingTop = OUTER_MARGIN;
        int height = h - OUTER_MARGIN * 2;
        float maxValue = (orientation==0||orientation==180)?tempHeight:tempWidth;
        float m_height = height / maxValue;

        Rect maxRect = getTextRect(textPaint, (int) maxValue+"");
        // The vertical ruler labels every fifth tick only when a unit is taller than twice the
        // text height.
        boolean onlyBigMark = m_height > maxRect.height() * 2;

        int bigmark = onlyBigMark ? 5 : getBigMark((int) maxValue);
        float currY;
        String str;
        int textWidth;

        float curX_bigmark = paddingTop - DensityUtils.dip2px(getContext(), 7f);
        float curX_smallmark = paddingTop - DensityUtils.dip2px(getContext(), 3.5f);

        float textMargin = DensityUtils.dip2px(getContext(), 2f);
        // Labels end 2dp left of the tall ticks, using the widest number's width.
        float curX_text = curX_bigmark - maxRect.width() - textMargin;

        for (int i = 1; i <= maxValue; i++) {
            currY = paddingLeft + i * m_height;
            str = "" + i;
            Rect textRect = new Rect();
            textPaint.getTextBounds(str, 0, str.length(), textRect);
            // The text height is stored in textWidth and halved below to center each number on its
            // tick.
            textWidth = textRect.height();

            if (i % bigmark == 0) {
                canvas.drawLine(curX_bigmark, currY, paddingTop, currY, linePaint);
                canvas.drawText(str, curX_text, currY + textWidth / 2, textPaint);
            } else {
                canvas.drawLine(curX_smallmark, currY, paddingTop, currY, linePaint);
            }
        }
    }

    /**
     * Does nothing unless callBack is set. Otherwise it posts an "ID" bundle holding the entity id
     * of the element when it is selected; for a null or unselected element it sends an empty id
     * and first clears every selection, which also notifies onUnSelected.
     */
    public void sendNoitcs(Element element) {
        if (callBack != null) {
            Message msg = new Message();
            Bundle data = new Bundle();
            if (element!=null&&element.isselected) {
                data.putString("ID", element.entityId);
            } else {
                data.putString("ID", "");
                setUnSelected();
            }
            msg.setData(data);
            // The 1 ms delay means the handler sees the message only after the current call stack
            // returns.
            callBack.sendMessageDelayed(msg, 1);
        }
    }

    public Handler callBack;


    /**
     * Clears both isselected and iszoom on every element before notifying the listener.
     */
    public void setUnSelected() {
        for (Element e : lb.elements) {
            e.isselected = false;
            e.iszoom = false;
        }
        if (onUnSelected != null) {
            onUnSelected.onUnSelected();
        }
    }

    public void setOnUnSelected(OnUnSelected onUnSelected) {
        this.onUnSelected = onUnSelected;
    }

    /**
     * Callback run each time setUnSelected clears the selection.
     */
    public interface OnUnSelected {
        void onUnSelected();
    }
}
