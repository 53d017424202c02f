// Stand-in for ShapeView (com.hjq.shape.view.ShapeRadioButton), not served by Maven Central: a plain AppCompatRadioButton.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class ShapeRadioButton extends AppCompatRadioButton {
    public ShapeRadioButton(Context context, AttributeSet attrs) {
        // Ignores shape attributes, unlike the library.
        super(context, attrs);
    }
}
