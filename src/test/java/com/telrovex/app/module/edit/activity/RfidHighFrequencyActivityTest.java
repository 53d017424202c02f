/*
 * Checks that each of the three input-method radio buttons on the high-frequency RFID screen shows
 * only its own group of layout sections.
 */
package com.telrovex.app.module.edit.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;

import com.atuding.zhongxingprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RfidHighFrequencyActivityTest {
    /**
     * The order of these ids sets the order of the digits in the string shown returns.
     */
    private static final int[] SECTIONS = {R.id.ll_page_selection, R.id.ll_input, R.id.ll_variable,
            R.id.ll_file_name, R.id.ll_data_listing, R.id.ll_jump_page};

    private static String shown(RfidHighFrequencyActivity screen) {
        StringBuilder shown = new StringBuilder();
        // Writes one digit per section, 1 for VISIBLE and 0 for GONE or INVISIBLE, so "011000"
        // means only ll_input and ll_variable are visible.
        for (int section : SECTIONS) shown.append(screen.findViewById(section).getVisibility() == View.VISIBLE ? 1 : 0);
        return shown.toString();
    }

    @Test
    public void eachInputMethodShowsOnlyItsSections() {
        RfidHighFrequencyActivity screen = Robolectric.setupActivity(RfidHighFrequencyActivity.class);
        ((RadioButton) screen.findViewById(R.id.rb_input_method2)).setChecked(true);
        assertEquals("011000", shown(screen));
        ((RadioButton) screen.findViewById(R.id.rb_input_method3)).setChecked(true);
        // The third method shows the file name, data listing and jump page sections and hides the
        // rest.
        assertEquals("000111", shown(screen));
        ((RadioButton) screen.findViewById(R.id.rb_input_method1)).setChecked(true);
        assertEquals("100000", shown(screen));
    }
}
