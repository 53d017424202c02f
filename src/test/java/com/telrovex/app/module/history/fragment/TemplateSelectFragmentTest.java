/*
 * Runs the template tab of the main screen against a local API server that is started once for the
 * class. Before each test, goOnline marks the network as validated, records the privacy agreement,
 * runs the app's post-agreement setup and picks a printer series. templateTab then builds
 * MainActivity and switches to the second tab. The static helpers are shared with other test
 * classes: names reads the template names from any list backed by a BaseQuickAdapter, and tapRow
 * waits for a row to be bound, clicks it and drains the main looper. Results come from the server
 * asynchronously, so lists are checked through await rather than read once.
 */
package com.telrovex.app.module.history.fragment;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateSelectFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Runs before any test of the class, so the screens' requests have a server to answer
        // them.
        ApiServer.start();
    }

    @Before
    public void online() {
        // Series 1 is the default for every test here; homeIndustryTemplatesListEachTemplateOnce
        // calls goOnline again with another series, which overrides it.
        goOnline(1);
    }

    /** A validated network, the privacy terms agreed and the printer series chosen. */
    public static void goOnline(int series) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A fresh capability set with both INTERNET and VALIDATED is attached to the active
        // network, so the app's connectivity checks see a working connection.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The agreement is stored before initAfterUserAgree runs, so the preference already holds
        // the agreed value during that setup.
        PrinterPreferences.setUserAgree(1);
        ((PrintApplication) RuntimeEnvironment.getApplication()).initAfterUserAgree();
        PrinterPreferences.setSeries(series);
    }

    /** The main screen on the template tab. */
    public static MainActivity templateTab() throws InterruptedException {
        // setup() takes the activity through create, start and resume. The tab strip's child at
        // index 1 is the second tab, and clicking it switches the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        // The template list exists only once the tab's fragment has been inflated, so the helper
        // waits for it instead of returning at once.
        await(() -> main.findViewById(R.id.rvTemplate) != null);
        return main;
    }

    /**
     * Every adapter item is cast to TemplateGet.DataBean, so any other item type throws
     * ClassCastException. An empty adapter gives an empty list, and the order follows the
     * adapter's data.
     */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object t : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((TemplateGet.DataBean) t).getTemplate_name());
        }
        return names;
    }

    public static void tapRow(View root, int listId, int position) throws InterruptedException {
        // A view holder exists only after the RecyclerView has laid out that adapter position, so
        // the helper waits for it. The list is looked up again on each poll.
        await(() -> ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position) != null);
        ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper runs the work the click posted before the caller goes on to its
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publicTemplatesFollowTheChosenCategory() throws InterruptedException {
        MainActivity main = templateTab();
        RecyclerView list = main.findViewById(R.id.rvTemplate);
        // With series 1 the server's unfiltered list holds these two templates, in this order.
        await(() -> names(list).equals(Arrays.asList("Office folder", "Storage box")));

        // The first category of the list, then its second leaf.
        main.findViewById(R.id.allCategories).performClick();
        // The category rows are looked up from the window's decor view rather than from the
        // fragment's own layout.
        View decor = main.getWindow().getDecorView();
        // Row 1 is tapped next, so the wait goes on until there are at least two rows.
        await(() -> ((RecyclerView) decor.findViewById(R.id.rvTemplateOneClass)).getAdapter().getItemCount() > 1);
        tapRow(decor, R.id.rvTemplateOneClass, 1);
        tapRow(decor, R.id.rvTemplateTwoClass, 2);
        // The chosen leaf narrows the list from two templates to one, and the header then shows
        // that leaf's name.
        await(() -> names(list).equals(Arrays.asList("Storage box")));
        assertEquals("Storage", ((TextView) main.findViewById(R.id.tvAllCategories)).getText().toString());
    }

    @Test
    public void publicTemplatesFollowTheChosenSize() throws InterruptedException {
        MainActivity main = templateTab();
        RecyclerView list = main.findViewById(R.id.rvTemplate);
        await(() -> names(list).equals(Arrays.asList("Office folder", "Storage box")));

        // The first preset size, 40x30, then OK.
        main.findViewById(R.id.allSizes).performClick();
        View decor = main.getWindow().getDecorView();
        await(() -> decor.findViewById(R.id.rvSizeAttribute) != null);
        // The click goes to btnSizeAttribute inside the row, not to the row itself. The size takes
        // effect only once btnOk is pressed.
        await(() -> ((RecyclerView) decor.findViewById(R.id.rvSizeAttribute)).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) decor.findViewById(R.id.rvSizeAttribute)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.btnSizeAttribute).performClick();
        decor.findViewById(R.id.btnOk).performClick();
        // The 40x30 filter keeps only Office folder, and the size header shows the chosen size.
        await(() -> names(list).equals(Arrays.asList("Office folder")));
        assertEquals("40x30", ((TextView) main.findViewById(R.id.tvAllSizes)).getText().toString());
    }

    @Test
    public void homeIndustryTemplatesListEachTemplateOnce() throws InterruptedException {
        // This test uses the q1 series and Q1Theme. With that theme, rvTemplate is present on the
        // home screen as soon as it is built, so no tab switch is made.
        goOnline(PrinterPreferences.q1_series);
        PrinterPreferences.setTheme(R.style.Q1Theme);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvTemplate);
        await(() -> names(list).equals(Arrays.asList("Spice jar")));

        main.findViewById(R.id.linearLayout_industry_templates).performClick();
        // The industry templates click shows a loading dialog. The test waits for it to close and
        // then checks that the reload left Spice jar listed only once, not appended a second time.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals(Arrays.asList("Spice jar"), names(list));
    }
}
