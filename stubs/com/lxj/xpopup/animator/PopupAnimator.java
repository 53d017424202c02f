// Stand-in for XPopup (com.lxj.xpopup.animator.PopupAnimator), not served by Maven Central.
package com.lxj.xpopup.animator;

import android.view.View;

/** Animates a popup's content view in (animateShow) and out (animateDismiss). */
public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration = 0;

    public PopupAnimator() {
    }

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
