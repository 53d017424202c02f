/*
 * Checks under Robolectric that the text the recognizer dialog is primed to hear is written into
 * the given EditText and also passed to the listener.
 */
package com.telrovex.app.util;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {

    @Test
    public void heardTextGoesIntoTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EditText field = new EditText(activity);
        final String[] reported = new String[1];
        // The dialog is primed before the listener is set, and both asserts run right after that
        // call, so the text must be in place by the time setOnVoiceInputListener returns.
        RecognizerDialog.hear("Cable A1");
        new VoiceInput().setOnVoiceInputListener(activity, field, s -> reported[0] = s);
        assertEquals("Cable A1", field.getText().toString());
        assertEquals("Cable A1", reported[0]);
    }
}
