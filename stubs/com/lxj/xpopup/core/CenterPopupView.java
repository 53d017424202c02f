// Stand-in for XPopup (com.lxj.xpopup.core.CenterPopupView), not served by Maven Central.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.animator.PopupAnimator;

/** A popup in the middle of the window, at most 80% of its width unless getMaxWidth() says otherwise. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
        addView(new Container(this), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected int getMaxWidth() {
        int maxWidth = super.getMaxWidth();
        return maxWidth != 0 ? maxWidth : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(getPopupContentView(), getAnimationDuration()) {
            @Override
            public void initAnimator() {
                targetView.setAlpha(0f);
                targetView.setScaleX(.85f);
                targetView.setScaleY(.85f);
            }

            @Override
            public void animateShow() {
                targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
            }

            @Override
            public void animateDismiss() {
                targetView.animate().alpha(0f).scaleX(.85f).scaleY(.85f).setDuration(animationDuration).start();
            }
        };
    }
}
