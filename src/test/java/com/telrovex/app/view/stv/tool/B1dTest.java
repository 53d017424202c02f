/*
 * Asserts that B1d.getNewContentWithjudgeContentRule gives an empty string for content the format
 * refuses, and that for formats 5, 6 and 10 it fits the digits to length and appends a check
 * digit.
 */
package com.telrovex.app.view.stv.tool;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class B1dTest {

    private static String judge(int format, String content) {
        Context context = RuntimeEnvironment.getApplication();
        return B1d.getNewContentWithjudgeContentRule(format, null, context, content, false);
    }

    @Test
    public void contentOutsideTheSymbologyIsRefused() {
        assertEquals("", judge(0, "标签"));
        assertEquals("", judge(4, "12345"));
        assertEquals("A12345B", judge(4, "A12345B"));
        assertEquals("", judge(6, "12AB"));
        assertEquals("", judge(10, "123456789012"));
    }

    @Test
    public void eanContentIsCutToLengthAndGetsItsCheckDigit() {
        // For 490123456789 the odd places sum to 24 and the even places give 34×3=102, so the
        // total is 126 and 4 reaches the next ten. For format 5 the nine digits are cut to
        // 1234567, whose weighted sum of 60 gives 0.
        assertEquals("4901234567894", judge(10, "490123456789"));
        assertEquals("1230000000000", judge(6, "123"));
        assertEquals("12345670", judge(5, "123456789"));
    }
}
