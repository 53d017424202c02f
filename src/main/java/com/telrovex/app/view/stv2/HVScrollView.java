/*
 * Measures its child without size limits and moves it by changing its own scroll position. Every
 * scroll is clamped so the child's edges never pull inside the frame. Touches are watched in
 * onInterceptTouchEvent until a one-finger move passes the touch slop; after that, onTouchEvent
 * turns each move into scrollBy. smoothScrollTo animates through the OverScroller, which
 * computeScroll steps frame by frame.
 */
package com.telrovex.app.view.stv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A frame that scrolls its single child both horizontally and vertically: the child is measured
 * at its own size and dragged with one finger; scrolling stays within the child's bounds.
 */
public class HVScrollView extends FrameLayout {
    private final OverScroller scroller;
    private final int touchSlop;
    /**
     * The last touch position, shared by interception and touch handling, so each move scrolls by
     * the distance since the previous event.
     */
    private float lastX;
    private float lastY;
    /**
     * Set once a drag starts; while it is true, the rest of the gesture goes to onTouchEvent
     * instead of to the children.
     */
    private boolean dragging;

    public HVScrollView(Context context) {
        this(context, null);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HVScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Both dimensions are unspecified, so the child takes whatever size it wants, even a size
        // larger than this frame.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // A fixed width or height in the layout params is kept exactly; match_parent and
        // wrap_content, which are negative, are both measured without bounds.
        int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(w, h);
    }

    private int maxScrollX() {
        // How far the child sticks out past the frame, or 0 when it fits or there is no child; a
        // child 1500 wide in a 1000-wide frame gives 500.
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    private int maxScrollY() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and the animation steps, passes through here: with a
        // 500 limit, x = 700 becomes 500 and x = -30 becomes 0.
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    public void smoothScrollTo(int x, int y) {
        // The deltas come from the clamped target, so the animation never heads past an edge.
        int dx = Math.max(0, Math.min(x, maxScrollX())) - getScrollX();
        int dy = Math.max(0, Math.min(y, maxScrollY())) - getScrollY();
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy);
        // Requests a frame so that computeScroll starts stepping the animation.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves to its current point and asks for the next
        // frame; this stops once the scroller reports that it has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Multi-finger moves never start a drag, so those gestures stay with the children.
                if (ev.getPointerCount() == 1 && (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop)) {
                    dragging = true;
                }
                break;
        }
        // Once this is true, the rest of the gesture is taken from the children and comes to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running smooth scroll, so the content stays under the
                // finger.
                scroller.forceFinished(true);
                lastX = ev.getX();
                lastY = ev.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() == 1) {
                    // A finger moving left gives a positive dx, so the content follows the finger;
                    // the int cast drops the fraction of a pixel on each event.
                    scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
                }
                // Updated even during multi-finger moves, so the next one-finger move does not
                // jump.
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            default:
                // Up, cancel and all other actions end the drag and fall through to the default
                // handling.
                dragging = false;
                return super.onTouchEvent(ev);
        }
    }
}
