// Stand-in for XPopup (com.lxj.xpopup.core.AttachPopupView), not served by Maven Central.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup next to the view given by atView(): below it, or above it when there is no room below;
 * aligned to its left edge, or centred on it with isCenterHorizontal(true); moved by offsetX/Y.
 */
public class AttachPopupView extends BasePopupView {
    private boolean isShowUp;

    public AttachPopupView(Context context) {
        super(context);
        addView(new Container(this), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** true when the popup sits above its anchor. */
    public boolean isShowUpToTarget() {
        return isShowUp;
    }

    /** The anchor's bounds in this layer's coordinates. */
    Rect anchorRect() {
        View atView = popupInfo.atView;
        int[] anchor = new int[2];
        int[] self = new int[2];
        atView.getLocationOnScreen(anchor);
        getLocationOnScreen(self);
        int left = anchor[0] - self[0];
        int top = anchor[1] - self[1];
        return new Rect(left, top, left + atView.getWidth(), top + atView.getHeight());
    }

    @Override
    protected void doPosition() {
        if (popupInfo == null || popupInfo.atView == null) {
            return;
        }
        View content = getPopupContentView();
        Rect rect = anchorRect();
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        // The side is chosen from space alone, because this stub never reads popupPosition, which
        // in the library can force Top or Bottom. For example, with a window 800 high, an anchor
        // bottom at 700, content 200 high and offsetY 0, 900 > 800, so the popup goes above when
        // the anchor's top is at least 200.
        isShowUp = rect.bottom + height + popupInfo.offsetY > getHeight() && rect.top - height - popupInfo.offsetY >= 0;
        int x = popupInfo.isCenterHorizontal ? rect.centerX() - width / 2 : rect.left;
        x = Math.max(0, Math.min(x + popupInfo.offsetX, getWidth() - width));
        int y = isShowUp ? rect.top - height - popupInfo.offsetY : rect.bottom + popupInfo.offsetY;
        content.setX(x);
        content.setY(y);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(),
                isShowUpToTarget() ? PopupAnimation.ScrollAlphaFromBottom : PopupAnimation.ScrollAlphaFromTop);
    }
}
