// Stand-in for XPopup (com.lxj.xpopup.core.BottomPopupView), not served by Maven Central.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.animator.PopupAnimator;

/** A popup along the bottom edge of the window, full width, sliding up. */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        addView(new Container(this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // There is no swipe-down to close here; the library's bottom popup can be dragged shut
        // when enableDrag is on.
        return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), 0, 1);
    }
}
