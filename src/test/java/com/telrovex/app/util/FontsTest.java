/*
 * Exercises font download and selection in three places: the font management screen opened from
 * MyFragment, the editor's font picker, and an opened template that names a font not yet on the
 * device. Each test runs against ApiServer with the shadow connectivity manager reporting a
 * validated internet network. PrinterPreferences is cleared first, so no earlier used or recent
 * font carries over. Lists fill in the background, so tests wait on the adapters' data before
 * tapping rows. They then compare the downloaded bytes, the stored font name and the text
 * element's family and typeface.
 */
package com.telrovex.app.util;

import static com.telrovex.app.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.my.activity.FontManagementActivity;
import com.telrovex.app.module.my.adapter.TeachFragmentAdapter;
import com.telrovex.app.module.my.fragment.FontLanguageFragment;
import com.telrovex.app.module.my.fragment.MyFragment;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {
    /** The file the server stand-in serves for the seed's "DejaVu Sans". */
    private static final String SERVED = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void online() {
        // Both capabilities are set on the active network, so a check for a usable internet
        // connection passes under Robolectric.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // commit rather than apply, so the cleared preferences are written before the test body
        // runs.
        PrinterPreferences.sp.edit().clear().commit();
    }

    @After
    public void runPosted() {
        // Runs tasks still queued on the main looper, so they finish inside this test instead of
        // running during the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The font screen as the my tab opens it. */
    private static ActivityController<FontManagementActivity> openFontScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        // Cleared so that the next started activity read below is the one this click launches.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        host.findViewById(R.id.tv_font).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The screen is built from the intent the tab produced, so whatever MyFragment put in it
        // reaches FontManagementActivity.
        return Robolectric.buildActivity(FontManagementActivity.class, intent).setup();
    }

    private static FontLanguageFragment page(ActivityController<FontManagementActivity> screen, int position) {
        ViewPager pager = screen.get().findViewById(R.id.vp_view_pager);
        // The page is selected and the looper idled so its fragment is attached before the test
        // reads its adapter and view.
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (FontLanguageFragment) ((TeachFragmentAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void fontScreenDownloadsAFontPicksItAndKeepsItAmongTheRecent() throws Exception {
        ActivityController<FontManagementActivity> screen = openFontScreen();
        FontLanguageFragment english = page(screen, 2);
        // The list fills from the server; the test waits for all three entries before checking the
        // first by name.
        await(() -> english.adapter.getData().size() == 3);
        assertEquals("DejaVu Sans", english.adapter.getData().get(0).getName());

        // Taps the row's download1 view rather than the row itself; isExists turning true is the
        // signal that the file is in place.
        TestSupport.tapRow(english.getView().findViewById(R.id.rv_recycler_view), 0, R.id.download1);
        await(() -> english.adapter.getData().get(0).isExists());
        File file = new File(FontDownloader.getFontPath(), "DejaVu Sans.ttf");
        // The saved file must match the served one byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get(SERVED)), Files.readAllBytes(file.toPath()));

        // Passing 0 instead of download1 taps the row as a whole, which makes this the used font.
        TestSupport.tapRow(english.getView().findViewById(R.id.rv_recycler_view), 0, 0);
        assertEquals("DejaVu Sans", PrinterPreferences.getFontUsedName());
        screen.pause().stop();
        // A freshly opened screen still lists the pick among recent fonts, which shows the list
        // outlives the first screen.
        ActivityController<FontManagementActivity> again = openFontScreen();
        FontLanguageFragment recent = page(again, 0);
        assertEquals(1, recent.adapter.getData().size());
        assertEquals("DejaVu Sans", recent.adapter.getData().get(0).getName());
        again.pause().stop();
    }

    @Test
    public void aFontPickedOnTheFontScreenShowsOnRecentlyUsedWhenTurningBack() throws Exception {
        ActivityController<FontManagementActivity> screen = openFontScreen();
        FontLanguageFragment english = page(screen, 2);
        await(() -> english.adapter.getData().size() == 3);
        RecyclerView list = english.getView().findViewById(R.id.rv_recycler_view);
        TestSupport.tapRow(list, 1, R.id.download1);
        await(() -> english.adapter.getData().get(1).isExists());
        TestSupport.tapRow(list, 1, 0);

        // Going back to position 0 on the same screen must already show the pick first, without
        // reopening it.
        FontLanguageFragment recent = page(screen, 0);
        assertEquals("DejaVu Serif", recent.adapter.getData().get(0).getName());
        screen.pause().stop();
    }

    @Test
    public void aFontDownloadedInTheEditorsFontPickerIsUsedForTheTextElement() throws InterruptedException {
        NewActivity editor = TestSupport.openIndustryEditor();
        editor.findViewById(R.id.btnText).performClick();
        editor.getBinding().layoutTextAttribute.elementFont.tvFont.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = editor.findViewById(R.id.viewPagerFontManager);
        // The page of the app's language (English) comes right after the recent fonts.
        FontLanguageFragment english = (FontLanguageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        await(() -> english.adapter.getData().size() == 3);
        RecyclerView list = english.getView().findViewById(R.id.rv_recycler_view);
        TestSupport.tapRow(list, 1, R.id.download1);
        await(() -> english.adapter.getData().get(1).isExists());
        TestSupport.tapRow(list, 1, 0);

        // The first element is the text that btnText added, and the picked font is expected on it.
        Element text = DrawArea.labelView.getLabel().elements.get(0);
        assertEquals("DejaVu Serif", text.familyName);
        // A typeface other than the default shows that the downloaded file was loaded, not just
        // that the name was stored.
        assertNotSame(FontDownloader.getDefaultTypeface(), text.typeface);
    }

    @Test
    public void missingFontsOfAnOpenedTemplateAreOfferedAndDownloaded() throws InterruptedException {
        TestSupport.openIndustryEditor();
        // The content field is a JSON string embedded in JSON, which is why it is escaped twice.
        // Its one text element asks for DejaVu Sans Mono.
        TemplateDetailsActivity.templateData = "{\"template_id\":\"90\",\"template_name\":\"Jar\",\"width\":\"40\",\"height\":\"30\","
                + "\"content\":\"[{\\\"type\\\":1,\\\"_content\\\":\\\"Tea\\\",\\\"familyName\\\":\\\"DejaVu Sans Mono\\\","
                + "\\\"left\\\":1.0,\\\"top\\\":1.0,\\\"width\\\":20.0,\\\"height\\\":6.0,\\\"fontIndex\\\":14.0}]\"}";
        TemplateDetailsActivity details = Robolectric.buildActivity(TemplateDetailsActivity.class).setup().get();
        details.findViewById(R.id.btn_edit).performClick();
        // The new editor is given window focus explicitly, and the test then waits for a dialog
        // that has a confirm button.
        Robolectric.buildActivity(NewActivity.class, shadowOf(details).getNextStartedActivity()).setup().windowFocusChanged(true);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        // Confirming starts the download. The success toast, the closed dialog and a non-empty
        // file then show that it finished.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        String done = RuntimeEnvironment.getApplication().getString(R.string.template_font_downloaded_successfully);
        await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(FontDownloader.getFontPath(), "DejaVu Sans Mono.ttf").length() > 0);
        Element text = DrawArea.labelView.getLabel().elements.get(0);
        assertEquals("DejaVu Sans Mono", text.familyName);
        assertNotSame(FontDownloader.getDefaultTypeface(), text.typeface);
    }
}
