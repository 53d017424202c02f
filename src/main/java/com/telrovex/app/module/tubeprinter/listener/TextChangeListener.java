/*
 * Adapts TextWatcher so a handler learns which field changed. The standard onTextChanged forwards
 * to the abstract overload together with the EditText passed to the constructor; the before and
 * after hooks do nothing.
 */
package com.telrovex.app.module.tubeprinter.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** A TextWatcher for one EditText that hands the field to onTextChanged. */
public abstract class TextChangeListener implements TextWatcher {
    /**
     * Fixed at construction, so every forwarded call reports this same field.
     */
    private final EditText editText;

    public TextChangeListener(EditText editText) {
        this.editText = editText;
    }

    public abstract void onTextChanged(EditText editText, CharSequence s, int start, int before, int count);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(editText, s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
