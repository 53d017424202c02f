// Stand-in for okhttputils (com.zhy.http.okhttp.callback.Callback), not on Maven Central.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Turns a response into T off the main thread; onResponse and onError run on the main thread. */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Download progress (0..1 of total bytes), on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }
}
