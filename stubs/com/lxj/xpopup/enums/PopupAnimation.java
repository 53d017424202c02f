// Stand-in for XPopup (com.lxj.xpopup.enums.PopupAnimation), not served by Maven Central.
package com.lxj.xpopup.enums;

/** Directions of the scroll-in animation of an attached popup. */
public enum PopupAnimation {
    /**
     * The library's enum has many more values.
     */
    ScrollAlphaFromTop,
    ScrollAlphaFromBottom
}
