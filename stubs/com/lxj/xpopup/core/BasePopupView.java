// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView), not served by Maven Central.
package com.lxj.xpopup.core;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * A popup shown over the activity: a full-window layer (with an optional shadow) added to the
 * window's decor view, holding a container with the subclass's layout (getImplLayoutId). It goes
 * away on back, on a tap outside its content, or on dismiss().
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final int STATUS_DISMISS = 0;
    private static final int STATUS_SHOWING = 1;
    private static final int STATUS_SHOW = 2;
    private static final int STATUS_DISMISSING = 3;

    public PopupInfo popupInfo;
    protected Handler handler = new Handler(Looper.getMainLooper());
    public boolean isCreated = false;
    protected PopupAnimator popupContentAnimator;
    private int popupStatus = STATUS_DISMISS;
    private Runnable dismissWithRunnable;
    private final Rect contentRect = new Rect();

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    /** The layout inflated into the popup's container. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated, before the popup first shows. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** The container that holds the inflated layout (positioned and animated). */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** The view inflated from getImplLayoutId(). */
    public View getPopupImplView() {
        return ((ViewGroup) getPopupContentView()).getChildAt(0);
    }

    public int getAnimationDuration() {
        return popupInfo == null ? 300 : popupInfo.animationDuration;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    public Activity getActivity() {
        return activityOf(getContext());
    }

    protected int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** The animator for the content; each kind of popup has its own. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Lays the content out in this full-window layer; called once sizes are known. */
    protected void doPosition() {
    }

    /** Inflates the subclass's layout into the container. */
    protected void initPopupContent() {
        if (getImplLayoutId() > 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), (ViewGroup) getPopupContentView(), true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        doPosition();
    }

    public BasePopupView show() {
        if (popupStatus == STATUS_SHOWING || popupStatus == STATUS_SHOW) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Activity activity = activityOf(getContext());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        popupStatus = STATUS_SHOWING;
        // This stub always adds the popup to the activity's decor view, while the library shows it
        // in its own dialog window unless isViewMode(true). Nothing here reads isViewMode,
        // isLightStatusBar, enableDrag or isDestroyOnDismiss.
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!isCreated) {
            initPopupContent();
            isCreated = true;
            onCreate();
        }
        requestFocus();
        getPopupContentView().setVisibility(INVISIBLE);
        post(() -> {
            getPopupContentView().setVisibility(VISIBLE);
            popupContentAnimator = popupInfo.customAnimator != null ? popupInfo.customAnimator : getPopupAnimator();
            if (popupContentAnimator != null) {
                if (popupContentAnimator.targetView == null) {
                    popupContentAnimator.targetView = getPopupContentView();
                }
                if (popupContentAnimator.animationDuration == 0) {
                    popupContentAnimator.animationDuration = getAnimationDuration();
                }
                popupContentAnimator.initAnimator();
                popupContentAnimator.animateShow();
            }
            if (popupInfo.hasShadowBg) {
                animateShadow(0, SHADOW_COLOR);
            }
            focusEditText();
            postDelayed(() -> {
                if (popupStatus == STATUS_SHOWING) {
                    popupStatus = STATUS_SHOW;
                    onShow();
                }
            }, getAnimationDuration());
        });
        return this;
    }

    private void focusEditText() {
        if (!popupInfo.autoFocusEditText && !popupInfo.autoOpenSoftInput) {
            return;
        }
        EditText editText = firstEditText(this);
        if (editText != null) {
            editText.requestFocus();
            if (popupInfo.autoOpenSoftInput) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText && view.getVisibility() == VISIBLE) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void animateShadow(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.addUpdateListener(a -> setBackgroundColor((Integer) a.getAnimatedValue()));
        animator.setDuration(getAnimationDuration()).start();
    }

    public void dismiss() {
        if (popupStatus == STATUS_DISMISSING || popupStatus == STATUS_DISMISS) {
            return;
        }
        popupStatus = STATUS_DISMISSING;
        View focused = findFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            focused.clearFocus();
        }
        if (popupContentAnimator != null) {
            popupContentAnimator.animateDismiss();
        }
        if (popupInfo.hasShadowBg) {
            animateShadow(SHADOW_COLOR, 0);
        }
        postDelayed(this::doAfterDismiss, getAnimationDuration());
    }

    /** Dismisses, then runs the given action once the popup is gone. */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    private void doAfterDismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        popupStatus = STATUS_DISMISS;
        onDismiss();
        if (dismissWithRunnable != null) {
            Runnable runnable = dismissWithRunnable;
            dismissWithRunnable = null;
            runnable.run();
        }
    }

    public boolean isShow() {
        return popupStatus != STATUS_DISMISS;
    }

    public boolean isDismiss() {
        return popupStatus == STATUS_DISMISS;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            View content = getPopupContentView();
            content.getGlobalVisibleRect(contentRect);
            int[] location = new int[2];
            getLocationOnScreen(location);
            if (!contentRect.contains((int) event.getX() + location[0], (int) event.getY() + location[1])) {
                dismiss();
            }
        }
        return true;
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an Activity context");
    }

    /** A container that keeps its content within the popup's max width/height and popupWidth. */
    static class Container extends FrameLayout {
        private final BasePopupView popup;

        Container(BasePopupView popup) {
            super(popup.getContext());
            this.popup = popup;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = popup.getPopupWidth();
            int maxWidth = popup.getMaxWidth();
            int maxHeight = popup.getMaxHeight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
            }
            if (maxHeight > 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec));
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
