// Stand-in for XPopup (com.lxj.xpopup.animator.TranslateAnimator, kept beside the popups that use it),
// not served by Maven Central.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;

/** Slides the content in from outside the window edge it sits on (dx, dy: -1, 0 or 1). */
class TranslateAnimator extends PopupAnimator {
    private final int dx;
    private final int dy;

    TranslateAnimator(View target, int animationDuration, int dx, int dy) {
        super(target, animationDuration);
        this.dx = dx;
        this.dy = dy;
    }

    private float startX() {
        return dx * (float) targetView.getMeasuredWidth();
    }

    private float startY() {
        return dy * (float) targetView.getMeasuredHeight();
    }

    @Override
    public void initAnimator() {
        targetView.setTranslationX(targetView.getTranslationX() + startX());
        targetView.setTranslationY(targetView.getTranslationY() + startY());
    }

    @Override
    public void animateShow() {
        targetView.animate().translationXBy(-startX()).translationYBy(-startY()).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationXBy(startX()).translationYBy(startY()).setDuration(animationDuration).start();
    }
}
