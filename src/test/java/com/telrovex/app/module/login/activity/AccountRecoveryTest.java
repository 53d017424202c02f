/*
 * Tests password recovery and a WeChat sign-in that is bound to a phone number of a chosen region,
 * against the local API server. Each test runs under the SignedOut rule. The screens are chained
 * by reading the intent the previous screen recorded and building the next activity from it.
 * Verification codes are read back from the server stub instead of from a message. The helpers
 * next, pickRegion, startBind and finishBind are also used by LoginActivityTest.
 */
package com.telrovex.app.module.login.activity;

import static com.telrovex.app.TestSupport.await;
import static com.telrovex.app.module.login.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountRecoveryTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Rule
    public final TestSupport.SignedOut signedOut = new TestSupport.SignedOut();

    /** Starts the screen the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the area code, picks the row in NationalRegionActivity and hands its result back. */
    public static void pickRegion(Activity screen, int row) {
        screen.findViewById(R.id.tv_area_code).performClick();
        // The area code tap starts NationalRegionActivity for a result. The test builds that
        // activity from the recorded request, taps the row, asserts that the picker finished, and
        // passes its result code and intent back to the calling screen through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        NationalRegionActivity regions = Robolectric.buildActivity(NationalRegionActivity.class, request.intent).setup().get();
        TestSupport.tapRow(regions.findViewById(R.id.rv_recycler_view), row, 0);
        assertTrue(regions.isFinishing());
        shadowOf(screen).receiveResult(request.intent, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
    }

    @Test
    public void forgottenPasswordIsReplacedFromTheLoginScreen() throws InterruptedException {
        String phone = "13600136000";
        LoginActivityTest.register(phone, "abc12345");
        // Registration signs the user in, so the login is cleared, and any start recorded during
        // registration is dropped so that next() reads the one the forgotten-password tap makes.
        PrinterPreferences.clearLoginStatus();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone_number, phone);
        forget.findViewById(R.id.btn_get_code).performClick();
        // The code becomes readable on the server only after the request reaches it, so the test
        // waits before typing it.
        await(() -> ApiServer.get().codeFor(phone) != null);
        type(forget, R.id.et_code, ApiServer.get().codeFor(phone));
        forget.findViewById(R.id.btn_next_step).performClick();
        // Checking the code goes through the server, so the next screen starts only after a reply.
        await(() -> shadowOf(forget).peekNextStartedActivity() != null);

        ForgetPassword2Activity reset = next(forget, ForgetPassword2Activity.class);
        type(reset, R.id.et_password, "new12345");
        type(reset, R.id.et_password2, "new12345");
        reset.findViewById(R.id.btn_forget_password).performClick();
        await(reset::isFinishing);
        // Finishing the reset screen also finishes the forgotten-password screen behind it, and
        // the server then holds the new password for that number.
        assertTrue(forget.isFinishing());
        assertEquals("new12345", ApiServer.get().user(phone).getString("password"));
    }

    /** The bind screen as a WeChat sign-in opens it, with the WeChat user's reply. */
    public static BindAccountActivity startBind() {
        // The response extra is a JSON reply carrying nickname, openid and unionid. The test later
        // expects that nickname to be stored as the user's nickname and that openid to be saved on
        // the bound user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAccountActivity.class)
                .putExtra("response", "{\"nickname\":\"Wei\",\"openid\":\"o-1\",\"sex\":1,\"headimgurl\":\"https://img/h.png\","
                        + "\"language\":\"zh_CN\",\"unionid\":\"u-1\",\"city\":\"\",\"province\":\"\",\"country\":\"HK\"}");
        return Robolectric.buildActivity(BindAccountActivity.class, intent).setup().get();
    }

    /** Binds the number with the code the server sent to it; the user is then signed in. */
    public static void finishBind(BindAccountActivity bind, String phone) throws InterruptedException {
        type(bind, R.id.et_phone_number, phone);
        bind.findViewById(R.id.btn_get_code).performClick();
        await(() -> ApiServer.get().codeFor(phone) != null);
        type(bind, R.id.et_code, ApiServer.get().codeFor(phone));
        // The bind screen finishes only after the server has accepted the code.
        bind.findViewById(R.id.btn_next_step).performClick();
        await(bind::isFinishing);
    }

    @Test
    public void weChatSignInIsBoundToAPhoneNumberOfThePickedRegion() throws InterruptedException {
        BindAccountActivity bind = startBind();
        // Row 1 of the region list gives +852. The stored area code is the row index 1, not the
        // dial prefix.
        pickRegion(bind, 1);
        assertEquals("+852", ((TextView) bind.findViewById(R.id.tv_area_code)).getText().toString());
        assertEquals(1, PrinterPreferences.getAreaCode());
        finishBind(bind, "51234567");

        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The session saved after binding identifies a user whose name is the phone number and
        // whose regions value is the chosen prefix.
        JSONObject user = ApiServer.get().userOfSession(PrinterPreferences.getSessionId());
        assertEquals("51234567", user.getString("user_name"));
        assertEquals("+852", user.getString("regions"));
        assertEquals("o-1", user.getString("openid"));
        assertEquals("Wei", PrinterPreferences.getNickname());
    }
}
