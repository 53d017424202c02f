/*
 * Covers the home screen's recently printed list. The printed helper stores labels in the print
 * history the way printing does, and the test then builds MainActivity and checks the order of the
 * list. It also checks that tapping a row opens the details screen as history, and that a history
 * entry stays listed and manageable after a switch to the wire mark theme. Rows are read with
 * TemplateSelectFragmentTest.names, so every item must be a TemplateGet.DataBean.
 */
package com.telrovex.app.module.home.fragment;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.edit.newlabel.Util;
import com.telrovex.app.module.history.fragment.TemplateSelectFragmentTest;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /** Keeps a label and its picture in the print history, as printing does. */
    static void printed(String name, String id, int count) throws InterruptedException {
        Label label = new Label(name, 50, 30);
        label.LabelId = id;
        Util.saveLabel(BitmapUtils2.bitmapToBase64(Bitmap.createBitmap(count, 1, Bitmap.Config.ARGB_8888)), label, "", 1, null);
        await(() -> TemplateCache.getHistoryTemplateDataList().size() == count);
    }

    @Test
    public void recentlyPrintedListsNewestFirstAndReopensTheLabel() throws InterruptedException {
        TemplateSelectFragmentTest.goOnline(1);
        printed("shelf", "h1", 1);
        Thread.sleep(1100); // print times are kept to the second
        printed("drawer", "h2", 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recent = main.findViewById(R.id.rv_recently_printed);
        // drawer was saved about a second after shelf, so it comes first.
        await(() -> TemplateSelectFragmentTest.names(recent).equals(List.of("drawer", "shelf")));

        TemplateSelectFragmentTest.tapRow(main.getWindow().getDecorView(), R.id.rv_recently_printed, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        // actionType 2 marks a label opened from history, unlike the 1 that a public template
        // gets.
        assertEquals(2, details.getIntExtra("actionType", -1));
        TemplateDetailsActivity opened = Robolectric.buildActivity(TemplateDetailsActivity.class, details).setup().get();
        assertEquals("drawer", ((TextView) opened.findViewById(R.id.tv_template_name)).getText().toString());
    }

    @Test
    public void aLabelPrintedBeforeSwitchingToAWireMarkPrinterIsStillListedAndManaged() throws InterruptedException {
        TemplateSelectFragmentTest.goOnline(1);
        // The expected total is read from the current history plus one, so the wait holds however
        // many entries already exist.
        printed("jar", "h3", TemplateCache.getHistoryTemplateDataList().size() + 1);
        // The theme changes only after the label is saved, as when a different printer is chosen
        // after printing.
        PrinterPreferences.setTheme(R.style.WireMarkMachineTheme);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recent = main.findViewById(R.id.rv_recently_printed);
        await(() -> TemplateSelectFragmentTest.names(recent).contains("jar"));
        // The management view is added as the last child of the window's decor view, so its list
        // is looked up there after the main looper has run the click's work.
        main.findViewById(R.id.tvManagement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        RecyclerView managed = decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.rv_recycler_view);
        await(() -> TemplateSelectFragmentTest.names(managed).contains("jar"));
    }
}
