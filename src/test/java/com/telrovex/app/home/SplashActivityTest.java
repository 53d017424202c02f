/*
 * Covers the agreement dialog on the first screen. Cancelling finishes the splash with no
 * agreement stored. The two clickable spans in the dialog's message start ServiceAgreementActivity
 * with type 1 or type 2. Confirming stores the agreement and moves on to SelectSeriesActivity2.
 * Once an agreement is stored, later starts skip the dialog. Preferences are wiped before each
 * test, so every test begins as a first launch.
 */
package com.telrovex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.home.activity.SelectSeriesActivity2;
import com.telrovex.app.module.login.activity.ServiceAgreementActivity;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.printer.core.SppConnectionManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void firstStart() {
        // commit, not apply, so the wipe is written synchronously before the activity reads the
        // preferences.
        PrinterPreferences.sp.edit().clear().commit();
        // With series 0 stored, every path through the splash in these tests ends at the series
        // choice.
        PrinterPreferences.setSeries(0);
    }

    /**
     * Polls up to 1000 times, about 20 s of wall time. Each round sleeps 20 ms of real time so
     * background threads can post their work, then advances the looper 100 ms. It returns the
     * first started intent, or null if nothing starts in that time.
     */
    static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /**
     * Finds every ClickableSpan in the dialog message whose covered text equals the given string
     * resource, and calls onClick on it the way a tap on that link would. If no span covers
     * exactly that text, nothing is clicked.
     */
    private static void tapLink(Dialog dialog, int textId) {
        TextView message = dialog.findViewById(R.id.back_message);
        Spanned text = (Spanned) message.getText();
        String wanted = message.getContext().getString(textId);
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(wanted)) {
                span.onClick(message);
            }
        }
    }

    @Test
    public void cancelClosesWithoutAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Cancelling finishes the splash at once and leaves the agreement flag at the cleared
        // value 0.
        assertTrue(splash.isFinishing());
        assertEquals(0, PrinterPreferences.getUserAgree());
    }

    @Test
    public void agreementLinksThenAgreeGoesToSeriesChoice() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapLink(dialog, R.string.public_user_license_agreement);
        // Link taps start their activity synchronously, so the started intent is read without
        // polling. The licence link carries type 1 and the privacy link type 2.
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(ServiceAgreementActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(1, link.getIntExtra("type", 0));
        tapLink(dialog, R.string.privacy_policy);
        assertEquals(2, shadowOf(splash).getNextStartedActivity().getIntExtra("type", 0));

        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, PrinterPreferences.getUserAgree());
        // After agreeing, SppConnectionManager.getInstance must return an instance.
        assertNotNull(SppConnectionManager.getInstance());
        // The next screen starts only after asynchronous work, so it is polled for, unlike the
        // link activities above.
        Intent next = nextStarted(splash);
        assertEquals(SelectSeriesActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondStartSkipsTheDialog() throws InterruptedException {
        PrinterPreferences.setUserAgree(1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No dialog has been shown in this test's environment, so getLatestDialog returns null.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SelectSeriesActivity2.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
