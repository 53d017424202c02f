// Stand-in for ShapeView (com.hjq.shape.layout.ShapeRelativeLayout), not served by Maven Central: a plain RelativeLayout.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {
    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        // Ignores shape attributes, unlike the library.
        super(context, attrs);
    }
}
