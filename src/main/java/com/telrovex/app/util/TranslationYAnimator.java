/*
 * Slides a popup's target view in from below and back out again. initAnimator moves the view down
 * by its own height, animateShow brings it back to its resting position in 300 ms, and
 * animateDismiss moves it down by its height again in 650 ms, both easing in and out.
 */
package com.telrovex.app.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lxj.xpopup.animator.PopupAnimator;

public class TranslationYAnimator extends PopupAnimator {

    @Override
    public void initAnimator() {
        targetView.setTranslationY(targetView.getHeight());
    }

    @Override
    public void animateShow() {
        targetView.animate()
                .translationY(0)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(300)
                .start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate()
                .translationY(targetView.getHeight())
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(650)
                .start();
    }
}
