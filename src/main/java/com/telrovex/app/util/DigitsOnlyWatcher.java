/*
 * Attaches a TextWatcher to the given EditText. On every text change it removes all matches of a
 * character-class regex from the text, trims the result, and writes it back with the cursor at the
 * end when it differs.
 */
package com.telrovex.app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitsOnlyWatcher {
    public DigitsOnlyWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the live text from the view rather than the callback's CharSequence.
                String inputStr = editText.getText().toString();
                String all = "[^[0-9]*]";
                // The pattern is compiled again on every keystroke. Every match of it is replaced
                // with an empty string.
                Pattern p = Pattern.compile(all);
                Matcher m = p.matcher(inputStr);
                String temp = m.replaceAll("").trim();
                // setText fires this watcher again. This equality check ends that second pass,
                // because by then the text is already filtered.
                if (!inputStr.equals(temp)) {
                    editText.setText(temp);
                    // setText moves the cursor, so it is put back at the end of the filtered text.
                    editText.setSelection(temp.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
