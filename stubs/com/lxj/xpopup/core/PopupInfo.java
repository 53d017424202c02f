// Stand-in for XPopup (com.lxj.xpopup.core.PopupInfo), not served by Maven Central.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;

/** The options a popup is shown with, set through XPopup.Builder. */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean autoFocusEditText = true;
    public Boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false;
    public boolean isLightStatusBar = false;
    public boolean isCenterHorizontal = false;
    public View atView;
    public PopupAnimator customAnimator;
    public PopupPosition popupPosition;
    public int popupWidth;
    public int maxWidth;
    public int maxHeight;
    public int offsetX;
    public int offsetY;
    public int animationDuration = 300;
}
