/*
 * Tests registration, password login, error handling and WeChat binding against the local API
 * server, with each test starting signed out through the SignedOut rule. register and login drive
 * the real screens, and AccountRecoveryTest reuses them. register returns only once a session ID
 * has been stored. login returns at once, so callers wait for the outcome themselves. Each test
 * registers its own phone number.
 */
package com.telrovex.app.module.login.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800138000";

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Rule
    public final TestSupport.SignedOut signedOut = new TestSupport.SignedOut();

    /**
     * Only sets the text; no key events are sent.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The code is requested and then awaited on the server before it is typed, and the protocol
     * box must be checked before registering. The wait ends when a session ID is stored, which
     * shows that registration also signs in.
     */
    public static void register(String phone, String password) throws InterruptedException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone_number, phone);
        register.findViewById(R.id.btn_get_code).performClick();
        await(() -> ApiServer.get().codeFor(phone) != null);
        type(register, R.id.et_password, password);
        type(register, R.id.et_code, ApiServer.get().codeFor(phone));
        ((CheckBox) register.findViewById(R.id.cb_is_protocol)).setChecked(true);
        register.findViewById(R.id.btn_registered).performClick();
        await(() -> !PrinterPreferences.getSessionId().isEmpty());
    }

    /**
     * The click is made and the method returns at once, without waiting for the server's reply.
     */
    static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_is_protocol)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void registerThenLogIn() throws InterruptedException {
        register(PHONE, "abc12345");
        assertEquals(PHONE, ApiServer.get().userOfSession(PrinterPreferences.getSessionId()).getString("user_name"));

        // Clearing the login empties the session ID, so the later check reads the session that
        // this login created.
        PrinterPreferences.clearLoginStatus();
        LoginActivity login = login(PHONE, "abc12345");
        await(login::isFinishing);
        // A successful login finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(PHONE, ApiServer.get().userOfSession(PrinterPreferences.getSessionId()).getString("user_name"));
    }

    @Test
    public void wrongPasswordShowsServerError() throws InterruptedException {
        register("13900139000", "abc12345");
        PrinterPreferences.clearLoginStatus();
        LoginActivity login = login("13900139000", "abc99999");
        String wrong = login.getString(R.string.wrong_password);
        // The wrong_password toast is awaited. The screen then stays open and no session ID is
        // stored.
        await(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(PrinterPreferences.getSessionId().isEmpty());
    }

    @Test
    public void registerScreenClosesWhileTheCodeCountsDown() throws InterruptedException {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        type(register, R.id.et_phone_number, "13700137000");
        register.findViewById(R.id.btn_get_code).performClick();
        TextView getCode = register.findViewById(R.id.btn_get_code);
        // While the code counts down, the button's label ends in "s".
        await(() -> getCode.getText().toString().endsWith("s"));

        register.findViewById(R.id.iv_back).performClick();
        assertTrue(register.isFinishing());
        // The screen is taken through pause, stop and destroy, and 70 seconds of main-looper time
        // then run any countdown callbacks that were still pending. The test passes as long as
        // none of them throws after destruction.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
    }

    @Test
    public void weChatSignInBindsAPhoneNumberToAnAccountWithoutPassword() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_is_protocol)).setChecked(true);
        login.findViewById(R.id.tv_wechat_login).performClick();
        // Idling runs the work the WeChat click posted, which starts the bind screen.
        shadowOf(Looper.getMainLooper()).idle();
        BindAccountActivity bind = AccountRecoveryTest.next(login, BindAccountActivity.class);
        AccountRecoveryTest.finishBind(bind, "13700137111");

        JSONObject user = ApiServer.get().userOfSession(PrinterPreferences.getSessionId());
        assertEquals("13700137111", user.getString("user_name"));
        // The stored openid and nickname come from the sign-in reply used in tests. getIsPassword
        // is 0 because this account was created without a password.
        assertEquals("test-openid", user.getString("openid"));
        assertEquals("WeChat user", PrinterPreferences.getNickname());
        assertEquals(0, PrinterPreferences.getIsPassword());
    }
}
