/*
 * A FrameLayout that turns two-finger pinch gestures into scale-factor callbacks. Once a second
 * pointer is down, it takes the touch stream away from its children. Its own onTouchEvent feeds
 * each event to a ScaleGestureDetector, whose onScale forwards the factor to an optional listener.
 */
package com.telrovex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

public class IndustryLabelViewContainer extends FrameLayout {

    public IndustryLabelViewContainer(Context context) {
        super(context);
        init(context);
    }

    public IndustryLabelViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndustryLabelViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Created in init by all three constructors, so onTouchEvent uses it without a null check.
     */
    private ScaleGestureDetector scaleGestureListener;
    private OnDoubleFingerScaleListener onDoubleFingerScaleListener;

    private void init(Context context) {
        scaleGestureListener = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (onDoubleFingerScaleListener != null) {
                    onDoubleFingerScaleListener.onScale(detector.getScaleFactor());
                }
                // Returning true tells the detector the factor was consumed, so the next factor is
                // measured from this event rather than from the start of the gesture.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Single-pointer events still go to children as usual; from the second pointer on, this
        // container keeps the rest of the gesture.
        if (ev.getPointerCount() > 1) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureListener.onTouchEvent(event);
        super.onTouchEvent(event);
        // Claiming every event keeps the later moves of the gesture coming to this view, which the
        // detector needs in order to track both fingers.
        return true;
    }

    public void setOnDoubleFingerScaleListener(OnDoubleFingerScaleListener onDoubleFingerScaleListener) {
        this.onDoubleFingerScaleListener = onDoubleFingerScaleListener;
    }

    /**
     * scalef is the relative factor between successive scale events; it is above 1 when the
     * fingers spread and below 1 when they pinch.
     */
    public interface OnDoubleFingerScaleListener {
        void onScale(float scalef);
    }
}
