/*
 * Checks that choosing the tube series on the series picker saves that series and switches the app
 * to the wire mark theme. The network is marked as validated in the same way as
 * TemplateSelectFragmentTest.goOnline, but no agreement or series is set. Each adapter item is a
 * list of ModelBase, and tubeRow finds the row by the series of its first entry. The rows load
 * asynchronously, so the test advances the main looper while it waits, then scrolls to the row and
 * taps it.
 */
package com.telrovex.app.module.home.activity;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.TestSupport;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectSeriesActivity2Test {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /**
     * Returns -1 when no row belongs to the tube series. Each item is cast to List<ModelBase> and
     * only its first entry is checked, so an empty row would throw IndexOutOfBoundsException.
     */
    private static int tubeRow(BaseQuickAdapter<?, ?> adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((List<ModelBase>) adapter.getData().get(i)).get(0).getSeriesId() == PrinterPreferences.tube_series) return i;
        }
        return -1;
    }

    @Test
    public void pickingTheTubeSeriesGivesTheWireMarkTheme() throws InterruptedException {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        SelectSeriesActivity2 select = Robolectric.buildActivity(SelectSeriesActivity2.class).setup().get();
        RecyclerView list = select.findViewById(R.id.select_series_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> {
            // Each poll moves the main looper's clock ahead by 200 ms, so delayed main-thread work
            // runs between checks; await alone would not advance that clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return tubeRow(adapter) >= 0;
        });
        int tube = tubeRow(adapter);
        // Scrolling first brings the tube row into the laid-out range before the tap. The
        // TestSupport.tapRow used here takes the list itself, unlike
        // TemplateSelectFragmentTest.tapRow, which takes a root view and a list id.
        list.scrollToPosition(tube);
        TestSupport.tapRow(list, tube, 0);

        // The tap stores the series id and the matching theme in the preferences.
        assertEquals(PrinterPreferences.tube_series, PrinterPreferences.getSeriesId());
        assertEquals(R.style.WireMarkMachineTheme, PrinterPreferences.getTheme());
    }
}
