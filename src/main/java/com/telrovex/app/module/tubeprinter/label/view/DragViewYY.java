/*
 * A touch-driven editing canvas for a tube label. It turns touches into selecting, dragging,
 * zooming and double-tap editing of the label's elements. It draws the label into a buffer bitmap
 * with a dashed frame and, during a drag, dashed guide lines. A gesture runs actionDown,
 * actionMove and actionUp in that order, and these share the ACTION mode (0 idle, 1 touched or
 * moving, 2 zoom, 4 double tap), the last touch point and currentElement. Move applies incremental
 * offsets from that point, and actionUp settles selection, records real drags and reports
 * selection and lock state to the activity. elementPositionSort lines elements up in a row or
 * column.
 */
package com.telrovex.app.module.tubeprinter.label.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.LayoutAttrExcelBinding;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.NumberTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.utils.TubeTableDrawUtil;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DragViewYY extends BaseDragYY {
    private MotionEvent event;
    /**
     * Raw position of the last ACTION_DOWN, kept as floats; actionUp measures drag distance from
     * it, unlike point, which Move advances on every step.
     */
    private PointF downPoint = new PointF();
    /**
     * Dashed 3 px black stroke shared by the label frame in onDraw and the guide lines in
     * showElementBaseLine.
     */
    private Paint mPaint;
    /**
     * Reused frame rectangle, reset on every onDraw so no RectF is allocated per frame.
     */
    private RectF rectF;
    private static final String TAG = "DragViewYY";

    /**
     * Supplied by the owner and fed every event before the lock check, so pinch gestures still
     * reach it on a locked label.
     */
    public ScaleGestureDetector scaleGestureDetector;

    public DragViewYY(TubePrinterLabelEditActivity activity, float showScale, TubeLabel label, ScaleGestureDetector scaleGestureDetector) {
        super(activity, showScale, label);
        initPaint();
        rectF = new RectF();
        this.scaleGestureDetector = scaleGestureDetector;
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.black2));
        mPaint.setStrokeWidth(3f);
        mPaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 5 px drawn, 5 px gap, with no phase offset.
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        scaleGestureDetector.onTouchEvent(event);

        // A locked label still consumes the event, so nothing on it can be selected, moved or
        // zoomed.
        if (lb.isLock == 1) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                actionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger drops the mode to idle, so actionMove ignores the rest of the
                // gesture until a new ACTION_DOWN.
                ACTION = 0;
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                actionUp(event);
                break;
        }

        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Finishes a gesture: settles the touched element's selection, clears its drag state, records
     * an operation when a selected element travelled more than 5 px, resets unselected tables,
     * then reports selection and lock state to the activity and redraws.
     */
    private void actionUp(MotionEvent event) {
        // 1: moving
        if (ACTION == 1) {
            if (currentElement != null) {
                currentElement.selecting(point.x, point.y);

                // For each branch the outcome is the same: a drag leaves the element selected,
                // while a tap without movement toggles its selection.
                if (currentElement.type == 3) {
                    if (!currentElement.ismoving && currentElement.isselected) {
                        currentElement.isselected = false;
                    } else {
                        currentElement.isselected = true;
                    }
                } else if (currentElement.type == 5) {
                    // While the table reports its own selecting flag, its selection is left as it
                    // is.
                    if (((TableTubeElement) currentElement).selecting) {

                    } else {
                        if (currentElement.ismoving) {
                            currentElement.isselected = true;
                        } else {
                            if (currentElement.isselected) {
                                currentElement.isselected = false;
                            } else {
                                currentElement.isselected = true;
                            }
                        }
                    }
                } else {
                    if (currentElement.ismoving) {
                        currentElement.isselected = true;
                    } else {
                        if (currentElement.isselected) {
                            currentElement.isselected = false;
                        } else {
                            currentElement.isselected = true;
                        }
                    }
                }
            }
        }

        if (currentElement != null) {
            // Drag state is cleared whether or not a move happened, so the next gesture starts
            // with no leftover offsets.
            currentElement.ismoving = false;
            ((TubeElement) currentElement).downMoveX = 0;
            ((TubeElement) currentElement).downMoveY = 0;
        }
        // Back to idle, so a move event without a new down is ignored.
        ACTION = 0;

        if (currentElement != null && currentElement.isselected) {
            // Manhattan distance between down and up points; e.g. down (100, 100) and up (103,
            // 104) give 3 + 4 = 7, above 5, so an operation is recorded, while a 2 + 2 = 4 jitter
            // is not.
            float dp = Math.abs(downPoint.x - event.getX()) + Math.abs(downPoint.y - event.getY());
            if ((int) dp > 5) {
                addRecord();
            }

        }

        // Every table element that ends up unselected has its callarray emptied and is
        // re-initialised.
        for (Element element : lb.elements) {
            if (element.type == 5) {
                if (!element.isselected) {
                    ((TableTubeElement) element).callarray = "";
                    element.init();
                }
            }
        }

        if (currentElement != null) {
            // 添加绑定
            if (currentElement.isselected) {
                sendBindingElementMessage(currentElement);
            } else {
                // In single-select mode the listener is told at once; in multi-select mode other
                // elements may still be selected, so the list is scanned first.
                if (lb.isMunSelect == 0) {
                    if (!currentElement.isselected) {

                        if (onUnSelected != null) onUnSelected.onUnSelected();
                    }
                } else {
                    boolean noSelectElement = true;
                    for (Element element : lb.elements) {
                        if (element.isselected) {
                            noSelectElement = false;
                            break;
                        }
                    }

                    if (!noSelectElement) {
                        activity.alignAttribute.bindElement();
                    } else {
                        if (onUnSelected != null) onUnSelected.onUnSelected();
                    }
                }
            }

            // This local lb, taken from the element, shadows the field of the same name for the
            // rest of the block.
            Label lb = currentElement.lb;
            if (lb.isMunSelect == 0) {
                if (currentElement.isLock == 1) {
                    activity.setLockStatus(true);
                } else {
                    activity.setLockStatus(false);
                }
            } else {
                // With multi-selection the lock state shows locked if any selected element is
                // locked.
                boolean lock = false;
                for (Element element : lb.elements) {
                    if (element.isselected) {
                        if (element.isLock == 1) {
                            lock = true;
                            break;
                        }
                    }
                }

                activity.setLockStatus(lock);
            }
        }
        invalidate();
        updateLabelWidthByContent();
    }

    /**
     * Drags the selected elements or resizes the zoomed one by the distance since the last
     * processed point, then redraws.
     */
    private void actionMove(MotionEvent event) {
        // 0: idle, 4: double tap
        if (ACTION == 0 || ACTION == 4) {
            return;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Moves within 1 px of the last point on both axes are dropped, e.g. last point (50, 50)
        // and event (51, 49), so tiny jitter neither starts a drag nor cancels a double tap.
        if (point.x - 1 <= x
                && point.x + 1 >= x
                && point.y - 1 <= y
                && point.y + 1 >= y) {
            return;
        }

        if (ACTION == 0) {
            ACTION = 1;
        }

        // Any real movement cancels double-tap detection, so a drag followed by a quick tap is not
        // taken as a double tap.
        lstDownTime = 0;

        if (currentElement != null) {
            currentElement.selecting(false);
        }

        if (ACTION == 1) {
            if (currentElement != null) {
                currentElement.isselected = true;
                currentElement.ismoving = true;
            }
        }
        PointF currentPoint = new PointF(x, y);
        // Offsets are relative to point, which Move replaces with currentPoint, so each event adds
        // only its own increment.
        float offset_X = currentPoint.x - point.x;
        float offset_Y = currentPoint.y - point.y;

        Move(offset_X, offset_Y, currentPoint);
        invalidate();
    }

    /**
     * Time of the last element tap in milliseconds; 0 means no tap is waiting for a second one.
     */
    long lstDownTime = 0;

    /**
     * Starts a gesture: finds the element under the finger, first through getScale for zoom and
     * then through getSelected, sets the mode, detects double taps and clears other selections in
     * single-select mode.
     */
    private void actionDown(MotionEvent event) {
        downPoint.x = event.getX();
        downPoint.y = event.getY();

        point.x = (int) event.getX();
        point.y = (int) event.getY();

        // getScale is checked first, so where both lookups could match, zoom wins over selection.
        Element scale = getScale(downPoint.x, downPoint.y);

        if (scale != null) {
            scale.selecting();
        }

        if (scale != null) {

            // In single-select mode every element loses selection and zoom before this one takes
            // both; in multi-select mode existing selections stay.
            if (lb.isMunSelect == 0)
                for (Element element : lb.elements) {
                    element.isselected = false;
                    element.iszoom = false;
                }
            scale.isselected = true;
            scale.iszoom = true;
            // 2: zoom
            ACTION = 2;
        } else {

            scale = getSelected(downPoint.x, downPoint.y);

            if (scale != null) {
                scale.selecting();

                long newTime = System.currentTimeMillis();

                // Example: a first tap at 1000 ms stores 1000; a second tap on the same entityId
                // at 1400 ms gives 400, within 500, so the mode becomes 4; at 1600 ms it is a
                // plain tap and the window restarts.
                if (lstDownTime > 0) {
                    // a second tap on the same element within 500 ms
                    if (newTime - lstDownTime <= 500 && currentElement != null && currentElement.entityId.equals(scale.entityId)) {
                        ACTION = 4;
                    }
                    newTime = new Date().getTime();
                }
                lstDownTime = newTime;

                // A hit that is not a double tap starts mode 1, which covers both a plain tap and
                // a later drag.
                if (ACTION != 4) {
                    ACTION = 1;
                }
            }

            // When nothing is hit ACTION is not set here and keeps the value actionUp left.
            boolean isTableElement = false;
            if (lb.isMunSelect == 0) {
                // Tapping the current table again while its own multi-select flag is 1 skips the
                // clearing below, keeping the present selection state.
                if (scale != null && scale.type == 5 && scale == this.currentElement && ((TableTubeElement) scale).isMunSelect == 1) {
                    isTableElement = true;
                }
                if (!isTableElement)
                    for (Element element : lb.elements) {
                        element.isselected = false;
                        element.iszoom = false;
                    }
            }
        }
        // currentElement may become null here, which leads to setUnSelected below.
        currentElement = scale;
        if (currentElement != null) {
            // Once an element is hit, ancestors may not intercept, so an enclosing scrolling
            // container cannot take over the drag.
            requestDisallowInterceptTouchEvent(true);
        }
        if (ACTION == 4 && currentElement != null) {
            // Only types up to 3, 5 and 15 open an editor on double tap; other types just keep
            // mode 4, which stops actionMove from dragging.
            if (currentElement.type <= 3 || currentElement.type == 5 || currentElement.type == 15) {
                currentElement.isselected = true;
                // The editor is opened through a Handler post after 10 ms, so it runs after this
                // touch handling returns; currentElement is re-checked because it may have changed
                // meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentElement == null) {
                            return;
                        }
                        if (activity instanceof TubePrinterLabelEditActivity) {
                            if (currentElement.type == 1) {
                                LayoutAttrExcelBinding attrExcel = activity.textAttribute.binding.layoutAttrExcel;
                                attrExcel.tvContent.callOnClick();
                            } else if (currentElement.type == 2) {
                                LayoutAttrExcelBinding attrExcel = activity.barCodeAttribute.binding.layoutAttrExcel;
                                attrExcel.tvContent.callOnClick();
                            } else if (currentElement.type == 3) {
                                LayoutAttrExcelBinding attrExcel = activity.qrCodeAttrYY.binding.layoutAttrExcel;
                                attrExcel.tvContent.callOnClick();
                            } else if (currentElement.type == 5) {
                                TableTubeElement tableElement = (TableTubeElement) currentElement;
                                // The table double tap passes the touch point so the table utility
                                // can act on the tapped spot.
                                TubeTableDrawUtil.tablecall(tableElement, point.x, point.y, activity);
                            } else if (currentElement.type == 15) {
                                NumberTubeElement numberTubeElement = (NumberTubeElement) currentElement;
                                activity.addOrEditSerialNumberElement(false, numberTubeElement.getNumberInfoBean());
                            }
                        }
                    }
                }, 10);
            }
        }

        if (currentElement == null) {
            setUnSelected();
        }

        invalidate();
    }

    /**
     * Orders elements by top edge, ascending; equal tops compare as 0, so the stable
     * Collections.sort keeps their previous order.
     */
    public class ElementVerticalComparator implements Comparator<Element> {
        @Override
        public int compare(Element element, Element element2) {
            return element.top > element2.top ? 1 : (element.top == element2.top ? 0 : -1);
        }
    }

    /**
     * Orders elements by left edge, ascending; equal lefts keep their previous order under a
     * stable sort.
     */
    public class ElementHorizontalComparator implements Comparator<Element> {
        @Override
        public int compare(Element element, Element element2) {
            return element.left > element2.left ? 1 : (element.left == element2.left ? 0 : -1);
        }
    }

    /**
     * Moves are clamped to an 8 px margin inside the view. Elements as wide or as tall as the view
     * are not clamped on that axis. At the edge, the element snaps to the margin instead of
     * passing it. For example, with width 100 in a 400 px view and left 310, a rightward move of 5
     * checks 315 + 100 + 8 = 423, which is not below 400, so left becomes 292.
     */
    private boolean Move(float offset_X, float offset_Y, PointF point) {
        // Both modes change only selected elements; in move mode a selected locked element shows a
        // toast on every move event, while in zoom mode it is skipped silently.
        List<Element> elementList = lb.elements;
        if (ACTION == 1) {
            for (Element element : elementList) {
                if (!element.isselected) {
                    continue;
                }

                // 锁定
                if (element.isLock == 1) {
                    TubeToast.show(activity.getString(R.string.element_is_locked));
                    continue;
                }

                // Leftward or zero moves clamp the left edge; e.g. left 10 moved by -5 gives 5,
                // not above 8, so left becomes 8.
                if (offset_X <= 0) {
                    if (element.width >= getWidth()) {
                        element.left += offset_X;
                    } else {
                        if (element.left + offset_X > 8) {
                            element.left += offset_X;
                        } else {
                            element.left = 8;
                        }
                    }
                } else {
                    if (element.width >= getWidth()) {
                        element.left += offset_X;
                    } else {
                        float right = element.left + offset_X + element.width;
                        if (!(right + 8 < getWidth())) {
                            element.left = getWidth() - element.width - 8;
                        } else {
                            element.left += offset_X;
                        }
                    }
                }

                // The same clamping on the vertical axis, against the top margin and the view
                // height.
                if (offset_Y <= 0) {
                    if (element.height >= getHeight()) {
                        element.top += offset_Y;
                    } else {
                        if (element.top + offset_Y > 8) {
                            element.top += offset_Y;
                        } else {
                            element.top = 8;
                        }
                    }
                } else {
                    if (element.height >= getHeight()) {
                        element.top += offset_Y;
                    } else {
                        float bottom = element.top + offset_Y + element.height;
                        if (!(bottom + 8 < getHeight())) {
                            element.top = getHeight() - element.height - 8;
                        } else {
                            element.top += offset_Y;
                        }
                    }
                }
            }
        } else if (ACTION == 2) {
            for (Element element : elementList) {
                // 锁定
                if (element.isLock == 1) {
                    continue;
                }
                if (!element.isselected) {
                    continue;
                }
                // Resizing is left to the element, which gets the offsets and the view size.
                element.zoom(offset_X, offset_Y, getWidth(), getHeight());//缩放
            }
        }
        // Stores the new point so the next move measures from here; this runs in every mode, not
        // only 1 and 2.
        this.point = point;
        return true;
    }

    /**
     * Lines the elements up edge to edge, in a row when orientation is 0 and in a column
     * otherwise, inside the label margins and paddings. elementPosition 0 packs them at the start,
     * 1 centres them and any other value packs them at the end. width and height are the extent
     * used for centring and end alignment. Each element's cross-axis position is set to the same
     * start edge. The list is reordered in place and returned; null or empty lists come back
     * unchanged.
     */
    public List<Element> elementPositionSort(List<Element> elementList, int elementPosition, float width, float height) {
        if (elementList != null && elementList.size() > 0) {
            RectF rectF = lb.getMargins();
            Rect paddings = lb.getPaddings(currentEditAreaImage);
            if (orientation == 0) {
                try {
                    Comparator<Element> comparator = new ElementHorizontalComparator();
                    // Sorting by left keeps the elements' on-screen order; a failure is printed
                    // and the unsorted order is used.
                    Collections.sort(elementList, comparator);
                } catch (Exception e) {
                    System.out.println("e:" + e);
                }
                if (elementPosition == 0) {
                    for (int z = 0; z < elementList.size(); z++) {
                        elementList.get(z).top = rectF.top + paddings.top;
                        Element currEl = elementList.get(z);
                        if (z == 0) {
                            currEl.left = rectF.left + paddings.left;
                        } else {
                            Element lastEl = elementList.get(z - 1);
                            currEl.left = lastEl.left + lastEl.width;
                        }
                    }
                } else if (elementPosition == 1) {
                    float sumWidth = 0;
                    for (Element element : elementList) {
                        sumWidth += element.width;
                    }

                    for (int z = 0; z < elementList.size(); z++) {
                        elementList.get(z).top = rectF.top + paddings.top;

                        Element currEl = elementList.get(z);
                        if (z == 0) {
                            // Centring example: width 400, left and right margins 10, zero
                            // paddings and widths summing to 200 give 10 + (400 - 20 - 200) / 2 =
                            // 100 for the first element.
                            currEl.left = rectF.left + ((width - rectF.left - rectF.right - paddings.left - paddings.right - sumWidth) / 2) + paddings.left;
                        } else {
                            Element lastEl = elementList.get(z - 1);
                            currEl.left = lastEl.left + lastEl.width;
                        }
                    }
                } else {
                    // End alignment walks backwards: the last element sits against the right edge
                    // and each earlier one ends where the next begins.
                    for (int z = elementList.size() - 1; z >= 0; z--) {
                        elementList.get(z).top = rectF.top + paddings.top;
                        Element currEl = elementList.get(z);
                        if (z == elementList.size() - 1) {
                            currEl.left = width - rectF.right - elementList.get(z).width - paddings.right;
                        } else {
                            Element nextEl = elementList.get(z + 1);
                            currEl.left = nextEl.left - currEl.width;
                        }
                    }
                }
            } else {
                // The vertical branch sorts a fixed-size copy, then empties and refills the
                // original, so the caller's list ends up in top order.
                List tmplist = Arrays.asList(elementList.toArray());
                Collections.sort(tmplist, new ElementVerticalComparator());
                elementList.clear();
                elementList.addAll(tmplist);

                if (elementPosition == 0) {
                    for (int z = 0; z < elementList.size(); z++) {
                        // Paddings are read rotated here, bottom as left, left as top and right as
                        // bottom, the same mapping onDraw uses when orientation is not 0.
                        elementList.get(z).left = rectF.left + paddings.bottom;
                        Element currEl = elementList.get(z);
                        if (z == 0) {
                            currEl.top = rectF.top + paddings.left;
                        } else {
                            Element lastEl = elementList.get(z - 1);
                            currEl.top = lastEl.top + lastEl.height;
                        }
                    }
                } else if (elementPosition == 1) {
                    float sumHeight = 0;
                    for (Element element : elementList) {
                        sumHeight += element.height;
                    }

                    for (int z = 0; z < elementList.size(); z++) {
                        elementList.get(z).left = rectF.left + paddings.bottom;

                        Element currEl = elementList.get(z);
                        if (z == 0) {
                            // Centring subtracts paddings.left and paddings.right, the rotated top
                            // and bottom paddings.
                            currEl.top = rectF.top + ((height - rectF.top - rectF.bottom - paddings.left - paddings.right - sumHeight) / 2) + paddings.left;
                        } else {
                            Element lastEl = elementList.get(z - 1);
                            currEl.top = lastEl.top + lastEl.height;
                        }
                    }
                } else {
                    for (int z = elementList.size() - 1; z >= 0; z--) {
                        elementList.get(z).left = rectF.left + paddings.bottom;
                        Element currEl = elementList.get(z);
                        if (z == elementList.size() - 1) {
                            currEl.top = height - rectF.bottom - elementList.get(z).height - paddings.right;
                        } else {
                            Element nextEl = elementList.get(z + 1);
                            currEl.top = nextEl.top - currEl.height;
                        }
                    }
                }
            }
        }

        return elementList;
    }

    /**
     * Font family names of drawn elements, gathered on every refresh; the set drops duplicates.
     */
    Set<String> stringList = new HashSet<>();

    /**
     * Draws the label's elements onto the canvas in list order, so later elements paint over
     * earlier ones; each is marked shown and re-initialised before drawing.
     */
    public void refresh(Canvas canvas) {
        if (lb != null && lb.elements != null) {
            for (Element element : lb.elements) {
                stringList.add(element.familyName);
                element.isShow = true;
                element.init();
                element.draw(canvas);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);

    }

    /**
     * Paints into the buffer canvas a dashed frame inside the outer margins and paddings, all
     * elements and, during a drag, guide lines, then copies the buffer bitmap onto the view
     * canvas.
     */
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        float maxWidth = 0;
        float maxHeight = 0;

        RectF outRect = lb.getOuterMargins();
        Rect paddings = lb.getPaddings(currentEditAreaImage);

        // For orientation 0 paddings are used as given and only a fixed-length label gets a width
        // limit; otherwise paddings are rotated and the height is the fixed-length limit. A limit
        // that does not apply stays 0.
        if (orientation == 0) {
            rectF.set(
                    outRect.left + paddings.left,
                    outRect.top + paddings.top,
                    w - outRect.right - paddings.right,
                    viewHeight - outRect.bottom - paddings.bottom
            );
            if (lb.fixedLength == 1) {
                maxWidth = rectF.right - rectF.left;
            }
            maxHeight = rectF.bottom - rectF.top;
        } else {
            rectF.set(
                    outRect.left + paddings.bottom,
                    outRect.top + paddings.left,
                    w - outRect.right - paddings.top,
                    viewHeight - outRect.bottom - paddings.right
            );
            if (lb.fixedLength == 1) {
                maxHeight = rectF.bottom - rectF.top;
            }
            maxWidth = rectF.right - rectF.left;
        }

        // Corner radii of 0 give a plain dashed rectangle.
        mCanvas.drawRoundRect(rectF, 0, 0, mPaint);

        maxWidthPixel = maxWidth;
        maxHeightPixel = maxHeight;

        refresh(mCanvas);

        // Guide lines appear only while the element is being dragged; actionUp clears ismoving, so
        // they vanish on release.
        if (currentElement != null && currentElement.ismoving) {
            showElementBaseLine(mCanvas, currentElement);
        }

        // The buffer is copied only when it exists and is not recycled.
        if (mBufferBitmap != null && !mBufferBitmap.isRecycled()) {
            canvas.drawBitmap(mBufferBitmap, 0, 0, null);
        }
    }

    /**
     * Draws four dashed lines across the whole view along the element's left, right, top and
     * bottom edges while it is selected and in mode 1.
     */
    private void showElementBaseLine(Canvas canvas, Element currentElement) {
        if (currentElement.isselected && ACTION == 1) {
            // 左右最上下最下，坐标数据
            canvas.drawLine(currentElement.left, 0, currentElement.left, getHeight(), mPaint);
            canvas.drawLine(currentElement.left + currentElement.width, 0, currentElement.left + currentElement.width, getHeight(), mPaint);
            canvas.drawLine(0, currentElement.top, getWidth(), currentElement.top, mPaint);
            canvas.drawLine(0, currentElement.top + currentElement.height, getWidth(), currentElement.top + currentElement.height, mPaint);
        }
    }

    /**
     * Called from actionUp after a drag of more than 5 px, so the activity records the operation.
     */
    public void addRecord() {
        activity.addOperateRecord();
    }
}
