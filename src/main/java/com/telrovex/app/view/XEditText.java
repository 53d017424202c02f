/*
 * Behaves exactly as AppCompatEditText; the three constructors only pass the context, the XML
 * attributes and a default style attribute through, so layouts can name this class.
 */
package com.telrovex.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The edit box of the input dialogs (folder names, sizes, prefixes). */
public class XEditText extends AppCompatEditText {
    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
