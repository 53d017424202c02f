/*
 * Builds requests to the API server with OkHttp and turns each reply into a SimpleResponse of the
 * callback's bean type. Every public call first merges its params through withSession, then builds
 * a form, JSON, query or multipart request and hands it to send, which enqueues it. send's OkHttp
 * callback passes a reply to deliver, or on failure falls back to a cached reply or to fail.
 * deliver parses the reply, saves it to TemplateCache2 under the caller's key, and hands it to the
 * callback.
 */
package com.telrovex.app.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.MachineSeries;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.config.GlobalConfig;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache2;
import com.telrovex.app.utils.language.LanguageUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.litepal.LitePal;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the cloud API. Every call names its action in the "method" parameter and gets a
 * SimpleResponse back; the session id and language are added to each call. The server address is
 * the "api.base" system property, read once. Callbacks run on the main thread.
 */
public class ApiClient {
    /**
     * Trailing slashes are stripped so paths such as "/fileupload" join with exactly one slash; a
     * base ending in two slashes loses both. When the property is unset, BASE is empty, url()
     * yields null, and every call fails with the network message.
     */
    private static final String BASE = System.getProperty("api.base", "").replaceAll("/+$", "");
    public static String domainName = BASE + "/";
    public static String fileUrl = BASE + "/";
    public static String httpsUrlPhoto = BASE + "/";
    public static String servicePlatform = "exampletenant";


    /**
     * "cn" when the app shows Chinese, else "en".
     */
    public static String getLanguage() {
        return LanguageUtils.isChinese(PrintApplication.getInstance()) ? "cn" : "en";
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network, and also when one exists but is not connected.
        return info != null && info.isConnected();
    }

    public static <T> void post(Context context, Map<String, String> params, ResponseCallback<T> callback) {
        // An empty path posts to BASE itself.
        post(context, null, false, false, null, params, "", callback);
    }

    public static <T> void post(Context context, Map<String, String> params, String path, ResponseCallback<T> callback) {
        post(context, null, false, false, null, params, path, callback);
    }

    public static <T> void post(Context context, Object tag, Map<String, String> params, String path, ResponseCallback<T> callback) {
        post(context, tag, false, false, null, params, path, callback);
    }

    public static <T> void post(Context context, boolean isCache, boolean cacheOnFail, String cacheKey,
                                Map<String, String> params, String path, ResponseCallback<T> callback) {
        post(context, null, isCache, cacheOnFail, cacheKey, params, path, callback);
    }

    /**
     * With isCache, a successful reply is saved under cacheKey and answers the call while the
     * network is down; with cacheOnFail it also answers a call that fails. The tag lets
     * OkHttpUtils.cancelTag drop the call.
     */
    public static <T> void post(Context context, Object tag, boolean isCache, boolean cacheOnFail, String cacheKey,
                                Map<String, String> params, String path, ResponseCallback<T> callback) {
        // Caching needs both the flag and a non-empty key; without a key the call neither reads
        // nor saves the cache.
        boolean useCache = isCache && !TextUtils.isEmpty(cacheKey);
        // Offline with a cached reply, that reply answers at once and no request is sent. Offline
        // with nothing cached, the request is still sent and may then fall back through send's
        // failure path.
        if (useCache && !isNetworkConnected(context)) {
            String cached = TemplateCache2.getTemplateData(cacheKey);
            if (!TextUtils.isEmpty(cached)) {
                // The null key keeps deliver from saving the cached reply a second time.
                deliver(context, cached, null, callback);
                return;
            }
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : withSession(params).entrySet()) {
            // Null values are left out, so a key mapped to null is not sent at all.
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        // The cache key reaches send only when caching is on, so both saving and fallback depend
        // on it.
        send(context, url(path), tag, form.build(), useCache ? cacheKey : null, cacheOnFail, callback);
    }

    /**
     * Sends the map as one JSON body, for uploads whose fields are too large for a form.
     */
    public static <T> void postBody(Context context, Map<String, String> params, ResponseCallback<T> callback) {
        // Carries no tag, so it cannot be cancelled by tag, and it never reads or writes the
        // cache.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(withSession(params)));
        send(context, url(""), null, body, null, false, callback);
    }

    public static <T> void get(Context context, Map<String, String> params, ResponseCallback<T> callback) {
        // Query parameters go onto BASE + "/"; a null url skips this step and send then fails the
        // call.
        HttpUrl url = url("/");
        if (url != null) {
            HttpUrl.Builder builder = url.newBuilder();
            for (Map.Entry<String, String> e : withSession(params).entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            url = builder.build();
        }
        send(context, url, null, null, null, false, callback);
    }

    /**
     * Uploads one file as the multipart part "file" with the params as fields; path is
     * "/fileupload", "/fileuploadnochange" or "/excel".
     */
    public static <T> void postFile(Context context, Map<String, String> params, String path, String fileName,
                                    File file, ResponseCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : withSession(params).entrySet()) {
            if (e.getValue() != null) body.addFormDataPart(e.getKey(), e.getValue());
        }
        // The file is read when the request body is written, so an unreadable file shows up
        // through the failure path rather than here.
        body.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        send(context, url(path), null, body.build(), null, false, callback);
    }

    /**
     * Fetches the machine series and types and stores them as MachineSeries rows, replacing the
     * ones stored before; MachineCatalog reads them from there.
     */
    public static void getMechineInfo(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "machine.get");
        post(context, params, new ResponseCallback<List<MachineTypeBean.DataBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<MachineTypeBean.DataBean>> response) {
                // A failed or empty reply leaves the stored rows untouched; rows are deleted only
                // once a usable reply has arrived.
                if (!response.isSuccess() || response.getData() == null) return;
                LitePal.deleteAll(MachineSeries.class);
                for (MachineTypeBean.DataBean series : response.getData()) {
                    // A series without a machine list stores nothing, so it drops out of the
                    // table.
                    if (series.getMachineList() == null) continue;
                    for (MachineTypeBean.DataBean.MachineListBean machine : series.getMachineList()) {
                        // Writes one row per machine, each repeating its series' id, name, order,
                        // client type, image and colour type.
                        PrinterDatabase.SetMachineType(series.getId(), series.getSeriesName(), series.getOrderNum(),
                                String.valueOf(series.getClientType()), series.getSeriesImgUrl(),
                                String.valueOf(series.getColourType()), machine);
                    }
                }
                // Set only after the table has been rebuilt from the server. This callback runs on
                // the main thread, so the database writes do too.
                GlobalConfig.isNetworkData = true;
            }
        });
    }

    private static Map<String, String> withSession(Map<String, String> params) {
        // A new map, so the caller's map is never changed. The params are added last, so they
        // override a session or language key of the same name.
        Map<String, String> all = new HashMap<>();
        String session = PrinterPreferences.getSessionId();
        // The session is left out when none is stored.
        if (!TextUtils.isEmpty(session)) all.put("session", session);
        all.put("language", PrinterPreferences.getLanguageId());
        if (params != null) all.putAll(params);
        return all;
    }

    private static HttpUrl url(String path) {
        // A path that does not form a valid URL, or an empty BASE, gives null, which send treats
        // as a failure.
        return HttpUrl.parse(BASE + (path == null ? "" : path));
    }

    /**
     * POSTs body (GETs when it is null) to url; with no usable server address the call fails.
     */
    private static <T> void send(Context context, HttpUrl url, Object tag, RequestBody body, String cacheKey,
                                 boolean cacheOnFail, ResponseCallback<T> callback) {
        if (url == null) {
            fail(callback, context.getString(R.string.please_check_the_network_and_try_again));
            return;
        }
        Request.Builder request = new Request.Builder().url(url).tag(tag);
        // Without a body the builder stays a GET.
        if (body != null) request.post(body);
        // OkHttp runs these callbacks on its own thread; deliver and fail move the result to the
        // main thread.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Fallback needs both a key and cacheOnFail; otherwise cached is empty.
                String cached = cacheKey != null && cacheOnFail ? TemplateCache2.getTemplateData(cacheKey) : "";
                if (!TextUtils.isEmpty(cached)) {
                    deliver(context, cached, null, callback);
                } else if (!call.isCanceled()) {
                    fail(callback, context.getString(R.string.please_check_the_network_and_try_again));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check, so error pages are consumed as
                // well.
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // A non-2xx status takes the failure path so it can use a cached reply. The
                    // HTTP message is not shown, because fail receives the network string.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Only a successful network reply carries the cache key into deliver.
                deliver(context, text, cacheKey, callback);
            }
        });
    }

    private static <T> void deliver(Context context, String body, String cacheKey, ResponseCallback<T> callback) {
        SimpleResponse<T> result;
        try {
            // Parsing runs on the calling thread, which is the OkHttp thread for network replies.
            // The built type makes getData return the callback's bean type, for example
            // List<MachineTypeBean.DataBean> for getMechineInfo.
            result = JSON.parseObject(body, new ParameterizedTypeImpl(new Type[]{beanType(callback)}, null, SimpleResponse.class));
        } catch (RuntimeException e) {
            // Malformed JSON reaches callBackWhenFail with the parser's message.
            fail(callback, e.getMessage());
            return;
        }
        if (result == null) {
            fail(callback, "");
            return;
        }
        // Only replies the server marks successful are cached, so a later fallback never replays
        // an error reply.
        if (cacheKey != null && result.isSuccess()) {
            TemplateCache2.saveTemplate(body, cacheKey);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // -6: the session ended; ErrorCodeToaster signs out and offers a restart.
            if ("-6".equals(result.getCode()) && context instanceof Activity) {
                ErrorCodeToaster.show(context, result.getCode(), result.getDesc());
            }
            // Server-side errors still arrive here as parsed responses; callers check isSuccess,
            // as getMechineInfo does.
            callback.callBackWhenSuccess(result);
        });
    }

    private static Type beanType(ResponseCallback<?> callback) {
        try {
            Type type = callback.getBeanType();
            // A TypeVariable means the callback's type argument was left generic; Object.class
            // then leaves the data as fastjson's generic JSON objects.
            return type instanceof TypeVariable ? Object.class : type;
        } catch (ClassCastException e) {
            // A raw ResponseCallback names no bean type.
            return Object.class;
        }
    }

    private static void fail(ResponseCallback<?> callback, String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.callBackWhenFail(message));
    }
}
