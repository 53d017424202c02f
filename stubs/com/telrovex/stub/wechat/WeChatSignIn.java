// Stand-in for signing in with WeChat (the WeChat app's authorisation and the user-info answer it
// leads to), a service that can't be had here: it answers, as WeChat's callback would after the user
// agrees, with the profile JSON of one test WeChat user.
package com.telrovex.stub.wechat;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeChatSignIn {

    public interface Callback {
        /** The signed-in WeChat user's profile: nickname, openid, sex, headimgurl, language, unionid, city, province, country. */
        void onUserInfo(String response);
    }

    private WeChatSignIn() {
    }

    /** Asks WeChat to sign the user in; the answer comes later on the main thread, as WeChat's callback does. */
    public static void signIn(Callback callback) {
        String response;
        try {
            response = new JSONObject()
                    .put("nickname", "WeChat user")
                    .put("openid", "test-openid")
                    .put("sex", 1)
                    .put("headimgurl", "")
                    .put("language", "en")
                    .put("unionid", "test-unionid")
                    .put("city", "Shenzhen")
                    .put("province", "Guangdong")
                    .put("country", "CN")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onUserInfo(response));
    }
}
