/*
 * Renders a label's elements into an off-screen bitmap and turns single-finger touches into
 * select, move, resize and double-tap-to-edit actions on those elements. onTouchEvent routes each
 * gesture through actionDown, actionMove and actionUp, which share the inherited ACTION state (0
 * idle, 1 moving, 2 resizing, 4 double tap), the last touch point and currentElement. actionMove
 * feeds offsets to Move, and actionUp stores an undo record and notifies listeners once a drag
 * ends. onDraw rebuilds the buffer each frame: dashed printable-area frame, then every element,
 * then alignment guides while an element is selected. setcanvas must run before drawing so
 * mBufferBitmap and mCanvas exist, and elementPositionSort lines elements up edge to edge inside
 * the margins.
 */
package com.telrovex.app.view.stv2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.edit2.newlabel.DrawtableYYUtil;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.core2.ImageFrameFamily;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 在新布局编辑界面，用于显示label以及对label进行各种操作
 */
public class DragViewYY extends BaseDragYY {
    private static final String TAG = "DragViewYY";

    public float scale = 0f;// 控件当前实际比例（图像/界面）


    /**
     * Position of the last ACTION_DOWN; actionUp compares the release point with it to decide
     * whether a drag was big enough to record.
     */
    protected int lastX = 0, lastY = 0;
    protected long lstDownTime = 0;// 上次mouse down 时间



    /**
     * Dashed 3 px stroke paint, shared by the printable-area frame and the element guide lines.
     */
    private Paint mPaint;
    /**
     * Reused on every onDraw so no rectangle is allocated per frame.
     */
    private RectF rectF;

    public ScaleGestureDetector scaleGestureDetector;


    public DragViewYY(final Activity context, final int w, final int h,
                      final float printheight, final float printdpi, final int orientation,ScaleGestureDetector scaleGestureDetector) {
        super(context, w, h, printheight, printdpi, orientation);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.black2));
        mPaint.setStrokeWidth(3F);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        rectF = new RectF();
        this.scaleGestureDetector = scaleGestureDetector;


    }

    /**
     * Casts the host unconditionally, so the view must be hosted by NewActivityYY whenever a drag
     * ends on a selected element.
     */
    private void addRecord() {
        ((NewActivityYY) _context).addOperateRecord();
    }

    /**
     * RGB_565 uses two bytes per pixel and has no alpha. On OutOfMemoryError this returns null,
     * and setcanvas then keeps the previous buffer.
     */
    private Bitmap createBitmap(final int w,final int h){
        try {
            final Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            return b;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }


    /**
     * Draws four dashed lines across the whole view along the selected element's left, right, top
     * and bottom edges; type 16 elements get no guides.
     */
    private void showElementBaseLine(Canvas canvas, Element element) {
        if (element == null || !element.isselected || element.type == 16) return;
        canvas.drawLine(element.left, 0, element.left, getHeight(), mPaint);
        canvas.drawLine(element.left + element.width, 0, element.left + element.width, getHeight(), mPaint);
        canvas.drawLine(0, element.top, getWidth(), element.top, mPaint);
        canvas.drawLine(0, element.top + element.height, getWidth(), element.top + element.height, mPaint);
    }


    /**
     * 移动系列条目
     */
    boolean Move(float x, float y, PointF curpoint) {
        // Offsets are applied to each selected element, so a multi-selection moves together.
        final List<Element> elements = DragViewYY.this.lb.elements;
        if (ACTION == 1) {
            for (Element e : elements) {
                if (e.isselected) {
                    // ImageFrameFamily elements never move by dragging, and locked ones show a
                    // toast and stay put.
                    if (e instanceof ImageFrameFamily) continue;

                    if (e.isLock == 1) {
                        TubeToast.show(_context.getString(R.string.element_is_locked));
                        continue;
                    }
                    // Dragging right may push the element past the right edge by 40 dp less 8 px.
                    // Example: view width 1000, element width 200, left 700, x = 100 and 40 dp =
                    // 80 px: 700 + 100 + 200 + 8 = 1008 < 1080, so left becomes 800; an element at
                    // least as wide as the view moves without clamping.
                    if (x > 0) {
                        if (e.width < getWidth()) {
                            if (e.left + x + e.width + 8 < getWidth() + DensityUtils.dip2px(_context, 40f)) {
                                e.left = e.left + x;
                            } else {
                                e.left = getWidth() - e.width - 8 + DensityUtils.dip2px(_context, 40f);
                            }
                        } else {
                            e.left = e.left + x;
                        }
                    } else {
                        // Dragging left stops the left edge at 8 px; a move that would take left to
                        // or below 8 sets it to 8 instead.
                        if (e.width < getWidth()) {
                            if (e.left + x > 8) {
                                e.left = e.left + x;
                            } else {
                                e.left = 8;
                            }
                        } else {
                            e.left = e.left + x;
                        }
                    }
                    // Downward moves are clamped so the bottom edge stays 8 px inside the view,
                    // with no extra allowance as on the right.
                    if (y > 0) {
                        if (e.height < getHeight()) {
                            if (e.top + y + e.height + 8 < (getHeight())) {
                                e.top = e.top + y;
                            } else {
                                e.top = this.getHeight() - e.height - 8;
                            }
                        } else {
                            e.top = e.top + y;
                        }
                    } else {
                        if (e.height < getHeight()) {
                            if (e.top + y > 8) {
                                e.top = e.top + y;
                            } else {
                                e.top = 8;
                            }
                        } else {
                            e.top = e.top + y;
                        }
                    }
                }
            }
        } else if (ACTION == 2) {
            // In resize mode each unlocked selected element resizes itself through zoom, given the
            // view size as its bounds.
            for (Element e : elements) {
                if (e.isLock == 1) continue;
                if (e.isselected) {
                    e.zoom(x, y, this.getWidth(), this.getHeight());
                }
            }
        }
        // Storing the current point makes the next ACTION_MOVE offset relative to this one, so
        // offsets are step by step rather than measured from the initial touch.
        point = curpoint;


        return true;
    }

    /**
     * Hit-tests in two steps: first getScale, which puts the element into resize mode, then
     * getSelected for move or double tap.
     */
    void actionDown(MotionEvent event) {
        lastX = (int) event.getX();
        lastY = (int) event.getY();
        point.x = (int) event.getX();
        point.y = (int) event.getY();
        Element ele = getScale(point.x, point.y);
        if (ele != null) {
            ele.selecting();
        }
        if (ele != null) {// scaling  放大
            // Without multi-select, selecting one element clears all the others first.
            if (lb.isMunSelect == 0) {
                setUnSelected();
            }
            ele.isselected = true;
            ele.iszoom = true;
            ACTION = 2;
        } else {// 移动和双击
            ele = getSelected(point.x, point.y);

            if (ele != null) {
                ele.selecting();
                // A second tap on the same element (equal entityId) within 500 ms becomes a double
                // tap (ACTION 4). The tap time is only recorded when an element is hit, so taps on
                // empty space do not count.
                long beginTime = System.currentTimeMillis();
                if (lstDownTime > 0) {
                    if (beginTime - lstDownTime <= 500) {
                        if (currentElement != null && currentElement.entityId.equals(ele.entityId)) {
                            ACTION = 4;
                        }
                    }
                    lstDownTime = new Date().getTime();
                } else {
                    lstDownTime = beginTime;
                }
                // ACTION is only changed here when an element was hit; a tap on empty space keeps
                // the value actionUp left, normally 0.
                if (ACTION != 4) {
                    ACTION = 1;
                }
            }
            // Everything is deselected unless multi-select is on or the tap lands on the current
            // table (type 5) that has its own multi-select enabled. The type check comes before
            // the cast, so only type 5 elements are cast.
            if (lb.isMunSelect == 0 && (ele == null || ele.type != 5 || ele != currentElement || ((TableFamilyElement) ele).isMunSelect != 1)) {
                for (final Element e : lb.elements) {
                    e.isselected = false;
                    e.iszoom = false;
                }
            }
        }
        currentElement = ele;
        if (currentElement != null) {
            // Stops parent views from intercepting the rest of this gesture once an element is
            // under the finger.
            this.requestDisallowInterceptTouchEvent(true);
        }
        ///打开
        if (ACTION == 4) {
            // Only types 1, 2, 3 and 5 open an editor. The 10 ms delay lets the current event
            // finish first, and run() checks currentElement again because it may have changed by
            // then.
            if (currentElement != null && (currentElement.type <= 3 || currentElement.type == 5)) {
                currentElement.isselected = true;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (currentElement == null) return;

                        if (_context instanceof NewActivityYY) {
                            switch (currentElement.type) {
                                case 2:
                                    ((NewActivityYY) _context).b1DAttrYY2.textContent.callOnClick();
                                    break;
                                case 3:
                                    ((NewActivityYY) _context).qrCodeAttrYY.textContent.callOnClick();
                                    break;
                                case 1:
                                    ((NewActivityYY) _context).textAttributesYY2.textContent.callOnClick();
                                    break;
                                case 5:// 调数据源
                                    // For tables, the current touch point is passed along with the
                                    // element.
                                    DrawtableYYUtil.tablecall((TableFamilyElement) currentElement, point.x, point.y, (NewActivityYY) _context);

                                    break;
                            }
                        }
                    }
                }, 10);

            }
        }
        //判断是否选中图元
        if (currentElement != null) {
            isSelectedElement = true;
        } else {
            isSelectedElement = false;
        }
        if (_context instanceof NewActivityYY) {
            ((NewActivityYY) _context).hideAlignmentPanelAndShowElementProperties();
        }

        invalidate();
    }

    void actionMove(MotionEvent event) {
        // No drag while idle or after a double tap, so the 0 check that follows never changes
        // ACTION.
        if (ACTION == 0 || ACTION == 4) return;

        int x = (int) event.getX();
        int y = (int) event.getY();
        // Moves of at most 1 px on both axes from the last point are ignored, which keeps a tap
        // from turning into a drag.
        if (point.x - 1 <= x && point.x + 1 >= x && point.y - 1 <= y && point.y + 1 >= y) return;// 忽略微小移动
        if (ACTION == 0) {
            ACTION = 1;
        }
        if (currentElement != null) {
            currentElement.selecting(false);
        }
        if (ACTION == 1 && currentElement != null) {
            currentElement.isselected = true;
            currentElement.ismoving = true;
        }
        // Multi-select is forced off for the Move call and put back afterwards, so the label keeps
        // its setting.
        int mun = lb.isMunSelect;
        lb.isMunSelect = 0;
        float offsetx = x - point.x;
        float offsety = y - point.y;
        Move(offsetx, offsety, new PointF(x, y));
        lb.isMunSelect = mun;
        invalidate();
    }

    void actionUp(MotionEvent event) {
        // Releasing without moving flips the selection (tap to toggle), while a drag leaves it
        // selected. Tables whose own selecting flag is set keep their selection as it is.
        if (ACTION == 1 && currentElement != null) {
            currentElement.selecting(point.x, point.y);
            if (currentElement.type != 5 || !((TableFamilyElement) currentElement).selecting) {
                currentElement.isselected = currentElement.ismoving || !currentElement.isselected;
            }
        }
        if (currentElement != null && currentElement.ismoving) {
            currentElement.ismoving = false;
        }
        ACTION = 0;
        int mun = lb.isMunSelect;
        lb.isMunSelect = 0;
        Element temp = currentElement;

        // An undo record is added only when a selected element moved more than 5 px in Manhattan
        // distance. Example: down at (100,100) and up at (103,104) gives 3 + 4 = 7 > 5, so it is
        // recorded.
        if (temp != null && temp.isselected && (int) (Math.abs(lastX - event.getX()) + Math.abs(lastY - event.getY())) > 5) {
            addRecord();
        }
        lb.isMunSelect = mun;
        // Every table that ends up unselected has callarray cleared and is reinitialized.
        for (Element e : lb.elements) {
            if (e.type == 5) {
                if (!((TableFamilyElement) e).isselected) {
                    ((TableFamilyElement) e).callarray = "";
                    e.init();
                }
            }
        }
        sendNoitcs(currentElement);
        invalidate();
        refreshImage();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The printable area is the view minus the outer margins and the label paddings. In the
        // rotated orientation the paddings are rotated too: bottom padding sits on the left, left
        // padding on top, top on the right, right at the bottom.
        RectF mArgins = getOuterMargins();
        Rect mPadding = lb.getPaddingsForFamily();

        if(orientation == 0){
            rectF.set(
                    mArgins.left + mPadding.left,//left
                    mArgins.top + mPadding.top ,//top
                    this.w - mArgins.right - mPadding.right,//right
                    this.h - mArgins.bottom - mPadding.bottom//bottom
            );
            float width = 0;
            // In orientation 0 the height limit is always set, but the width limit is 0 unless the
            // label has a fixed length; the rotated branch swaps these roles.
            float height = rectF.bottom-rectF.top ;
            if(lb.fixedLength == 1){
                width = rectF.right - rectF.left;
            }

            mCanvas.drawRoundRect(rectF, 0, 0, mPaint);
            maxWidthPixel = width;
            maxHeightPixel = height;
        }else {
            rectF.set(
                    mArgins.left + mPadding.bottom,//left
                    mArgins.top + mPadding.left ,//top
                    this.w - mArgins.right - mPadding.top,//right
                    this.h - mArgins.bottom - mPadding.right//bottom
            );
            float width = rectF.right - rectF.left;
            float height = 0 ;
            if(lb.fixedLength == 1){
                height = rectF.bottom-rectF.top ;
            }

            mCanvas.drawRoundRect(rectF, 0, 0, mPaint);
            maxWidthPixel = width;
            maxHeightPixel = height;
        }

        // Elements are drawn into the buffer after the frame, in list order, so later elements
        // cover earlier ones.
        refresh(mCanvas);

        // Each frame sends the callback handler a message whose Bundle holds "onDraw" = true.
        if (callBack != null) {
            Message msg = Message.obtain();
            Bundle bun = new Bundle();
            bun.putBoolean("onDraw", true);
            msg.setData(bun);
            callBack.sendMessage(msg);
        }


        canvas.drawBitmap(mBufferBitmap, 0, 0, null);
        // Guides and rulers appear only while moving, resizing or when an element is selected.
        if (ACTION == 1 || ACTION == 2||isSelectedElement) {
            showElementBaseLine(canvas, currentElement);
            drawRuleX(canvas);
            drawRuleY(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The scale detector receives every event first, even when the label is locked.
        scaleGestureDetector.onTouchEvent(event);

        // A locked label takes all touches and only notifies with a null element, so nothing can
        // be selected or moved.
        if (lb.isLock == 1) {
            sendNoitcs(null);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                actionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove(event);
                break;
            // A second finger sets ACTION to 0, so actionMove stops moving or resizing while the
            // scale gesture is handled.
            case MotionEvent.ACTION_POINTER_DOWN:
                ACTION = 0;
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setUnSelected();
                break;
            case MotionEvent.ACTION_UP:
                actionUp(event);
                break;
        }

        // Every event is consumed so that this view keeps getting the rest of the gesture.
        return true;
    }


    public void refresh(Canvas mCanvas) {
        if (lb != null && lb.elements != null) {
            for (Element e : lb.elements) {
                e.draw(mCanvas);
            }
        }
    }

    public void refreshImage() {

    }


    public interface MotionEventCallback {
        public void onEventCallback(boolean bb);
    }



    public void setcanvas(final int w,final int h) {
        this.setWillNotDraw(false);
        // Sizes of zero or below become 1, because a bitmap cannot be created with a zero
        // dimension.
        int ww = w <= 0 ? 1 : w;
        int hh = h <= 0 ? 1 : h;
        this.w = ww;
        this.h = hh;
        final Bitmap b = createBitmap(ww, hh);
        // The old buffer is recycled only after the new one exists, so a failed allocation leaves
        // the previous buffer in use.
        if (b!=null) {
            if(mBufferBitmap != null && !mBufferBitmap.isRecycled()){
                mBufferBitmap.recycle();
                mBufferBitmap = null;
            }
            mBufferBitmap = b;

        }
        if(mBufferBitmap != null && !mBufferBitmap.isRecycled())
            mCanvas.setBitmap(mBufferBitmap);//创建客户区画布
    }


    public void setscale(float scale) {
        this.scale = scale;
    }

    /**
     * 顺序竖向排列
     */
    public class ElementVerticalComparator implements Comparator<Element> {
        @Override
        public int compare(Element lhs, Element rhs) {
            if (lhs.top > rhs.top) {
                return 1;
            } else if (lhs.top == rhs.top) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * Lays the elements out edge to edge with no gaps, along the label's long axis: left to right
     * in orientation 0, top to bottom otherwise. align 0 packs them against the start, 1 centers
     * them, and any other value packs them against the end. The list is reordered in place and
     * returned; a null or empty list comes back unchanged.
     */
    public List<Element> elementPositionSort(List<Element> list ,int align, float w, float h) {
        if (list != null && list.size() > 0) {
            if (orientation == 0) {
                try {
                    Collections.sort(list, new ElementHorizontalComparator());
                }catch (Exception e){
                    System.out.println("e:"+e);
                }
                if (align == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).top = lb.getMarginsForFamily().top + lb.getPaddingsForFamily().top;
                        if (i == 0) {
                            list.get(i).left = lb.getMarginsForFamily().left + lb.getPaddingsForFamily().left;
                        } else {
                            list.get(i).left = list.get(i - 1).left + list.get(i - 1).width;
                        }
                    }
                } else if (align == 1) {
                    // Centering uses the total width: with w = 400, 10 px margins, 5 px paddings
                    // and tWidth = 200, the first left is (400 - 10 - 10 - 5 - 5 - 200) / 2 + 10 +
                    // 5 = 100, and each next element starts where the previous one ends.
                    float tWidth = 0f;
                    for (Element element : list) {
                        tWidth += element.width;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).top = lb.getMarginsForFamily().top + lb.getPaddingsForFamily().top;
                        if (i == 0) {
                            list.get(i).left = ((w - lb.getMarginsForFamily().left - lb.getMarginsForFamily().right - lb.getPaddingsForFamily().left - lb.getPaddingsForFamily().right - tWidth) / 2 + lb.getMarginsForFamily().left + lb.getPaddingsForFamily().left);
                        } else {
                            list.get(i).left = list.get(i - 1).left + list.get(i - 1).width;
                        }
                    }
                } else {
                    // End alignment walks backwards, placing the last element against the right
                    // margin and each earlier one just before its neighbour.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).top = lb.getMarginsForFamily().top + lb.getPaddingsForFamily().top;
                        if (i == list.size() - 1) {
                            list.get(i).left = (w - lb.getMarginsForFamily().right - list.get(i).width - lb.getPaddingsForFamily().right);
                        } else {
                            list.get(i).left = (list.get(i + 1).left - list.get(i).width);
                        }
                    }
                }
            } else {
                // The vertical sort runs on a copy, which is then written back into list, so the
                // caller's list instance ends up in the new order.
                List templs = Arrays.asList(list.toArray());
                Collections.sort(templs, new ElementVerticalComparator());
                list.clear();
                list.addAll(templs);

                if (align == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // In the rotated layout the x position uses the bottom padding, and the
                        // vertical bounds use the left and right paddings, matching the rotated
                        // frame drawn in onDraw.
                        list.get(i).left = lb.getMarginsForFamily().left + lb.getPaddingsForFamily().bottom;
                        if (i == 0) {
                            list.get(i).top = lb.getMarginsForFamily().top + lb.getPaddingsForFamily().left;
                        } else {
                            list.get(i).top = (list.get(i - 1).top + list.get(i - 1).height);
                        }
                    }
                } else if (align == 1) {
                    float tWidth = 0f;
                    for (Element element : list) {
                        tWidth += element.height;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).left = lb.getMarginsForFamily().left + lb.getPaddingsForFamily().bottom;
                        if (i == 0) {
                            list.get(i).top = ((h - lb.getMarginsForFamily().top - lb.getMarginsForFamily().bottom - lb.getPaddingsForFamily().left - lb.getPaddingsForFamily().right - tWidth) / 2 + lb.getMarginsForFamily().top + lb.getPaddingsForFamily().left);
                        } else {
                            list.get(i).top = (list.get(i - 1).top + list.get(i - 1).height);
                        }
                    }
                } else {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list.get(i).left = lb.getMarginsForFamily().left + lb.getPaddingsForFamily().bottom;
                        if (i == list.size() - 1) {
                            list.get(i).top = (h - lb.getMarginsForFamily().bottom - list.get(i).height - lb.getPaddingsForFamily().right);
                        } else {
                            list.get(i).top = (list.get(i + 1).top - list.get(i).height);
                        }
                    }
                }
            }
        }
        return list;
    }



    /**
     * 顺序横向排列
     */
    public class ElementHorizontalComparator implements Comparator<Element> {
        @Override
        public int compare(Element lhs, Element rhs) {
            if (lhs.left > rhs.left) {
                return 1;
            } else if (lhs.left == rhs.left) {
                return 0;
            } else {
                return -1;
            }
        }
    }



}
