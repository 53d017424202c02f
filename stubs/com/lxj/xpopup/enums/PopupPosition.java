// Stand-in for XPopup (com.lxj.xpopup.enums.PopupPosition), not served by Maven Central.
package com.lxj.xpopup.enums;

/** The side a drawer popup opens from. */
public enum PopupPosition {
    /**
     * The library's enum also has Top and Bottom.
     */
    Left,
    Right
}
