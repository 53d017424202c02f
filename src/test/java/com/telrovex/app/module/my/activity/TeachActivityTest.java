/*
 * Loads the help video list from ApiServer while signed out, then follows a tap into
 * WebViewActivity. It checks the title passed in the intent and the URL the web view loads, which
 * is ApiClient.fileUrl followed by the file's path.
 */
package com.telrovex.app.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.home.activity.WebViewActivity;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void helpListsVideosAndOpensOneInTheWebView() throws InterruptedException {
        // The list is requested with no session, and only machine_id is stored beforehand.
        PrinterPreferences.clearLoginStatus();
        PrinterPreferences.setString("machine_id", "1");
        TeachActivity teach = Robolectric.buildActivity(TeachActivity.class).setup().get();
        RecyclerView videos = teach.findViewById(R.id.rv_recycler_view);
        // Polls up to 1000 times with a 20 ms sleep, about 20 seconds in all. The adapter may
        // still be null until the response arrives, and idle() runs the update posted to the main
        // looper.
        for (int i = 0; i < 1000 && (videos.getAdapter() == null || videos.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, videos.getAdapter().getItemCount());

        // Layout creates the row view that is clicked next.
        videos.measure(0, 0);
        videos.layout(0, 0, 1000, 2000);
        videos.getChildAt(0).performClick();
        Intent open = shadowOf(teach).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Getting started", open.getStringExtra("title"));

        WebViewActivity player = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        String url = shadowOf((WebView) player.findViewById(R.id.wv_WebView)).getLastLoadedUrl();
        // The loaded URL is fileUrl directly followed by the relative path files/video/start.mp4.
        assertEquals(ApiClient.fileUrl + "files/video/start.mp4", url);
    }
}
