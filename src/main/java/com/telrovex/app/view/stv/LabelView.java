/*
 * Draws one label on an Android canvas and lets the user select, drag, resize, delete,
 * double-click, align and nudge its elements by touch. dispatchTouchEvent hit-tests each
 * ACTION_DOWN and sets the shared userAction state. onTouchEvent then sends DOWN, MOVE and UP to
 * actionDown, actionMove and actionUp, which read and advance that state along with lastDownPoint
 * and lastMovePoint. While a single element is dragged, moveElement snaps its edges or center to
 * other elements, or to the label's center, when they come within maxAdsorbDistance, and stores
 * guide lines that onDraw paints on top. Finished gestures and alignment commands push a clone of
 * the label onto DrawArea's undo list through addRecord, and the two listener interfaces report
 * selection, deletion and double clicks.
 */
package com.telrovex.app.view.stv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.IndustryElement;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.core.TextIndustryElement;
import com.telrovex.app.view.stv.core.TimeIndustryElement;
import com.telrovex.app.view.stv.tool.Global;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 标签显示的View
 */
public class LabelView extends View {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String Tag = this.getClass().getSimpleName();

    /**
     * The label being edited. Drawing, hit testing, moving and alignment all read its elements
     * list, so the constructor sets it through refresh before any touch or draw can happen.
     */
    private Label label;

    /**
     * colorPaint fills the white rounded background when there is no preview bitmap. mPaint is the
     * dashed 3 px stroke for the content box and for the edge lines of selected elements. The
     * other two paints draw snap guide lines: one for element-to-element alignment and one for the
     * label's center.
     */
    private Paint colorPaint, mPaint, elementAlignLinePaint, parentAlignLinePaint;
    /**
     * Reused by drawContentDashedBox on every frame instead of allocating a new rectangle in
     * onDraw.
     */
    private RectF rectF;

    /**
     * Minimum finger travel in whole pixels (0.5dp converted to an int) before a MOVE event is
     * handled; isMovedElement compares against it.
     */
    private int mTouchSlop;

    /**
     * Gesture state. The hit test on DOWN sets it, the first accepted MOVE may advance it, and
     * actionUp acts on it and then resets it to UNSELECTED_ELEMENT. onDraw also reads it, so guide
     * lines show only while an element is touched or dragged.
     */
    private UserAction userAction = UserAction.UNSELECTED_ELEMENT;

    /*
     * 画内容虚框宽
     * */
    private float offsetX, offsetY;

    /**
     * Label size in pixels, computed in refresh, where a mirror label keeps only half of one side.
     * It bounds the background, centers alignment, mirrors element positions and gives the label
     * center used for snapping.
     */
    private int widthPx, heightPx;

    /**
     * The constructor casts the context to this type, so the view can only be built inside that
     * activity. addRecord calls it to update the undo and redo controls.
     */
    private NewActivity activity;
    /*
     * 当前标签的预览图
     * */
    public Bitmap currentLabelImage = null;

    /**
     * The element hit by the current gesture and the one from the previous ACTION_UP. actionUp
     * compares the two to detect a double click, and cancelAllElementSelected clears both.
     */
    public Element currentTouchElement, lastTouchElement;
    public String excelFileName;
    /**
     * Recomputed in every refresh from the label's Width and Height through
     * Global.getMaxFontSizeIndex.
     */
    public int maxFontSizeIndex;

    /**
     * Builds the view for one label. refresh runs first to size the canvas from the label; it does
     * not touch the paints, which are created afterwards. Slop and snap distance are converted
     * from dp to pixels here, so they scale with screen density.
     */
    public LabelView(Context context, Label lab) {
        super(context);

        activity = (NewActivity) context;

        refresh(lab);

        initColorPaint();

        initPaint();

        rectF = new RectF();

        mTouchSlop = ConvertUtils.dp2px(0.5f);

        // An edge or center snaps only when it is closer than this distance (3dp in pixels).
        // isCanAdsorb and updateAdsorbInfo both use it.
        maxAdsorbDistance = ConvertUtils.dp2px(3);
    }

    /**
     * Fixed for the whole gesture at the ACTION_DOWN position. It is the spot passed to selecting
     * and to onDoubleClick, and the start point of actionUp's travel check for adding an undo
     * record.
     */
    private PointF lastDownPoint = new PointF();
    /**
     * Updated after each accepted MOVE. moveElement and the ZOOM_ELEMENT branch therefore work
     * with the change since the previous accepted event, not since DOWN.
     */
    private PointF lastMovePoint = new PointF();

    /**
     * Time of the last single tap on an element. It is set to 0 after a double click, so a third
     * quick tap cannot pair with the second one.
     */
    private long lastClickTime = 0;


    /*
    * 元素对齐参考线
    * */
    private AdsorbLine adsorbLeftX = new AdsorbLine();
    /**
     * Six guide lines for aligning against other elements (left, center and right vertical lines;
     * top, center and bottom horizontal lines). Each holds an adsorbed flag and start and stop
     * points, which moveElement fills and drawElementAlignLine paints.
     */
    private AdsorbLine adsorbCenterX = new AdsorbLine();
    private AdsorbLine adsorbRightX = new AdsorbLine();
    private AdsorbLine adsorbTopY = new AdsorbLine();
    private AdsorbLine adsorbCenterY = new AdsorbLine();
    private AdsorbLine adsorbBottomY = new AdsorbLine();
    /**
     * Lines through the label's own horizontal and vertical center. They are drawn with
     * parentAlignLinePaint so they look different from element guide lines.
     */
    private AdsorbLine adsorbParentCenterX = new AdsorbLine();
    private AdsorbLine adsorbParentCenterY = new AdsorbLine();

    /*元素吸附时，手指所在的坐标点*/
    private PointF adsorbedFingerStartMovePoint = new PointF();
    /*标签当前X轴是否有元素吸附上*/
    private boolean isXAdsorbed;
    /*标签当前Y轴是否有元素吸附上*/
    private boolean isYAdsorbed;
    /*当前元素吸附到X轴后，吸附位置与未吸附位置的偏移*/
    private float adsorbXOffset;
    /*当前元素吸附到Y轴后，吸附位置与未吸附位置的偏移*/
    private float adsorbYOffset;
    private float maxAdsorbDistance;

    /**
     * The best snap candidate on each axis found during the current MOVE: target object, position
     * kind, target coordinate and distance. actionDown, actionUp and the release of a snap all set
     * object to null, which marks "no candidate".
     */
    private AdsorbInfo adsorbInfoX = new AdsorbInfo();
    private AdsorbInfo adsorbInfoY = new AdsorbInfo();

    /**
     * Both deltas are taken from lastMovePoint, which only changes when this returns true, so
     * small moves add up. With a slop of 2, three 1 px moves are rejected, rejected, then accepted
     * once the total reaches 3 px.
     */
    private boolean isMovedElement(final float currentX, final float currentY) {
        float offsetX = Math.abs(currentX - lastMovePoint.x);
        float offsetY = Math.abs(currentY - lastMovePoint.y);
        if (offsetX > mTouchSlop || offsetY > mTouchSlop) {
            return true;
        }
        return false;
    }

    /**
     * Selection callbacks. actionUp calls onElementSelected with one element, onElementsSelected
     * when a multi-select tap leaves more than one element selected, and onNothingSelected when
     * none is left. cancelAllElementSelected always ends with onNothingSelected.
     */
    public interface OnElementSelectedListener {
        void onElementSelected(Element element);

        void onElementsSelected();

        void onNothingSelected();
    }

    private OnElementSelectedListener onElementSelectedListener;

    /**
     * Holds a single listener; setting a new one replaces the old one, and null turns the
     * callbacks off.
     */
    public void setOnElementSelectedListener(final OnElementSelectedListener listener) {
        onElementSelectedListener = listener;
    }

    /**
     * Fired from actionUp: onClickDelete when the gesture began on a selected element's delete
     * icon, and onDoubleClick with the ACTION_DOWN point after two quick taps on the same element.
     */
    public interface onElementClickListener {
        void onClickDelete(Element element);

        //元素双击弹出编辑框
        void onDoubleClick(Element element, PointF pointF);
    }

    private onElementClickListener onElementClickListener;

    public void setOnElementClickListener(onElementClickListener onElementClickListener) {
        this.onElementClickListener = onElementClickListener;
    }

    /**
     * Gesture states. DOWN sets UNSELECTED_ELEMENT, TOUCH_ELEMENT, ZOOM_ELEMENT or DELETE_ELEMENT.
     * A second pointer sets ZOOM_LABEL, the first accepted MOVE turns TOUCH_ELEMENT into
     * MOVE_ELEMENT, and UP can turn TOUCH_ELEMENT into DOUBLE_CLICK_ELEMENT.
     */
    private enum UserAction {
        /*未点击中元素*/
        UNSELECTED_ELEMENT,
        /*点击中元素*/
        TOUCH_ELEMENT,
        /*移动元素*/
        MOVE_ELEMENT,
        /*缩放元素*/
        ZOOM_ELEMENT,
        /*缩放标签*/
        ZOOM_LABEL,
        /*双击元素*/
        DOUBLE_CLICK_ELEMENT,
        /*删除元素*/
        DELETE_ELEMENT
    }

    /**
     * Runs before onTouchEvent for every event, so the hit test on DOWN has already set userAction
     * by the time actionDown and later actionMove and actionUp read it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_OUTSIDE:
                Logger2.debug(Tag, "dispatchTouchEvent Action_OutSize");
                break;
            case MotionEvent.ACTION_DOWN:
                // A locked label clears every selection and returns false on DOWN. Android then
                // sends no further events of that gesture to this view, so nothing can be moved or
                // tapped.
                if (label.isLock == 1) {

                    // 如果标签被锁定了，直接返回。false表示不消耗该事件。
                    cancelAllElementSelected();
                    return false;
                }

                // The hit test both returns the element and sets userAction. A null result leaves
                // userAction at UNSELECTED_ELEMENT, and actionUp then clears the selection.
                currentTouchElement = getSelectedElementAndSetUserAction(event.getX(), event.getY());

                if (currentTouchElement != null) {

                    // Once an element is hit, the parent is told not to intercept, so the MOVE
                    // events that follow keep coming here and move the element.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends element editing for this gesture. actionMove returns on
                // ZOOM_LABEL through its default branch and actionUp does nothing for it.
                // Returning false keeps this event from onTouchEvent and allows the parent to
                // intercept again.
                userAction = UserAction.ZOOM_LABEL;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_CANCEL:
                Logger2.debug(Tag, "dispatchTouchEvent Action_Cancel");
                break;
            case MotionEvent.ACTION_UP:

                break;
            default:

                break;
        }
        // All other events follow normal dispatch and reach onTouchEvent.
        return super.dispatchTouchEvent(event);
    }

    /**
     * White filled, anti-aliased paint used by onDraw for the rounded background when
     * currentLabelImage is null.
     */
    private void initColorPaint() {
        colorPaint = new Paint();
        colorPaint.setAntiAlias(true);
        colorPaint.setColor(Color.WHITE);
        colorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets up the dashed selection paint and the two guide-line paints. Their stroke widths also
     * set the half-width offsets that the drawing methods use to shift lines inward.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.black2));
        //选中状态的虚框
        mPaint.setStrokeWidth(3f);
        mPaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 5 px drawn and 5 px gap, starting at phase 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        //元素对齐参考线
        elementAlignLinePaint = new Paint();
        elementAlignLinePaint.setAntiAlias(true);
        elementAlignLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.line_green));
        // The stroke width is 1.5dp in whole pixels; drawElementAlignLine shifts each line by half
        // of it.
        elementAlignLinePaint.setStrokeWidth(ConvertUtils.dp2px(1.5f));
        elementAlignLinePaint.setStyle(Paint.Style.STROKE);

        //父容器对齐参考线
        parentAlignLinePaint = new Paint();
        parentAlignLinePaint.setAntiAlias(true);
        parentAlignLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.D96B05));
        parentAlignLinePaint.setStrokeWidth(ConvertUtils.dp2px(1.5f));
        parentAlignLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Swaps the label without calling refresh, so widthPx, heightPx and the content margins stay
     * those of the previous label. Selection is cleared through the view held in
     * DrawArea.labelView; when that is this view, the new label's elements all end up unselected.
     */
    public void setLabel(Label label) {
        this.label = label;
        DrawArea.labelView.cancelAllElementSelected();
    }

    public Label getLabel() {

        return label;
    }

    /*
    * 根据标签尺寸计算画布宽高和内容虚框边距
    * */
    public void refresh(Label lab) {

        // Also replaces the label, so refresh is the way to switch labels when the size can
        // change.
        label = lab;
        // Pixel size is the label dimension times 8 times scale. For example, Width 40 and scale 2
        // give 640 px, and Height 30 gives 480 px.
        float width = label.Width * 8 * label.scale;

        float height = label.Height * 8 * label.scale;
        /*镜像标签只显示一半*/
        if (label.mirrorLabelType == 1) {
            // Mirror type 1 keeps the top half (480 becomes 240) and type 2 keeps the left half;
            // onDraw crops the preview bitmap the same way.
            height = height / 2;
        } else if (label.mirrorLabelType == 2) {
            width = width / 2;
        }
        // The cast to int truncates, so 240.9 becomes 240.
        widthPx = (int) width;
        heightPx = (int) height;

        // Index 0 is the horizontal margin and index 1 the vertical margin, in label units.
        // drawContentDashedBox multiplies them by 8 and scale when drawing.
        float[] sideLine = label.getSideLineDistance();
        offsetX = sideLine[0];
        offsetY = sideLine[1];
        maxFontSizeIndex = Global.getMaxFontSizeIndex(label.Width,label.Height);
    }

    /**
     * Starts a gesture. lastMovePoint is set to the DOWN point so the first MOVE delta is measured
     * from the finger's first contact. All snap state is cleared so a drag never begins already
     * snapped.
     */
    private void actionDown(MotionEvent event) {
        lastDownPoint.x = event.getX();
        lastDownPoint.y = event.getY();
        lastMovePoint.x = lastDownPoint.x;
        lastMovePoint.y = lastDownPoint.y;

        isXAdsorbed = false;
        isYAdsorbed = false;
        adsorbXOffset = 0;
        adsorbYOffset = 0;

        adsorbInfoX.object = null;
        adsorbInfoY.object = null;
        resetAdsorbXLines();
        resetAdsorbYLines();
    }

    /**
     * Called only for MOVE events that passed the slop check. Depending on userAction it starts a
     * drag, moves the element or elements, or resizes them. It asks for a redraw only when
     * something changed.
     */
    private void actionMove(MotionEvent event) {

        boolean isLimited = false;    //isLimited == false: 元素未发生移动，无需重绘

        switch (userAction) {
            // The first accepted MOVE turns a tap into a drag and returns without moving. The
            // element starts moving on the next accepted MOVE, and actionUp no longer sees
            // TOUCH_ELEMENT, so no double click can fire.
            case TOUCH_ELEMENT:
                //立即切换状态为MOVE ELEMENT，以暂时屏蔽双击事件
                userAction = UserAction.MOVE_ELEMENT;
                // In single-select mode only the touched element stays selected. selecting(false)
                // is called on every element.
                if (label.isMunSelect == 0) {

                    ListIterator<Element> iterator = label.elements.listIterator();
                    while (iterator.hasNext()) {
                        Element element = iterator.next();
                        element.isselected = (element == currentTouchElement);
                        element.selecting(false);
                    }

                } else {
                    // In multi-select mode the touched element joins the selection, the others
                    // keep their state, and selecting(false) is still called on each of them.
                    currentTouchElement.isselected = true;
                    ListIterator<Element> iterator = label.elements.listIterator();
                    while (iterator.hasNext()) {
                        Element element = iterator.next();
                        element.selecting(false);
                    }
                }
                return;
            case MOVE_ELEMENT:

                // ismoving stays true until actionUp resets it. moveElement returns false when
                // nothing moved or changed snapping, and the redraw is then skipped.
                currentTouchElement.ismoving = true;
                isLimited = moveElement(event);
                if (!isLimited) {
                    return;
                }

                break;
            case ZOOM_ELEMENT:
                // Resize deltas come from the last accepted MOVE. A finger going from (100,100) to
                // (110,95) calls zoom(10, -5, viewWidth, viewHeight). In multi-select mode every
                // selected, unlocked element gets the same delta; a locked element is never
                // resized.
                float offsetX = event.getX() - lastMovePoint.x;
                float offsetY = event.getY() - lastMovePoint.y;

                if (label.isMunSelect == 0) {

                    if (currentTouchElement.isLock == 0) {

                        currentTouchElement.zoom(offsetX, offsetY, getWidth(), getHeight());
                    }

                } else {
                    for (Element e : label.elements) {
                        if (e.isLock == 0) {
                            if (e.isselected) {
                                e.zoom(offsetX, offsetY, getWidth(), getHeight());
                            }
                        }
                    }
                }

                break;
            default:
                return;
        }

        // Reached only after a move or resize that changed something; the TOUCH_ELEMENT and
        // default branches return before this.
        invalidate();
    }

    /**
     * Ends a gesture. It first promotes a quick second tap to a double click, then acts on
     * userAction, may push an undo snapshot, and finally resets the gesture state and redraws.
     */
    private void actionUp(MotionEvent event) {
        //双击事件判定
        if (userAction == UserAction.TOUCH_ELEMENT) {
            // A tap counts as a double click only if it hits the same element as the previous
            // ACTION_UP within 500 ms. Taps at 1000 and 1300 ms pair up and set lastClickTime to
            // 0. A third tap at 1600 ms then gives 1600 - 0 > 500 and stays a single tap.
            long tempTime = System.currentTimeMillis();
            if (currentTouchElement == lastTouchElement) {
                if ((tempTime - lastClickTime) <= 500) {
                    //双击
                    userAction = UserAction.DOUBLE_CLICK_ELEMENT;
                    //清空lastClickTime，避免三击被识别为两次双击
                    tempTime = 0;
                }

            }
            lastClickTime = tempTime;
        }

        switch (userAction) {
            // For types 1 (TextIndustryElement) and 9 (TimeIndustryElement) with autoFontSize set,
            // the content width is recomputed after the resize. iszoom is then cleared and the
            // element reported.
            case ZOOM_ELEMENT:
                /*
                * 自动字号的文本、时间元素缩放后刷新内容宽度
                * */

                if (currentTouchElement.type == 1 || currentTouchElement.type == 9) {
                    if (currentTouchElement.type == 1) {
                        TextIndustryElement textElement = (TextIndustryElement) currentTouchElement;
                        if (textElement.autoFontSize){
                            textElement.refreshElementContentWidth();
                        }
                    } else {
                        TimeIndustryElement textElement = (TimeIndustryElement) currentTouchElement;
                        if (textElement.autoFontSize){
                            textElement.refreshElementContentWidth();
                        }
                    }

                }
                currentTouchElement.iszoom = false;
                if (onElementSelectedListener != null) {
                    onElementSelectedListener.onElementSelected(currentTouchElement);
                }

                break;
            // Snap candidates are dropped here, but isXAdsorbed and isYAdsorbed stay set until the
            // next actionDown resets them.
            case MOVE_ELEMENT:
                currentTouchElement.ismoving = false;
                adsorbInfoX.object = null;
                adsorbInfoY.object = null;
                if (onElementSelectedListener != null){
                    onElementSelectedListener.onElementSelected(currentTouchElement);
                }

                break;
            // A tap without movement. In single-select mode the element becomes the only selected
            // one and selecting(x, y) gets the DOWN point. In multi-select mode the tap toggles
            // the element's selected flag.
            case TOUCH_ELEMENT:


                if (label.isMunSelect == 0) {
                    currentTouchElement.selecting();

                    currentTouchElement.isselected = true;
                    currentTouchElement.selecting(lastDownPoint.x, lastDownPoint.y);

                    ListIterator<Element> iterator = label.elements.listIterator();
                    while (iterator.hasNext()) {
                        Element element = iterator.next();

                        if (element != currentTouchElement) {
                            element.isselected = false;
                            element.selecting(false);
                        }
                    }

                    if (onElementSelectedListener != null) {
                        onElementSelectedListener.onElementSelected(currentTouchElement);
                    }
                } else {

                    currentTouchElement.isselected = !currentTouchElement.isselected;
                    // The count decides the callback. If two elements are selected after the
                    // toggle, onElementsSelected fires; if one is, onElementSelected gets that
                    // one; if none is, onNothingSelected fires.
                    int count = 0;
                    Element last = null;

                    for (Element element : label.elements) {
                        element.selecting(false);
                        if (element.isselected) {
                            count = count + 1;
                            last = element;
                        }
                    }

                    if (onElementSelectedListener != null) {
                        if (count == 0) {

                            onElementSelectedListener.onNothingSelected();
                        } else if (count > 1) {

                            onElementSelectedListener.onElementsSelected();
                        } else {

                            onElementSelectedListener.onElementSelected(last);
                        }
                    }
                }

                break;
            // A tap on empty canvas (the hit test returned null) deselects everything.
            case UNSELECTED_ELEMENT:

                //点击了空白处，取消所有选中
                cancelAllElementSelected();
                break;
            // The element is reported as selected before the double-click callback gets it and the
            // ACTION_DOWN point.
            case DOUBLE_CLICK_ELEMENT:

                if (onElementSelectedListener != null) {
                    onElementSelectedListener.onElementSelected(currentTouchElement);
                }

                if (onElementClickListener != null) {

                    onElementClickListener.onDoubleClick(currentTouchElement, lastDownPoint);
                }

                break;
            // currentTouchElement is set to null only when a delete listener exists, and
            // cancelAllElementSelected clears it and lastTouchElement either way.
            case DELETE_ELEMENT:
                if (onElementClickListener != null) {

                    onElementClickListener.onClickDelete(currentTouchElement);
                    currentTouchElement = null;
                }
                cancelAllElementSelected();

                break;
            case ZOOM_LABEL:

                break;
        }
        // isMunSelect is forced to 0 while a snapshot may be taken, so the Label clone made by
        // addRecord holds 0, and the user's mode is restored right after.
        int preMunSelect = label.isMunSelect;
        label.isMunSelect = 0;
        if (currentTouchElement != null) {
            if (currentTouchElement.isselected) {
                // The travel is the Manhattan distance between DOWN and UP. From (100,100) to
                // (103,104) it is 3 + 4 = 7 > 5, which adds a record; a 2 px jitter on a tap does
                // not. It applies only when the gesture's element is still selected.
                int distance = (int) (Math.abs(lastDownPoint.x - event.getX())
                        + Math.abs(lastDownPoint.y - event.getY()));
                if (distance > 5) {
                    addRecord();
                }
            }
        }
        label.isMunSelect = preMunSelect;
        // Remembering the element feeds the next double-click check. Resetting userAction hides
        // the guide lines at the next onDraw.
        lastTouchElement = currentTouchElement;
        userAction = UserAction.UNSELECTED_ELEMENT;

        invalidate();
        refreshImage();
    }

    /*
    * 添加操作步骤
    * */
    public void addRecord() {
        // A new edit makes the redo history invalid.
        DrawArea.redoList.clear();
        // The oldest snapshot is dropped when more than 20 are stored, before the new one is
        // added. A list of 21 drops to 20 and grows back to 21, so it never holds more than 21.
        if (DrawArea.revokeList.size() > 20) {
            DrawArea.revokeList.remove(0);
        }
        try {
            Logger2.info(Tag, "添加记录");
            // The snapshot is a clone of the label of the view in DrawArea.labelView. If cloning
            // throws, the trace is printed and nothing is added, while the redo list has already
            // been cleared.
            DrawArea.revokeList.add(DrawArea.labelView.label.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Lets the activity update its undo and redo controls to match the two lists.
        activity.refreshRedoAndRevokeStatus();
    }

    public void refreshImage() {
    }

    /**
     * Always returns true, including for taps on empty canvas. The view then keeps receiving the
     * gesture after DOWN, so actionUp can run and clear the selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
                Logger2.debug(Tag, "onTouchEvent Action_Cancel");
                break;
            case MotionEvent.ACTION_OUTSIDE:
                Logger2.debug(Tag, "onTouchEvent Action_OutSize");
                break;
            case MotionEvent.ACTION_DOWN:
                actionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:

                // MOVE events within mTouchSlop of the last accepted point are ignored entirely,
                // so tiny jitter neither starts a drag nor redraws.
                if (isMovedElement(event.getX(), event.getY())) {
                    //移动元素
                    actionMove(event);

                    // Updated after actionMove because moveElement and the resize branch compute
                    // their deltas from the previous value.
                    lastMovePoint.x = event.getX();
                    lastMovePoint.y = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:

                actionUp(event);
                break;
            default:


                break;
        }

        return true;
    }


    /**
     * Paints in layers: gray backdrop, then the label (preview bitmap or white rounded rectangle),
     * the dashed content box, the elements with their mirror copies, and last the guide lines so
     * they sit on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger2.debug(Tag, "onDraw");
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.gray));
        //绘制标签
        if (currentLabelImage != null) {
            // For mirror labels only the top half (type 1) or left half (type 2) of the preview
            // bitmap is used. A 640×480 bitmap with type 1 gives a 640×240 source, which is
            // stretched into widthPx×heightPx.
            int imageW = currentLabelImage.getWidth();
            int imageH = currentLabelImage.getHeight();
            if (label.mirrorLabelType == 1) {
                imageH = imageH / 2;
            } else if (label.mirrorLabelType == 2) {
                imageW = imageW / 2;
            }

            Rect bitmapRect = new Rect(0, 0, imageW, imageH);
            RectF rectF = new RectF(0, 0, widthPx, heightPx);

            canvas.drawBitmap(currentLabelImage, bitmapRect, rectF, null);
        } else {
            // Without a preview the label is a white rectangle with 20 px rounded corners.
            canvas.drawRoundRect(new RectF(0, 0, widthPx, heightPx), 20f, 20, colorPaint);
        }

        /*绘制内容虚框*/
        drawContentDashedBox(canvas);

        /*绘制标签中的元素*/
        drawElement(canvas);


        // Guide lines appear only during a touch or drag; actionUp's reset to UNSELECTED_ELEMENT
        // hides them.
        if (userAction == UserAction.TOUCH_ELEMENT || userAction == UserAction.MOVE_ELEMENT) {
            drawElementAlignLine(canvas);
        }

    }

    /*绘制元素对齐参考线*/
    private void drawElementAlignLine(Canvas canvas) {
        // Vertical lines move right and horizontal lines move down by half the stroke width. A 3
        // px stroke shifts them by 1.5 px, so the line's edge lines up with the snapped
        // coordinate.
        float lineOffset = elementAlignLinePaint.getStrokeWidth() / 2;
        /*绘制与父容器相对齐的线*/
        if (adsorbParentCenterX.adsorbed) {
            canvas.drawLine(adsorbParentCenterX.startPoint.x + lineOffset, adsorbParentCenterX.startPoint.y
                    , adsorbParentCenterX.stopPoint.x + lineOffset, adsorbParentCenterX.stopPoint.y, parentAlignLinePaint);
        }

        // Horizontal line through the label's vertical center, spanning 0 to widthPx.
        if (adsorbParentCenterY.adsorbed) {
            canvas.drawLine(adsorbParentCenterY.startPoint.x, adsorbParentCenterY.startPoint.y + lineOffset
                    , adsorbParentCenterY.stopPoint.x, adsorbParentCenterY.stopPoint.y + lineOffset, parentAlignLinePaint);
        }

        /*绘制与元素相对齐的线*/
        if (adsorbLeftX.adsorbed) {
            canvas.drawLine(adsorbLeftX.startPoint.x + lineOffset, adsorbLeftX.startPoint.y
                    , adsorbLeftX.stopPoint.x + lineOffset, adsorbLeftX.stopPoint.y, elementAlignLinePaint);
        }

        if (adsorbCenterX.adsorbed) {
            canvas.drawLine(adsorbCenterX.startPoint.x + lineOffset, adsorbCenterX.startPoint.y
                    , adsorbCenterX.stopPoint.x + lineOffset, adsorbCenterX.stopPoint.y, elementAlignLinePaint);
        }

        if (adsorbRightX.adsorbed) {
            canvas.drawLine(adsorbRightX.startPoint.x + lineOffset, adsorbRightX.startPoint.y
                    , adsorbRightX.stopPoint.x + lineOffset, adsorbRightX.stopPoint.y, elementAlignLinePaint);
        }

        if (adsorbTopY.adsorbed) {
            canvas.drawLine(adsorbTopY.startPoint.x, adsorbTopY.startPoint.y + lineOffset
                    , adsorbTopY.stopPoint.x, adsorbTopY.stopPoint.y + lineOffset, elementAlignLinePaint);
        }

        if (adsorbCenterY.adsorbed) {
            canvas.drawLine(adsorbCenterY.startPoint.x, adsorbCenterY.startPoint.y + lineOffset
                    , adsorbCenterY.stopPoint.x, adsorbCenterY.stopPoint.y + lineOffset, elementAlignLinePaint);
        }

        if (adsorbBottomY.adsorbed) {
            canvas.drawLine(adsorbBottomY.startPoint.x, adsorbBottomY.startPoint.y + lineOffset
                    , adsorbBottomY.stopPoint.x, adsorbBottomY.stopPoint.y + lineOffset, elementAlignLinePaint);
        }

    }


    /*
    * 绘制标签中的元素及其镜像
    * */
    public void drawElement(Canvas canvas) {

        // With no label nothing is drawn.
        if (label != null) {
            List<Element> elements = label.elements;
            int size = elements.size();
            for (int i = 0; i < size; i++) {
                // Every element must be an IndustryElement; any other type throws a
                // ClassCastException here and stops the draw.
                IndustryElement element = (IndustryElement) elements.get(i);
                // Each element is marked shown and init is called on every frame before it draws.
                element.isShow = true;
                element.init();
                // Edge lines are drawn before the element, so the element covers them where they
                // cross it.
                drawElementBaseLine(canvas, element);
                element.draw(canvas);
                if (element.isMirror != 0) {
                    // Mirror copies are drawn only on labels that are not mirror labels themselves
                    // (mirrorLabelType other than 1 or 2).
                    if (label.mirrorLabelType != 1 && label.mirrorLabelType != 2) {
                        try {
                            // The copy is a clone, so changing its position, rotation and font
                            // never touches the real element.
                            Element real_mirror_element = element.clone();
                            if (element.isMirror == 1 || element.isMirror == 3) {
                                // isMirror 1 or 3 reflects the element through the label center.
                                // With widthPx 640, heightPx 240 and an element at left 100, width
                                // 50, top 20, height 30, the copy lands at left 490, top 190.
                                real_mirror_element.left = widthPx - element.width - element.left;
                                real_mirror_element.top = heightPx - element.height - element.top;

                            } else if (element.isMirror == 2 || element.isMirror == 4) {
                                // isMirror 2 or 4 keeps the horizontal position and reflects only
                                // vertically.
                                real_mirror_element.left = element.left;
                                real_mirror_element.top = heightPx - element.height - element.top;

                            }

                            // On cable labels (isCableLabelInt 1) the copy is shifted by
                            // tailLengthDouble times 8 times scale. Tail 10 at scale 2 gives 160
                            // px: down for direction 1, up for 2, right for 3 and left for 4.
                            // Directions 3 and 4 apply only to isMirror 1 and 3.
                            if (label.isCableLabelInt == 1) {
                                float m8mm = 8 * label.scale;
                                float tailLine = (float) (label.tailLengthDouble * m8mm);
                                if (label.tailDirectionInt == 1) {
                                    real_mirror_element.top = real_mirror_element.top + tailLine;

                                } else if (label.tailDirectionInt == 2) {
                                    real_mirror_element.top = real_mirror_element.top - tailLine;

                                } else if (label.tailDirectionInt == 3) {
                                    if (element.isMirror == 1 || element.isMirror == 3) {
                                        real_mirror_element.left = real_mirror_element.left + tailLine;

                                    }
                                } else if (label.tailDirectionInt == 4) {
                                    if (element.isMirror == 1 || element.isMirror == 3) {
                                        real_mirror_element.left = real_mirror_element.left - tailLine;

                                    }
                                }
                            }
                            // For isMirror 1 and 4 the copy is turned half a turn: 0 becomes 180,
                            // 90 becomes 270, 180 becomes 0 and 270 becomes 90. Any other rate
                            // keeps the cloned value. For 2 and 3 the rate is copied unchanged.
                            if (element.isMirror == 1 || element.isMirror == 4) {
                                if (element.rate == 0) {
                                    real_mirror_element.rate = 180;
                                } else if (element.rate == 90) {
                                    real_mirror_element.rate = 270;
                                } else if (element.rate == 180) {
                                    real_mirror_element.rate = 0;
                                } else if (element.rate == 270) {
                                    real_mirror_element.rate = 90;
                                }
                            } else if (element.isMirror == 2 || element.isMirror == 3) {
                                real_mirror_element.rate = element.rate;
                            }
                            // Font size is set and init called on the copy before drawing. Any
                            // exception, including a failed clone, is printed, and only that copy
                            // is skipped; the real element has already been drawn.
                            real_mirror_element.setFontSize();
                            real_mirror_element.init();
                            real_mirror_element.draw(canvas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }

    /*绘制选中元素的边线*/
    private void drawElementBaseLine(Canvas canvas, IndustryElement element) {
        // A selected element gets four dashed lines running across the whole view along its edges.
        // Each is shifted inward by half the stroke (1.5 px for a 3 px stroke), so the lines fall
        // inside the element's box.
        if (element.isselected) {
            float offsetInternal = mPaint.getStrokeWidth() / 2;
            /*左右边线*/
            canvas.drawLine(element.left + offsetInternal, 0, element.left + offsetInternal, getHeight(), mPaint);
            canvas.drawLine(element.left + element.width - offsetInternal, 0, element.left + element.width - offsetInternal, getHeight(), mPaint);

            /*上下边线*/
            canvas.drawLine(0, element.top + offsetInternal, getWidth(), element.top + offsetInternal, mPaint);
            canvas.drawLine(0, element.top + element.height - offsetInternal, getWidth(), element.top + element.height - offsetInternal, mPaint);
        }

    }

    /*
   *绘制标签内容虚框
   * */
    private void drawContentDashedBox(Canvas canvas) {
        // Both margins positive draws a rectangle, only one draws a pair of lines, and neither
        // draws nothing. With offsetX 2, scale 2 and widthPx 640, left is 32 + 1.5 = 33.5 and
        // right is 640 - 32 - 1.5 = 606.5; the sums go through BigDecimalUtils.
        if (offsetX > 0 && offsetY > 0) {
            /*绘制矩形*/
            float pointOffset = mPaint.getStrokeWidth() / 2;
            float left = offsetX * 8 * label.scale;
            left = BigDecimalUtils.add(left, pointOffset);

            float top = offsetY * 8 * label.scale;
            top = BigDecimalUtils.add(top, pointOffset);

            float right = BigDecimalUtils.sub(widthPx, offsetX * 8 * label.scale);
            right = BigDecimalUtils.sub(right, pointOffset);

            float bottom = BigDecimalUtils.sub(heightPx, offsetY * 8 * label.scale);
            bottom = BigDecimalUtils.sub(bottom, pointOffset);
            rectF.set(left, top, right, bottom);

            canvas.drawRect(rectF, mPaint);

        } else if (offsetX > 0) {
            /*绘制左右两根垂直线*/
            float offsetInternal = mPaint.getStrokeWidth() / 2;
            float left = offsetX * 8 * label.scale;
            left = BigDecimalUtils.add(left, offsetInternal);
            float right = BigDecimalUtils.sub(widthPx, offsetX * 8 * label.scale);
            right = BigDecimalUtils.sub(right, offsetInternal);
            canvas.drawLine(left, 0, left, heightPx, mPaint);
            canvas.drawLine(right, 0, right, heightPx, mPaint);

        } else if (offsetY > 0) {
            /*绘制上下两根水平虚线*/
            float offsetInternal = mPaint.getStrokeWidth() / 2;
            float top = offsetY * 8 * label.scale;
            top = BigDecimalUtils.add(top, offsetInternal);
            float bottom = BigDecimalUtils.sub(heightPx, offsetY * 8 * label.scale);
            bottom = BigDecimalUtils.sub(bottom, offsetInternal);
            canvas.drawLine(0, top, widthPx, top, mPaint);
            canvas.drawLine(0, bottom, widthPx, bottom, mPaint);
        }

    }

    /*
     * 选中并设置用户动作
     * */
    private Element getSelectedElementAndSetUserAction(float x, float y) {

        /*类型为5、7的元素被点中时继续查找下层元素，下层没有被点中的元素才返回它*/
        Element lastClickedElement = null;
        //element.size()-1: 从最后一个元素开始遍历, 最上面的元素最后一个被画出来, 所以,用户点击时应该判断最上面的元素是否被点击中.
        for (int i = label.elements.size() - 1; i >= 0; i--) {
            // Walks from the last element to the first, because later elements are drawn on top
            // and should win a touch.
            Element element = label.elements.get(i);
            if (element.isselected) {
                //支持多选时只能单选时才能对元素进行缩放操作。
                if (label.isMunSelect == 0 || (label.isMunSelect == 1 && label.getSelectedElementSize() == 1)) {

                    if (element.isClickScaleIconRectF(x, y)) {

                        userAction = UserAction.ZOOM_ELEMENT;

                        // iszoom stays set until actionUp clears it at the end of the resize, or
                        // cancelAllElementSelected clears it.
                        element.iszoom = true;

                        return element;
                    }
                }


            }

            if (element.isselected) {
                // The delete icon is tested only on selected elements; a hit returns at once with
                // DELETE_ELEMENT.
                if (element.isClickDeleteIconRectF(x, y)) {

                    userAction = UserAction.DELETE_ELEMENT;

                    return element;
                }
            }

            if (element.isClickElementRectF(x, y)) {

                userAction = UserAction.TOUCH_ELEMENT;
                // A body hit on type 7 or type 5 does not end the search, so an element underneath
                // can be picked. The topmost such hit is kept and returned only if nothing else is
                // hit. userAction is already TOUCH_ELEMENT in that case.
                if (element.type == 7 || element.type == 5) {
                    if (lastClickedElement == null) {
                        lastClickedElement = element;
                    }
                    continue;
                }

                return element;
            }
        }
        if (lastClickedElement != null)
            return lastClickedElement;
        // Reached only when no element was hit at all.
        userAction = UserAction.UNSELECTED_ELEMENT;

        return null;
    }

    /*移动元素（含吸附对齐），返回true表示需要重绘*/
    private boolean moveElement(MotionEvent event) {

        // Moves the touched element (single-select) or all selected unlocked elements
        // (multi-select) and keeps them inside the view. Only in single-select mode does it snap
        // to alignment lines. It returns true when a redraw is needed.
        float moveX = 0;
        float moveY = 0;

        boolean isLimited = false; //是否发生了移动或吸附

        if (label.isMunSelect == 0) {
            // A locked element does not move; a toast is shown and false is returned.
            if (currentTouchElement.isLock == 0) {

                // Unsnapped, the delta is the change since the last accepted MOVE. Snapped, it is
                // the finger travel since the snap minus the jump the snap made. If left went from
                // 98 to 100 (offset 2) and the finger then moves 1 px, moveX = 1 - 2 = -1 and
                // leftX becomes 99: the spot the element would have reached without snapping.
                moveX = (isXAdsorbed ? event.getX() - adsorbedFingerStartMovePoint.x
                        : event.getX()) - (isXAdsorbed ? adsorbXOffset : lastMovePoint.x);

                moveY = (isYAdsorbed ? event.getY() - adsorbedFingerStartMovePoint.y
                        : event.getY()) - (isYAdsorbed ? adsorbYOffset : lastMovePoint.y);

                String msg = "moveX = " + moveX + " moveY = " + moveX;

                /*
                左吸附：目标对象.左边=当前元素点左边的位置
                右吸附：目标对象.左边=当前元素左边的位置+当前元素的宽度
                上吸附：目标对象.顶部=当前元素点顶部的位置
                下吸附：目标对象.顶部=当前元素顶部的位置+当前元素的高度
                 */

                float leftX = currentTouchElement.left + moveX;
                // Candidate edges and center after the move. While an axis is snapped they are
                // tested against its targets, and element.left or top is not changed.
                float centerX = currentTouchElement.left + moveX + currentTouchElement.width / 2;
                float rightX = currentTouchElement.left + moveX + currentTouchElement.width;

                float topY = currentTouchElement.top + moveY;
                float centerY = currentTouchElement.top + moveY + currentTouchElement.height / 2;
                float bottomY = currentTouchElement.top + moveY + currentTouchElement.height;


                // Label center in pixels, the target for the parent-center snap.
                float parentCenterX = widthPx / 2f;
                float parentCenterY = heightPx / 2f;

                /*元素已经上X轴，手指继续移动才进行以下判断*/
                if (isXAdsorbed) {
                    /*手指继续移动，寻找吸附对象*/
                    for (int i = 0; i < label.elements.size(); i++) {
                        // At index 0 the snapped center is first tested against the label center.
                        // If that fails, element 0 is still checked in the else branch.
                        boolean isAdsorbed = false;
                        if (i == 0 && adsorbParentCenterX.adsorbed && isCanAdsorb(centerX, parentCenterX)) {
                            isAdsorbed = true;
                        } else {
                            Element element = label.elements.get(i);
                            if (element != currentTouchElement) {

                                float lX = element.left;
                                float cX = element.left + element.width / 2;
                                float rX = element.left + element.width;
                                /*当前元素的中心点，吸附到目标元素中心点*/
                                if ((adsorbCenterX.adsorbed && (isCanAdsorb(centerX, cX)))
                                        /*当前元素左边吸附到目标元素左边*/
                                        || (adsorbLeftX.adsorbed && (isCanAdsorb(leftX, lX))
                                        /*当前元素左边吸附到目标元素右边*/
                                        || (adsorbLeftX.adsorbed && (isCanAdsorb(leftX, rX))
                                        /*当前元素右边吸附到目标元素左边*/
                                        || (adsorbRightX.adsorbed && (isCanAdsorb(rightX, lX))
                                        /*当前元素右边吸附到目标元素右边*/
                                        || (adsorbRightX.adsorbed && (isCanAdsorb(rightX, rX))))))) {
                                    // The snap holds as long as any flagged guide line still has a
                                    // target within maxAdsorbDistance of the unsnapped candidate.
                                    isAdsorbed = true;
                                }
                            }
                        }

                        if (isAdsorbed) {
                            break;
                        }

                        // No element kept the snap by the last index, so the X axis is released
                        // and its offset, candidate and guide lines are cleared. With only the
                        // dragged element in the label, this happens as soon as the parent center
                        // is out of range.
                        if (i == label.elements.size() - 1) {
                            isXAdsorbed = false;
                            adsorbXOffset = 0;
                            adsorbInfoX.object = null;
                            resetAdsorbXLines();
                        }

                    }
                }

                /*元素已经上Y轴，手指继续移动才进行以下判断*/
                if (isYAdsorbed) {
                    /*手指继续移动，寻找吸附对象*/
                    for (int i = 0; i < label.elements.size(); i++) {
                        boolean isAdsorbed = false;
                        if (i == 0 && adsorbParentCenterY.adsorbed && isCanAdsorb(centerY, parentCenterY)) {
                            isAdsorbed = true;
                        } else {
                            Element element = label.elements.get(i);
                            if (element != currentTouchElement) {

                                float tY = element.top;
                                float cY = element.top + element.height / 2;
                                float bY = element.top + element.height;
                                /*当前元素的中心点，吸附到目标元素中心点*/
                                if ((adsorbCenterY.adsorbed && (isCanAdsorb(centerY, cY)))
                                        /*当前元素上边吸附到目标元素上边*/
                                        || (adsorbTopY.adsorbed && (isCanAdsorb(topY, tY))
                                        /*当前元素上边吸附到目标元素下边*/
                                        || (adsorbTopY.adsorbed && (isCanAdsorb(topY, bY))
                                        /*当前元素下边吸附到目标元素上边*/
                                        || (adsorbBottomY.adsorbed && (isCanAdsorb(bottomY, tY))
                                        /*当前元素下边吸附到目标元素下边*/
                                        || (adsorbBottomY.adsorbed && (isCanAdsorb(bottomY, bY))))))) {
                                    isAdsorbed = true;
                                }
                            }
                        }

                        if (isAdsorbed) {
                            break;
                        }

                        if (i == label.elements.size() - 1) {
                            isYAdsorbed = false;
                            adsorbYOffset = 0;
                            adsorbInfoY.object = null;
                            resetAdsorbYLines();
                        }

                    }
                }

                // With both axes held, the element stays where it is and no redraw is requested.
                if (isXAdsorbed && isYAdsorbed) {
                    return false;
                }

                /*确定元素吸附到X轴时，判定元素吸附点是左中右。 X轴已进吸附，以X轴参考吸附*/
                if (isXAdsorbed) {
                    // A held X axis uses the element's current edges, not the candidate, for the
                    // guide lines rebuilt below. The three X element line flags are cleared so
                    // only alignments still exact this time are drawn.
                    leftX = currentTouchElement.left;
                    centerX = currentTouchElement.left + currentTouchElement.width / 2;
                    rightX = currentTouchElement.left + currentTouchElement.width;
                    adsorbLeftX.adsorbed = false;
                    adsorbCenterX.adsorbed = false;
                    adsorbRightX.adsorbed = false;

                    /*确定元素吸附到Y轴时，判定元素吸附点是上中下。 Y轴已进吸附，以Y轴参考吸附*/
                } else if (isYAdsorbed) {
                    // The same for a held Y axis.
                    topY = currentTouchElement.top;
                    centerY = currentTouchElement.top + currentTouchElement.height / 2;
                    bottomY = currentTouchElement.top + currentTouchElement.height;
                    adsorbTopY.adsorbed = false;
                    adsorbCenterY.adsorbed = false;
                    adsorbBottomY.adsorbed = false;
                }

                /*寻找元素与横向最近吸附点  X轴吸附*/
                if (!isXAdsorbed) {
                    // The label center is offered first, with this view as the target object, so
                    // an element center at the same distance wins only if strictly closer.
                    updateAdsorbInfo(adsorbInfoX, this, AdsorbInfo.AdsorbPosition.PARENT_CENTER_HORIZONTAL, centerX, parentCenterX);
                }

                /*寻找元素与纵向最近吸附点  Y轴吸附*/
                if (!isYAdsorbed) {
                    updateAdsorbInfo(adsorbInfoY, this, AdsorbInfo.AdsorbPosition.PARENT_CENTER_VERTICAL, centerY, parentCenterY);
                }

                /*寻找元素与横向最近吸附点  X轴吸附和Y轴吸附*/
                for (Element element : label.elements) {
                    if (element != currentTouchElement) {
                        /*寻找基准目标元素 X轴吸附*/
                        if (!isXAdsorbed) {
                            float lX = element.left;
                            float rX = element.left + element.width;
                            /*设置左X轴线吸附信息*/
                            updateAdsorbInfo(adsorbInfoX, element, AdsorbInfo.AdsorbPosition.LEFT_TO_LEFT, leftX, lX);
                            updateAdsorbInfo(adsorbInfoX, element, AdsorbInfo.AdsorbPosition.LEFT_TO_RIGHT, leftX, rX);
                            /*设置中X轴线吸附信息*/
                            float cX = element.left + element.width / 2;
                            updateAdsorbInfo(adsorbInfoX, element, AdsorbInfo.AdsorbPosition.CENTER_HORIZONTAL, centerX, cX);
                            /*设置右X轴线吸附信息*/
                            updateAdsorbInfo(adsorbInfoX, element, AdsorbInfo.AdsorbPosition.RIGHT_TO_LEFT, rightX, lX);
                            updateAdsorbInfo(adsorbInfoX, element, AdsorbInfo.AdsorbPosition.RIGHT_TO_RIGHT, rightX, rX);
                        }

                        /*寻找基准目标元素 Y轴吸附*/
                        if (!isYAdsorbed) {
                            float tY = element.top;
                            float bY = element.top + element.height;
                            /*设置上Y轴线吸附信息*/
                            updateAdsorbInfo(adsorbInfoY, element, AdsorbInfo.AdsorbPosition.TOP_TO_TOP, topY, tY);
                            updateAdsorbInfo(adsorbInfoY, element, AdsorbInfo.AdsorbPosition.TOP_TO_BOTTOM, topY, bY);
                            /*设置中Y轴线吸附信息*/
                            float cY = element.top + element.height / 2;
                            updateAdsorbInfo(adsorbInfoY, element, AdsorbInfo.AdsorbPosition.CENTER_VERTICAL, centerY, cY);
                            /*设置下Y轴线吸附信息*/
                            updateAdsorbInfo(adsorbInfoY, element, AdsorbInfo.AdsorbPosition.BOTTOM_TO_TOP, bottomY, tY);
                            updateAdsorbInfo(adsorbInfoY, element, AdsorbInfo.AdsorbPosition.BOTTOM_TO_BOTTOM, bottomY, bY);
                        }

                    }
                }

                /*寻找元素与横向最近吸附点  X轴吸附*/
                if (!isXAdsorbed) {
                    if (adsorbInfoX.object != null) {

                        // The element jumps so the chosen edge or center sits on the target. Right
                        // edge candidate 203, target 205 and width 50 give left = 155; with leftX
                        // 153, adsorbXOffset becomes 2.
                        switch (adsorbInfoX.adsorbPosition) {
                            case PARENT_CENTER_HORIZONTAL:
                            case CENTER_HORIZONTAL:
                                currentTouchElement.left = adsorbInfoX.adsorbPoint - (currentTouchElement.width / 2f);
                                break;
                            case LEFT_TO_LEFT:
                            case LEFT_TO_RIGHT:
                                currentTouchElement.left = adsorbInfoX.adsorbPoint;
                                break;
                            case RIGHT_TO_LEFT:
                            case RIGHT_TO_RIGHT:
                                currentTouchElement.left = adsorbInfoX.adsorbPoint - currentTouchElement.width;
                                break;
                        }
                        // Finger position at the moment of snapping; later moves measure travel
                        // from here to decide when to release.
                        adsorbedFingerStartMovePoint.x = event.getX();
                        adsorbXOffset = currentTouchElement.left - leftX;
                        leftX = currentTouchElement.left;
                        centerX = currentTouchElement.left + currentTouchElement.width / 2;
                        rightX = currentTouchElement.left + currentTouchElement.width;
                        isXAdsorbed = true;
                        String adsorbMsg = "元素移动后 X轴吸附 isXAdsorbed = " + isXAdsorbed;
                    }
                }

                /*寻找元素与纵向最近吸附点  Y轴吸附*/
                if (!isYAdsorbed) {
                    if (adsorbInfoY.object != null) {
                        switch (adsorbInfoY.adsorbPosition) {
                            case PARENT_CENTER_VERTICAL:
                            case CENTER_VERTICAL:
                                currentTouchElement.top = adsorbInfoY.adsorbPoint - (currentTouchElement.height / 2f);
                                break;
                            case TOP_TO_TOP:
                            case TOP_TO_BOTTOM:
                                currentTouchElement.top = adsorbInfoY.adsorbPoint;
                                break;
                            case BOTTOM_TO_TOP:
                            case BOTTOM_TO_BOTTOM:
                                currentTouchElement.top = adsorbInfoY.adsorbPoint - currentTouchElement.height;
                                break;
                        }
                        adsorbedFingerStartMovePoint.y = event.getY();
                        adsorbYOffset = currentTouchElement.top - topY;
                        topY = currentTouchElement.top;
                        centerY = currentTouchElement.top + currentTouchElement.height / 2;
                        bottomY = currentTouchElement.top + currentTouchElement.height;
                        isYAdsorbed = true;
                        String adsorbMsg = "元素移动后 Y轴吸附 isYAdsorbed = " + isYAdsorbed;
                    }
                }

                /*在画布中绘制元素绘制参考线*/
                if (isXAdsorbed && isAdsorbed(centerX, parentCenterX)) {
                    adsorbParentCenterX.adsorbed = true;
                    adsorbParentCenterX.startPoint.x = centerX;
                    adsorbParentCenterX.startPoint.y = 0;
                    adsorbParentCenterX.stopPoint.x = centerX;
                    adsorbParentCenterX.stopPoint.y = heightPx;
                }

                if (isYAdsorbed && isAdsorbed(centerY, parentCenterY)) {
                    adsorbParentCenterY.adsorbed = true;
                    adsorbParentCenterY.startPoint.x = 0;
                    adsorbParentCenterY.startPoint.y = centerY;
                    adsorbParentCenterY.stopPoint.x = widthPx;
                    adsorbParentCenterY.stopPoint.y = centerY;
                }

                // Guide lines run across all aligned elements. If the dragged element spans 50–80
                // and two aligned elements span 10–30 and 60–120, the line runs from 10 to 120.
                if (isXAdsorbed || isYAdsorbed) {
                    for (Element element : label.elements) {
                        if (element != currentTouchElement) {
                            float lX = element.left;
                            float cX = element.left + element.width / 2;
                            float rX = element.left + element.width;
                            float tY = element.top;
                            float cY = element.top + element.height / 2;
                            float bY = element.top + element.height;
                            if (isXAdsorbed) {
                                if (isAdsorbed(leftX, lX) || isAdsorbed(leftX, rX)) {
                                    if (!adsorbLeftX.adsorbed) {
                                        adsorbLeftX.adsorbed = true;
                                        adsorbLeftX.startPoint.x = leftX;
                                        adsorbLeftX.startPoint.y = Math.min(topY, tY);
                                        adsorbLeftX.stopPoint.x = leftX;
                                        adsorbLeftX.stopPoint.y = Math.max(bottomY, bY);
                                    } else {
                                        adsorbLeftX.startPoint.y = Math.min(adsorbLeftX.startPoint.y, tY);
                                        adsorbLeftX.stopPoint.y = Math.max(adsorbLeftX.stopPoint.y, bY);
                                    }
                                }

                                if (isAdsorbed(centerX, cX)) {
                                    if (!adsorbCenterX.adsorbed) {
                                        adsorbCenterX.adsorbed = true;
                                        adsorbCenterX.startPoint.x = centerX;
                                        adsorbCenterX.startPoint.y = Math.min(topY, tY);
                                        adsorbCenterX.stopPoint.x = centerX;
                                        adsorbCenterX.stopPoint.y = Math.max(bottomY, bY);
                                    } else {
                                        adsorbCenterX.startPoint.y = Math.min(adsorbCenterX.startPoint.y, tY);
                                        adsorbCenterX.stopPoint.y = Math.max(adsorbCenterX.stopPoint.y, bY);

                                    }
                                }

                                if (isAdsorbed(rightX, lX) || isAdsorbed(rightX, rX)) {
                                    if (!adsorbRightX.adsorbed) {
                                        adsorbRightX.adsorbed = true;
                                        adsorbRightX.startPoint.x = rightX;
                                        adsorbRightX.startPoint.y = Math.min(topY, tY);
                                        adsorbRightX.stopPoint.x = rightX;
                                        adsorbRightX.stopPoint.y = Math.max(bottomY, bY);
                                    } else {
                                        adsorbRightX.startPoint.y = Math.min(adsorbRightX.startPoint.y, tY);
                                        adsorbRightX.stopPoint.y = Math.max(adsorbRightX.stopPoint.y, bY);
                                    }
                                }
                            }

                            if (isYAdsorbed) {
                                if (isAdsorbed(topY, tY) || isAdsorbed(topY, bY)) {
                                    if (!adsorbTopY.adsorbed) {
                                        adsorbTopY.adsorbed = true;
                                        adsorbTopY.startPoint.x = Math.min(leftX, lX);
                                        adsorbTopY.startPoint.y = topY;
                                        adsorbTopY.stopPoint.x = Math.max(rightX, rX);
                                        adsorbTopY.stopPoint.y = topY;
                                    } else {
                                        adsorbTopY.startPoint.x = Math.min(adsorbTopY.startPoint.x, lX);
                                        adsorbTopY.stopPoint.x = Math.max(adsorbTopY.stopPoint.x, rX);
                                    }
                                }

                                if (isAdsorbed(centerY, cY)) {
                                    if (!adsorbCenterY.adsorbed) {
                                        adsorbCenterY.adsorbed = true;
                                        adsorbCenterY.startPoint.x = Math.min(leftX, lX);
                                        adsorbCenterY.startPoint.y = centerY;
                                        adsorbCenterY.stopPoint.x = Math.max(rightX, rX);
                                        adsorbCenterY.stopPoint.y = centerY;
                                    } else {
                                        adsorbCenterY.startPoint.x = Math.min(adsorbCenterY.startPoint.x, lX);
                                        adsorbCenterY.stopPoint.x = Math.max(adsorbCenterY.stopPoint.x, rX);
                                    }
                                }

                                if (isAdsorbed(bottomY, tY) || isAdsorbed(bottomY, bY)) {
                                    if (!adsorbBottomY.adsorbed) {
                                        adsorbBottomY.adsorbed = true;
                                        adsorbBottomY.startPoint.x = Math.min(leftX, lX);
                                        adsorbBottomY.startPoint.y = bottomY;
                                        adsorbBottomY.stopPoint.x = Math.max(rightX, rX);
                                        adsorbBottomY.stopPoint.y = bottomY;
                                    } else {
                                        adsorbBottomY.startPoint.x = Math.min(adsorbBottomY.startPoint.x, lX);
                                        adsorbBottomY.stopPoint.x = Math.max(adsorbBottomY.stopPoint.x, rX);
                                    }
                                }
                            }
                        }
                    }
                }

                // Any snap on either axis asks for a redraw, even when the clamping below changes
                // nothing.
                isLimited = isXAdsorbed || isYAdsorbed;

                // Only a free axis is moved and clamped. Moving left with left 3 and moveX -5
                // gives leftX -2, clamped to 0. An element already at or past the left edge moves
                // left only if it is wider than the view. moveX 0 leaves the axis alone.
                if (!isXAdsorbed) {
                    if (moveX < 0) {

                        // X轴方向限位

                        if (currentTouchElement.left > 0) {

                            if (leftX < 0) {
                                leftX = 0;
                            }
                            currentTouchElement.left = leftX;
                            isLimited = true;
                            // X轴方向限位

                        } else if (currentTouchElement.width > getWidth()) {

                            currentTouchElement.left = leftX;
                            isLimited = true;
                        }
                    } else if (moveX > 0) {
                        // X轴方向限位

                        if (currentTouchElement.left + currentTouchElement.width < getWidth()) {

                            // Moving right, the right edge is held at getWidth(), the view's
                            // width, which may differ from widthPx.
                            if (leftX + currentTouchElement.width > getWidth()) {
                                leftX = getWidth() - currentTouchElement.width;
                            }

                            currentTouchElement.left = leftX;
                            isLimited = true;
                            // X轴方向限位

                        } else if (currentTouchElement.width > getWidth()) {

                            currentTouchElement.left = leftX;
                            isLimited = true;
                        }
                    }
                }

                // Vertical clamping mirrors the horizontal rules against 0 and getHeight().
                if (!isYAdsorbed) {
                    if (moveY < 0) {
                        // Y轴方向限位
                        if (currentTouchElement.top > 0) {

                            if (topY < 0) {
                                topY = 0;
                            }

                            currentTouchElement.top = topY;
                            isLimited = true;
                            // Y轴方向限位
                        } else if (currentTouchElement.height > getHeight()) {

                            currentTouchElement.top = topY;
                            isLimited = true;
                        }
                    } else if (moveY > 0) {
                        // Y轴方向限位
                        if (currentTouchElement.top + currentTouchElement.height < getHeight()) {
                            if ((topY + currentTouchElement.height) > getHeight()) {
                                topY = getHeight() - currentTouchElement.height;
                            }

                            currentTouchElement.top = topY;
                            isLimited = true;
                            // Y轴方向限位
                        } else if (currentTouchElement.height > getHeight()) {

                            currentTouchElement.top = topY;
                            isLimited = true;
                        }
                    }
                }

            } else {
                isLimited = false;
                TubeToast.show(getContext().getString(R.string.lock_move_context));
            }
        } else {
            // Multi-select moves use the plain delta and never snap.
            moveX = event.getX() - lastMovePoint.x;
            moveY = event.getY() - lastMovePoint.y;

            // The group box starts from the touched element's own bounds, whether or not it is
            // locked or selected, and grows to cover every selected unlocked element. The same
            // clamp then applies to each of them.
            RectF rectF = new RectF(currentTouchElement.left, currentTouchElement.top,
                    currentTouchElement.left + currentTouchElement.width,
                    currentTouchElement.top + currentTouchElement.height);
            for (Element element : label.elements) {
                if (element.isLock == 0) {
                    if (element.isselected) {
                        rectF.left = Math.min(rectF.left, element.left);
                        rectF.top = Math.min(rectF.top, element.top);
                        rectF.right = Math.max(rectF.right, element.left + element.width);
                        rectF.bottom = Math.max(rectF.bottom, element.top + element.height);
                    }
                }
            }
            isLimited = false;
            for (Element element : label.elements) {
                if (element.isLock == 0) {
                    if (element.isselected) {
                        // x and y are where the group box's left and top would land. They are
                        // computed from the unchanged rectF, so every element gets the same shift.
                        float x = rectF.left + moveX;
                        float y = rectF.top + moveY;
                        // X轴方向限位
                        if (moveX < 0) {

                            if (rectF.left > 0) {

                                if (x < 0) {
                                    // If the box would cross the left edge, each element moves by
                                    // the box's left instead. Box left 4 and moveX -10 shift every
                                    // element by -4, so the group stops exactly at 0.
                                    element.left -= rectF.left;
                                } else {
                                    element.left += moveX;
                                }

                                // X轴方向限位
                                isLimited = true;
                            } else if (rectF.width() > getWidth()) {

                                // When the group is wider than the view each element shifts by the
                                // same amount, keeping their spacing.
                                element.left += moveX;
                                isLimited = true;
                            }
                        } else if (moveX > 0) {
                            // X轴方向限位
                            if (rectF.right < getWidth()) {

                                // If the box would run past the right edge, the shift is reduced
                                // to the remaining room. In a 700 px view, a box from 600 to 680
                                // with moveX 30 gives 80 + 630 = 710 > 700, so each element moves
                                // by 20.
                                if ((rectF.width() + x) > getWidth()) {
                                    element.left += getWidth() - rectF.right;
                                } else {
                                    element.left += moveX;
                                }

                                isLimited = true;
                                // X轴方向限位

                            } else if (rectF.width() > getWidth()) {

                                element.left += moveX;
                                isLimited = true;
                            }
                        }

                        if (moveY < 0) {
                            // Y轴方向限位
                            if (rectF.top > 0) {

                                if (y < 0) {
                                    // The top edge uses the same rule: the group stops at 0
                                    // instead of crossing it.
                                    element.top -= rectF.top;
                                } else {
                                    element.top += moveY;
                                }

                                // Y轴方向限位
                                isLimited = true;
                            } else if (rectF.height() > getHeight()) {

                                element.top += moveY;
                                isLimited = true;
                            }

                        } else if (moveY > 0) {
                            // Y轴方向限位
                            if (rectF.bottom < getHeight()) {
                                if ((rectF.height() + y) > getHeight()) {
                                    // The bottom edge is handled like the right one, against
                                    // getHeight().
                                    element.top += getHeight() - rectF.bottom;
                                } else {
                                    element.top += moveY;
                                }

                                isLimited = true;
                                // Y轴方向限位
                            } else if (rectF.height() > getHeight()) {

                                element.top += moveY;
                                isLimited = true;
                            }
                        }
                    }
                }
            }
        }

        // True means at least one element changed or snapped, and actionMove then invalidates.
        return isLimited;
    }

    /**
     * Types 0–7 are horizontal center, left, right, vertical center, top, bottom, and horizontal
     * or vertical equal spacing. With more than one element selected, the selected unlocked ones
     * align to each other. Otherwise each selected unlocked element is placed relative to the
     * label.
     */
    public void alignViews(int type) {
        float[] sideLine = label.getSideLineDistance();
        float left, top;

        switch (type) {
            case 0:
//            水平居中对齐，单选则是选中元素在标签中水平居中

                if (getSelectedElementSize() > 1) {//多选
                    Element maxElement = null;
                    List<Element> elements = new ArrayList<>();
                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }
                            if (maxElement == null || maxElement.width < element.width) {
                                maxElement = element;
                            }
                            elements.add(element);
                        }
                    }

                    if (elements.size() < 2 || maxElement == null) {
                        break;
                    }
                    for (Element element : elements) {
                        // Centers on the widest element. Widest left 100 and width 200 give center
                        // 200, so a 50 px element gets left 175.
                        element.left = maxElement.left + maxElement.width / 2 - element.width / 2;
                    }
                } else {
                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }

                            // Single selection centers in the label: widthPx 640 and width 100
                            // give left 270.
                            left = (widthPx - element.width) / 2f;

                            element.left = left;

                        }
                    }
                }
                break;
            case 1:
//            靠左对齐
                if (getSelectedElementSize() > 1) {//多选
                    Element minElement = null;
                    List<Element> elements = new ArrayList<>();
                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }
                            if (minElement == null || minElement.left > element.left) {
                                minElement = element;
                            }
                            elements.add(element);
                        }
                    }

                    if (elements.size() < 2 || minElement == null) {
                        break;
                    }
                    for (Element element : elements) {
                        // Aligns every element to the smallest left found.
                        element.left = minElement.left;
                    }


                } else {

                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }

                            // The left margin is sideLine[0] × 8 × the scale of
                            // DrawArea.labelView's label. Margin 2 at scale 2 gives left 32.
                            element.left = BigDecimalUtils.mul(sideLine[0], 8, DrawArea.labelView.getLabel().scale);

                        }
                    }
                }
                break;
            case 2:
//            靠右对齐
                if (getSelectedElementSize() > 1) {//多选
                    Element maxElement = null;
                    List<Element> elements = new ArrayList<>();
                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }
                            if (maxElement == null || maxElement.left + maxElement.width < element.left + element.width) {
                                maxElement = element;
                            }
                            elements.add(element);
                        }
                    }

                    if (elements.size() < 2 || maxElement == null) {
                        break;
                    }
                    for (Element element : elements) {
                        // Right edges go to the rightmost right edge among the group.
                        element.left = maxElement.left + maxElement.width - element.width;
                    }
                } else {

                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }

                            // Mirrors the left case: 640 - width - 32 for margin 2 at scale 2.
                            left = widthPx - element.width - BigDecimalUtils.mul(sideLine[0], 8, DrawArea.labelView.getLabel().scale);
                            element.left = left;

                        }
                    }
                }
                break;
            case 3:
//            垂直居中对齐
                if (getSelectedElementSize() > 1) {//多选
                    Element maxElement = null;
                    List<Element> elements = new ArrayList<>();
                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }
                            if (maxElement == null || maxElement.height < element.height) {
                                maxElement = element;
                            }
                            elements.add(element);
                        }
                    }

                    if (elements.size() < 2 || maxElement == null) {
                        break;
                    }
                    for (Element element : elements) {
                        // Centers each element vertically on the tallest element's center.
                        element.top = maxElement.top + maxElement.height / 2 - element.height / 2;
                    }

                } else {

                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }

                            top = (heightPx - element.height) / 2f;
                            element.top = top;

                        }
                    }
                }
                break;
            case 4:
//            上齐对齐
                if (getSelectedElementSize() > 1) {//多选
                    Element minElement = null;
                    List<Element> elements = new ArrayList<>();
                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }
                            if (minElement == null || minElement.top > element.top) {
                                minElement = element;
                            }
                            elements.add(element);
                        }
                    }

                    if (elements.size() < 2 || minElement == null) {
                        break;
                    }
                    for (Element element : elements) {
                        element.top = minElement.top;
                    }
                } else {

                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }

                            // Single top alignment uses a fixed 8 px, not the vertical margin.
                            top = 8;
                            element.top = top;

                        }
                    }
                }
                break;
            case 5:
//            下齐对齐
                if (getSelectedElementSize() > 1) {//多选
                    Element maxElement = null;
                    List<Element> elements = new ArrayList<>();
                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }
                            if (maxElement == null || maxElement.top + maxElement.height < element.top + element.height) {
                                maxElement = element;
                            }
                            elements.add(element);
                        }
                    }

                    if (elements.size() < 2 || maxElement == null) {
                        break;
                    }
                    for (Element element : elements) {
                        element.top = maxElement.top + maxElement.height - element.height;
                    }
                } else {

                    for (Element element : label.elements) {
                        if (element.isselected) {
                            if (element.isLock == 1) {
                                continue;
                            }

                            // Single bottom alignment keeps the same fixed 8 px from heightPx.
                            top = heightPx - element.height - 8;
                            element.top = top;

                        }
                    }
                }
                break;
            case 6:
//            水平等距分布，至少要3个才生效
                List<Element> hElements = new ArrayList<>();
                for (Element element : label.elements) {
                    if (element.isselected) {
                        if (element.isLock == 1) {
                            continue;
                        }
                        hElements.add(element);
                    }
                }

                // Fewer than three unlocked selected elements leave the spacing as it is.
                if (hElements.size() < 3) {
                    break;
                }
                float elementAllWidth = 0;
                for (Element element : hElements) {
                    elementAllWidth = elementAllWidth + element.width;
                }

                // Sorts by left with pairwise swaps, so the first and last elements become the
                // fixed ends.
                for (int i = 0; i < hElements.size() - 1; i++) {
                    for (int j = i + 1; j < hElements.size(); j++) {
                        if (hElements.get(i).left > hElements.get(j).left) {
                            Element tmpElement = hElements.get(i);
                            hElements.set(i, hElements.get(j));
                            hElements.set(j, tmpElement);
                        }
                    }
                }
                Element firstElement = hElements.get(0);
                Element lastElement = hElements.get(hElements.size() - 1);
                elementAllWidth = elementAllWidth - lastElement.width;
                // Free space is the distance between the first and last left edges minus every
                // width except the last. Lefts 0, 50, 200 and widths 40, 30, 60 give 200 - 0 - 70
                // = 130, so the gap is 65. The second element moves to 105, and the last is
                // recomputed as 200, its old position.
                float moreWidth = lastElement.left - firstElement.left - elementAllWidth;
                // If the widths leave no free space, a toast is shown and nothing moves.
                if (moreWidth <= 0) {
                    TubeToast.show(R.string.element_width_and_greater_than_label_width);
                    break;
                }
                float itemGap = moreWidth / (hElements.size() - 1);
                for (int i = 1; i < hElements.size(); i++) {
                    Element element = hElements.get(i);
                    float leftOfFiled = 0;
                    for (int k = 0; k < i; k++) {
                        if (k == 0) {
                            leftOfFiled = hElements.get(0).left;
                            leftOfFiled = leftOfFiled + hElements.get(0).width + itemGap;
                        } else {
                            leftOfFiled = leftOfFiled + hElements.get(k).width + itemGap;
                        }
                    }
                    element.left = leftOfFiled;
                }

                break;
            case 7:
//            垂直等距分布
                List<Element> vElements = new ArrayList<>();
                for (Element element : label.elements) {
                    if (element.isselected) {
                        if (element.isLock == 1) {
                            continue;
                        }
                        vElements.add(element);
                    }
                }

                if (vElements.size() < 3) {
                    break;
                }
                float elementAllHeight = 0;
                for (Element element : vElements) {
                    elementAllHeight = elementAllHeight + element.height;
                }


                for (int i = 0; i < vElements.size() - 1; i++) {
                    for (int j = i + 1; j < vElements.size(); j++) {
                        if (vElements.get(i).top > vElements.get(j).top) {
                            Element tmpElement = vElements.get(i);
                            vElements.set(i, vElements.get(j));
                            vElements.set(j, tmpElement);
                        }
                    }
                }
                Element firstElement1 = vElements.get(0);
                Element lastElement1 = vElements.get(vElements.size() - 1);
                elementAllHeight = elementAllHeight - lastElement1.height;
                // Same spacing rule on top and height; the first and last elements by top stay
                // where they are.
                float moreHeight = lastElement1.top - firstElement1.top - elementAllHeight;
                if (moreHeight <= 0) {
                    TubeToast.show(R.string.element_height_and_greater_than_gap_height);

                    break;
                }
                float itemGap1 = moreHeight / (vElements.size() - 1);
                for (int i = 1; i < vElements.size(); i++) {
                    Element element = vElements.get(i);
                    float topOfFiled = 0;
                    for (int k = 0; k < i; k++) {
                        if (k == 0) {
                            topOfFiled = vElements.get(0).top;
                            topOfFiled = topOfFiled + vElements.get(0).height + itemGap1;
                        } else {
                            topOfFiled = topOfFiled + vElements.get(k).height + itemGap1;
                        }
                    }
                    element.top = topOfFiled;
                }

                break;

        }
        // A snapshot is added on every call, even when a case changed nothing or type matched no
        // case.
        addRecord();
    }

    /*
    * 取消选中元素
    * */
    public void cancelAllElementSelected() {
        // Clearing both references means the next tap cannot count as the second tap of a double
        // click.
        currentTouchElement = null;
        lastTouchElement = null;
        for (Element element : label.elements) {
            element.isselected = false;
            element.iszoom = false;
            element.isLastSelected = false;
            // Type 5 elements are TableIndustryElement; their callarray is set to an empty string
            // and init runs again.
            if (element.type == 5) {
                TableIndustryElement tableElement = (TableIndustryElement) element;
                tableElement.callarray = "";
                tableElement.init();
            }
        }
        if (onElementSelectedListener != null) {

            // The listener hears onNothingSelected even when nothing was selected.
            onElementSelectedListener.onNothingSelected();
        }
    }

    public boolean deleteSelected() {
        List<Element> elements = label.elements;
        int size = elements.size() - 1;
        boolean isDelete = false;
        // Walks backwards so removing index i does not shift elements not yet visited. It neither
        // records an undo step nor redraws.
        for (int i = size; i >= 0; i--) {
            Element element = elements.get(i);
            if (element.isselected) {
                isDelete = true;
                elements.remove(i);
            }
        }
        return isDelete;
    }

    /**
     * 箭头移动层
     */

    public void moveViews(int moveTye) {
        // One nudge step is 0.1 × 8 × scale, so 1.6 px at scale 2. Locked and unselected elements
        // are skipped, and the result is not clamped, recorded or redrawn here.
        float length = BigDecimalUtils.mul(0.1f, 8, label.scale);
        switch (moveTye) {
            case 0:
//            左移
                for (Element element : label.elements) {
                    if (!element.isselected) {
                        continue;
                    }

                    if (element.isLock == 1) {
                        continue;
                    }

                    element.left = BigDecimalUtils.sub(element.left, length);


                }
                break;
            case 1:
//            上移
                for (Element element : label.elements) {
                    if (!element.isselected) {
                        continue;
                    }

                    if (element.isLock == 1) {
                        continue;
                    }

                    element.top = BigDecimalUtils.sub(element.top, length);


                }
                break;
            case 2:
//            右移
                for (Element element : label.elements) {
                    if (!element.isselected) {
                        continue;
                    }

                    if (element.isLock == 1) {
                        continue;
                    }

                    element.left = BigDecimalUtils.add(element.left, length);

                }
                break;
            case 3:
//            下移
                for (Element element : label.elements) {
                    if (!element.isselected) {
                        continue;
                    }

                    if (element.isLock == 1) {
                        continue;
                    }

                    element.top = BigDecimalUtils.add(element.top, length);

                }
                break;

        }
    }

    /*
     * 获取已选择元素数量
     * */
    public int getSelectedElementSize() {
        // Counts every selected element, locked ones included.
        int size = 0;
        if (label != null || label.elements != null) {
            for (Element element : label.elements) {
                if (element.isselected) {
                    size++;
                }
            }
        }
        return size;
    }

    public List<Element> getSelectedElement() {
        // Returns a new list of the selected elements in label order on each call.
        List<Element> elements = new ArrayList<>();
        if (label != null || label.elements != null) {
            for (Element element : label.elements) {
                if (element.isselected) {
                    elements.add(element);
                }
            }
        }
        return elements;
    }

    // 宽度
    public int getWidthPx() {
        // The label's drawing width from refresh, not the view's own width that getWidth returns.
        return this.widthPx;
    }

    // 高度
    public int getHeightPx() {
        return this.heightPx;
    }

    /**
     * Clears all X guide lines, the label-center one included; actionDown and the release of an X
     * snap both use it.
     */
    private void resetAdsorbXLines() {
        adsorbLeftX.reset();
        adsorbCenterX.reset();
        adsorbRightX.reset();
        adsorbParentCenterX.reset();
    }

    private void resetAdsorbYLines() {
        adsorbTopY.reset();
        adsorbCenterY.reset();
        adsorbBottomY.reset();
        adsorbParentCenterY.reset();
    }

    /**
     * The distance along one axis between two coordinates, never negative.
     */
    private float getAdsorbDistance(float pointA, float pointB) {
        return Math.abs(pointA - pointB);
    }

    /**
     * Strict comparison: with maxAdsorbDistance 6 px, a distance of 5.9 snaps and 6 does not.
     */
    private boolean isCanAdsorb(float pointA, float pointB) {
        return getAdsorbDistance(pointA, pointB) < maxAdsorbDistance;
    }

    /**
     * The 1 px test that decides which guide lines are drawn once an element has snapped, where
     * matching coordinates are 0 apart.
     */
    private boolean isAdsorbed(float pointA, float pointB) {
        return getAdsorbDistance(pointA, pointB) < 1;
    }

    /**
     * Keeps the closest target in range. An equal distance keeps the earlier one, so the label
     * center, offered first, wins ties. adsorbPoint stores the target coordinate, not the moving
     * one.
     */
    private void updateAdsorbInfo(AdsorbInfo info, Object object, AdsorbInfo.AdsorbPosition line, float pointA, float pointB) {
        float distance = getAdsorbDistance(pointA, pointB);

        if (distance < maxAdsorbDistance) {
            if (info.object == null || info.adsorbDistance > distance) {
                info.object = object;
                info.adsorbPosition = line;
                info.adsorbPoint = pointB;
                info.adsorbDistance = distance;
            }
        }
    }

}
