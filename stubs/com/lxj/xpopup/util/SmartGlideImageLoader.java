// Stand-in for XPopup (com.lxj.xpopup.util.SmartGlideImageLoader), not served by Maven Central.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Loads viewer images with Glide. */
public class SmartGlideImageLoader implements XPopupImageLoader {
    /**
     * Lacks getImageFile, which XPopup's SmartGlideImageLoader implements.
     */
    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        Glide.with(imageView).load(uri).into(imageView);
    }
}
