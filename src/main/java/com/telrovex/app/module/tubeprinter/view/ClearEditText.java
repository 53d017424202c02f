/*
 * An edit box that shows a clear icon in its end compound-drawable slot only while it has focus
 * and holds text, and empties itself when that icon is tapped. The focus listener and the text
 * watcher set up in the constructor both call updateClearIcon, which adds or removes the icon.
 * onTouchEvent checks that same slot to decide whether a tap hit the icon.
 */
package com.telrovex.app.module.tubeprinter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/** An edit box with a clear button at its end, shown while it has focus and text; a tap on it empties the box. */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is sized to the text size so it matches one line of text; the bounds must be
        // set because setCompoundDrawablesRelative draws at the drawable's existing bounds.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        // A later setOnFocusChangeListener call from a screen replaces this listener, and the icon
        // then updates only on text changes.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state, so a new, empty box shows no icon.
        updateClearIcon();
    }

    public void setMaxLength(int maxLength) {
        // Replaces every input filter with this one, so filters set earlier are dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private void updateClearIcon() {
        boolean show = clearDrawable != null && hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and swaps only the end slot (index 2).
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's inner edge to the right side: width 600, end padding
        // 20 and icon 48 accept x of 532 or more. Returning true keeps the tap from moving the
        // cursor, and setText fires the watcher, which hides the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getPaddingEnd() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
