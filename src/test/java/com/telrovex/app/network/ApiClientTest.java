/*
 * Drives ApiClient against ApiServer, which is started once for the class, from a LoginActivity
 * built under Robolectric. Each request passes a ResponseCallback that stores its outcome in an
 * AtomicReference. await then polls that reference while idling the main looper, so work queued
 * there, such as a callback, gets to run. The first test chains a code request, a registration and
 * an info query, and stores the returned session in PrinterPreferences before the later calls. The
 * second test takes the server offline and expects the failure callback.
 */
package com.telrovex.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.module.login.activity.LoginActivity;
import com.telrovex.app.module.login.bean.UserRegister;
import com.telrovex.app.module.login.bean.UsernameLogin;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /**
     * Polls up to 1000 times at 20 ms each, about 20 s in all, and idles the main looper after
     * every sleep. If nothing arrived it returns null, so the caller's cast or assertEquals fails
     * instead of hanging.
     */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private static HashMap<String, String> params(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        // Pairs consecutive arguments as key and value, so params("method", "x", "a", "b") gives
        // {method=x, a=b}. An odd count throws ArrayIndexOutOfBoundsException on the last key, and
        // a repeated key keeps its later value.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    @Test
    public void laterCallsCarryTheSessionUntilTheServerEndsIt() throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AtomicReference<Object> sent = new AtomicReference<>();
        ApiClient.post(activity, params("method", "code.send", "mobile", "13700137000", "type", "2"), new ResponseCallback<Object>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> result) {
                sent.set(result);
            }
        });
        await(sent);
        AtomicReference<Object> registered = new AtomicReference<>();
        // The verification code is read from the server for the number used in the previous
        // request, so code.send must have completed first; that is why await(sent) comes before
        // this call.
        ApiClient.post(activity, params("method", "user.register", "mobile", "13700137000", "password", "abc12345",
                "verification_code", ApiServer.get().codeFor("13700137000")), new ResponseCallback<UserRegister>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<UserRegister> result) {
                registered.set(result.getData());
            }
        });
        // The stored session is what the next user.info.get carries; the assertion on the user
        // name checks that it was honoured.
        PrinterPreferences.setSessionId(((UserRegister) await(registered)).getSession());

        AtomicReference<Object> info = new AtomicReference<>();
        ApiClient.get(activity, params("method", "user.info.get"), new ResponseCallback<UsernameLogin>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<UsernameLogin> result) {
                info.set(result.getData());
            }
        });
        assertEquals("13700137000", ((UsernameLogin) await(info)).getUser_name());

        // The server ends the session (a sign-in elsewhere): the reply -6 signs the app out.
        ApiServer.get().endSessions();
        AtomicReference<Object> code = new AtomicReference<>();
        // Same query as before, posted this time and sent after the server dropped its sessions.
        // The success callback records only the reply code.
        ApiClient.post(activity, params("method", "user.info.get"), new ResponseCallback<UsernameLogin>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<UsernameLogin> result) {
                code.set(result.getCode());
            }
        });
        assertEquals("-6", await(code));
        // An emptied stored session shows that the reply was handled as a sign-out and not just as
        // a failed call.
        assertTrue(PrinterPreferences.getSessionId().isEmpty());
    }

    @Test
    public void failedNetworkEndsInCallBackWhenFail() throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AtomicReference<Object> failure = new AtomicReference<>();
        // Going offline is undone in finally, so a failed assertion cannot leave later tests
        // without a reachable server.
        ApiServer.get().setOffline(true);
        try {
            ApiClient.post(activity, params("method", "poster.get"), new ResponseCallback<Object>() {
                @Override
                public void callBackWhenSuccess(SimpleResponse<Object> result) {
                }

                @Override
                public void callBackWhenFail(String errorMsg) {
                    failure.set(errorMsg);
                }
            });
            // The expected text comes from the app's resources, so the check follows whichever
            // locale's string is active.
            assertEquals(activity.getString(com.atuding.zhongxingprint.R.string.please_check_the_network_and_try_again), await(failure));
        } finally {
            ApiServer.get().setOffline(false);
        }
    }
}
