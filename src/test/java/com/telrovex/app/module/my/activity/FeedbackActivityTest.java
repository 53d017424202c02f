/*
 * Drives the feedback flow through real screens against ApiServer. signUp registers a phone number
 * so that a session exists, and FeedbackActivity then posts the text. MessageActivity later lists
 * the reply that the test writes straight into the server's stored feedback record. The empty-text
 * case sets a session id directly, then checks that a toast is shown and that nothing empty
 * reaches the server.
 */
package com.telrovex.app.module.my.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.login.activity.RegisterActivity;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any request. Every test reads ApiServer.get() for sent
        // codes and stored feedback.
        ApiServer.start();
    }

    /**
     * Walks RegisterActivity as a user would. The verification code is read from ApiServer only
     * after the server has recorded one for the number, so the code field can be filled only after
     * the first await.
     */
    private static void signUp(String phone) throws InterruptedException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_phone_number)).setText(phone);
        register.findViewById(R.id.btn_get_code).performClick();
        await(() -> ApiServer.get().codeFor(phone) != null);
        ((EditText) register.findViewById(R.id.et_password)).setText("abc12345");
        ((EditText) register.findViewById(R.id.et_code)).setText(ApiServer.get().codeFor(phone));
        ((CheckBox) register.findViewById(R.id.cb_is_protocol)).setChecked(true);
        register.findViewById(R.id.btn_registered).performClick();
        // Registration finishes on its own time. A non-empty session id is the sign that the
        // account is signed in, and FeedbackActivity needs that to submit.
        await(() -> !PrinterPreferences.getSessionId().isEmpty());
    }

    @Test
    public void sentFeedbackAndItsReplyAreListed() throws InterruptedException {
        signUp("13700137000");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_text)).setText("Paper jams");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The activity finishes once the submission has gone through. Waiting for isFinishing
        // therefore also waits for the request, so the server's feedback list is complete when it
        // is read.
        await(feedback::isFinishing);
        JSONObject sent = ApiServer.get().feedback().get(0);
        assertEquals("Paper jams", sent.getString("feedback_content"));

        // Editing the returned JSONObject changes the record that MessageActivity fetches next.
        // The reply shown in the list comes only from these two fields.
        sent.put("answer_content", "Clean the roller");
        sent.put("answer_time", "2024-01-02 10:00:00");
        MessageActivity replies = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = replies.findViewById(R.id.rvMessage);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView has no child views. getChildAt(0)
        // would then be null even though the adapter reports one item.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Clean the roller", ((TextView) list.getChildAt(0).findViewById(R.id.tvReplyContent)).getText().toString());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // Any non-empty session id gets past the sign-in check. No server account exists for it,
        // and the refusal shown by the toast comes without one.
        PrinterPreferences.setSessionId("signed-in");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(feedback.getString(R.string.feedback_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // Checks only that no record with empty content exists, because the other test in this
        // class adds feedback to the same server.
        assertTrue(ApiServer.get().feedback().stream().noneMatch(f -> "".equals(f.getString("feedback_content"))));
        PrinterPreferences.clearLoginStatus();
    }
}
