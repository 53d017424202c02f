// Stand-in for XPopup (com.lxj.xpopup.animator.ScrollScaleAnimator), not served by Maven Central.
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

/** Unrolls the content from its top or bottom edge while fading it in. */
public class ScrollScaleAnimator extends PopupAnimator {
    private final PopupAnimation popupAnimation;

    public ScrollScaleAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration);
        this.popupAnimation = popupAnimation;
    }

    @Override
    public void initAnimator() {
        targetView.setAlpha(0f);
        targetView.setPivotX(targetView.getMeasuredWidth() / 2f);
        // Only the height unrolls, from the top edge or, for any other value, the bottom edge; the
        // library's animator also scales X and has left, right and corner variants.
        targetView.setPivotY(popupAnimation == PopupAnimation.ScrollAlphaFromTop ? 0 : targetView.getMeasuredHeight());
        targetView.setScaleY(0f);
    }

    @Override
    public void animateShow() {
        targetView.animate().alpha(1f).scaleY(1f).setDuration(animationDuration)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().alpha(0f).scaleY(0f).setDuration(animationDuration)
                .setInterpolator(new DecelerateInterpolator()).start();
    }
}
