// Stand-in for ShapeView (com.hjq.shape.layout.ShapeRadioGroup), not served by Maven Central: a plain RadioGroup.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class ShapeRadioGroup extends RadioGroup {
    public ShapeRadioGroup(Context context, AttributeSet attrs) {
        // Ignores shape attributes, unlike the library.
        super(context, attrs);
    }
}
