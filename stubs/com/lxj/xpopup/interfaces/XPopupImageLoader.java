// Stand-in for XPopup (com.lxj.xpopup.interfaces.XPopupImageLoader), not served by Maven Central.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/** Loads the image at uri into the image viewer's view. */
public interface XPopupImageLoader {
    /**
     * Lacks XPopup's getImageFile method.
     */
    void loadImage(int position, Object uri, ImageView imageView);
}
