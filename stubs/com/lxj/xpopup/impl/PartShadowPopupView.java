// Stand-in for XPopup (com.lxj.xpopup.impl.PartShadowPopupView), not served by Maven Central.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;

/** A full-width popup dropping down from the bottom edge of the view given by atView(). */
public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
        getPopupContentView().getLayoutParams().width = LayoutParams.MATCH_PARENT;
    }

    /**
     * Always opens below the anchor; XPopup's version opens upward for an anchor low on the
     * screen.
     */
    @Override
    protected void doPosition() {
        if (popupInfo == null || popupInfo.atView == null) {
            return;
        }
        int[] anchor = new int[2];
        int[] self = new int[2];
        popupInfo.atView.getLocationOnScreen(anchor);
        getLocationOnScreen(self);
        View content = getPopupContentView();
        content.setX(0);
        content.setY(anchor[1] - self[1] + popupInfo.atView.getHeight() + popupInfo.offsetY);
    }
}
