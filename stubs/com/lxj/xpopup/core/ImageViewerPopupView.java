// Stand-in for XPopup (com.lxj.xpopup.core.ImageViewerPopupView), not served by Maven Central.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Shows one image over the whole window on black; a tap closes it. */
public class ImageViewerPopupView extends BasePopupView {
    private final Object url;
    private final XPopupImageLoader imageLoader;

    public ImageViewerPopupView(Context context, Object url, XPopupImageLoader imageLoader) {
        super(context);
        this.url = url;
        this.imageLoader = imageLoader;
        addView(new Container(this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initPopupContent() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(v -> dismiss());
        ((ViewGroup) getPopupContentView()).addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This stub loads one image at position 0; the library's viewer pages through a list of
        // images.
        imageLoader.loadImage(0, url, imageView);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(getPopupContentView(), getAnimationDuration()) {
            @Override
            public void initAnimator() {
                targetView.setAlpha(0f);
            }

            @Override
            public void animateShow() {
                targetView.animate().alpha(1f).setDuration(animationDuration).start();
            }

            @Override
            public void animateDismiss() {
                targetView.animate().alpha(0f).setDuration(animationDuration).start();
            }
        };
    }
}
