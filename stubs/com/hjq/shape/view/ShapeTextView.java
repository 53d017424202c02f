// Stand-in for ShapeView (com.hjq.shape.view.ShapeTextView), not served by Maven Central: a plain AppCompatTextView.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context, AttributeSet attrs) {
        // Ignores shape attributes, unlike the library.
        super(context, attrs);
    }
}
