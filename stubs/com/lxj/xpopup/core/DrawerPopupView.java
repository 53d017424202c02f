// Stand-in for XPopup (com.lxj.xpopup.core.DrawerPopupView), not served by Maven Central.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;

/** A full-height popup at the left edge of the window, or the right with popupPosition(Right). */
public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
        addView(new Container(this), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    private boolean isRight() {
        return popupInfo != null && popupInfo.popupPosition == PopupPosition.Right;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ((LayoutParams) getPopupContentView().getLayoutParams()).gravity = isRight() ? Gravity.END : Gravity.START;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // The drawer only slides; the library's drawer can also be dragged shut with a finger.
        return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), isRight() ? 1 : -1, 0);
    }
}
