/*
 * Checks the series choice and the home tabs. Picking the first series stores series id 1 together
 * with AppTheme and opens MainActivity, and after that the splash goes straight to MainActivity as
 * well. On the home screen, each tab button moves the ViewPager to its page and resumes that
 * page's fragment. Each test starts online, with the agreement stored and series 0 set.
 */
package com.telrovex.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.home.SplashActivity;
import com.telrovex.app.module.home.activity.SelectSeriesActivity2;
import com.telrovex.app.module.home.adapter.HomeViewPager;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void agreedAndOnline() {
        // Gives the active network the internet and validated capabilities, so code that checks
        // connectivity sees the device as online.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        PrinterPreferences.sp.edit().clear().commit();
        PrinterPreferences.setSeries(0);
        PrinterPreferences.setUserAgree(1);
    }

    /**
     * A local version of await. It first idles the looper once so pending main-thread work runs
     * before polling begins. Then it checks up to 1000 times, with a 20 ms real sleep and 100 ms
     * of looper time each round, and fails if the condition is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next tap
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pickingASeriesStoresItAndOpensMain() throws InterruptedException {
        SelectSeriesActivity2 select = Robolectric.buildActivity(SelectSeriesActivity2.class).setup().get();
        RecyclerView list = select.findViewById(R.id.select_series_rv);
        // The series list fills in after loading, so the test waits for rows before tapping the
        // first one.
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();

        // The first row is series id 1, and choosing it stores AppTheme as the theme.
        assertEquals(1, PrinterPreferences.getSeriesId());
        assertEquals(R.style.AppTheme, PrinterPreferences.getTheme());
        Intent main = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // With a series stored and the agreement given, the splash finishes and opens MainActivity
        // instead of the series choice.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchPages() {
        PrinterPreferences.setSeries(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_view_pager);
        // The tappable tabs are the children of the tab layout's first child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_tab_layout)).getChildAt(0);
        // Tabs are visited in the order 2, 1, 0, so each tap after the first changes the page.
        for (int tab : new int[]{2, 1, 0}) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            // The adapter's fragment for that position must be resumed, not only selected in the
            // pager.
            assertTrue(((HomeViewPager) pager.getAdapter()).getItem(tab).isResumed());
        }
    }
}
