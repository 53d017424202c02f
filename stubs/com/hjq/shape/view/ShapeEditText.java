// Stand-in for ShapeView (com.hjq.shape.view.ShapeEditText), not served by Maven Central: a plain AppCompatEditText.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ShapeEditText extends AppCompatEditText {
    public ShapeEditText(Context context, AttributeSet attrs) {
        // Ignores shape attributes, unlike the library.
        super(context, attrs);
    }
}
