/*
 * Drives the label editor's logo sheet against ApiServer. The sheet's ViewPager holds three tabs,
 * and the public tab narrows its logos when a category is tapped. An album picture uploaded from
 * the sheet appears in the signed-in user's logo list on the server and in the first tab. Picking
 * that logo adds a logo element to the label, and manage mode deletes it on both sides. A second
 * test closes and reopens the sheet to check the tabs are built again. Each test ends by clearing
 * the login status that signIn set.
 */
package com.telrovex.app.dialog;

import static com.telrovex.app.TestSupport.await;
import static com.telrovex.app.TestSupport.pickAndCrop;
import static com.telrovex.app.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.fragment.MyLogoListFragment;
import com.telrovex.app.module.edit.fragment.PublicLogoListFragment;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv.core.LogoIndustryElement;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelectLogoDialogTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /**
     * Advances the paused main looper by 300 ms and runs every task due in that time, so delayed
     * work such as showing a dialog or re-enabling clicks has happened before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void logosListedByCategoryUploadedPickedAndDeleted() throws Exception {
        // The returned user id is the key for every later server-side check, such as
        // logosOf(userId).
        String userId = TestSupport.signIn("13700137010");
        NewActivity editor = TestSupport.openIndustryEditor();
        editor.findViewById(R.id.btnLogo).performClick();
        ViewPager pager = editor.findViewById(R.id.vpViewPager);
        // The adapter is set only after the sheet has loaded, so the test polls until it exists
        // and reports its three pages.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // getItem(1) is the second tab. Its first load must hold two logos, with the one named
        // Warning first.
        PublicLogoListFragment signs = (PublicLogoListFragment) tabs.getItem(1);
        await(() -> signs.logoAdapter.getData().size() == 2);
        assertEquals("Warning", signs.logoAdapter.getItem(0).getLogo_name());
        // Taps the second row of the category list. After that the public list must narrow to the
        // single logo named Right.
        tapRow(signs.getView().findViewById(R.id.rvLogoTwoClass), 1, 0);
        await(() -> signs.logoAdapter.getData().size() == 1 && "Right".equals(signs.logoAdapter.getItem(0).getLogo_name()));

        // Upload a picture from the album as one of my logos.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.findViewById(R.id.btn_upload).performClick();
        idle();
        // The latest dialog is the source chooser that the upload button opened. The idle before
        // this line lets that dialog be shown first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        idle();
        // pickAndCrop feeds a generated picture through the album pick and crop results. The
        // upload runs asynchronously, so the server is polled rather than read at once.
        pickAndCrop(editor, TestSupport.textPicture("LOGO"));
        await(() -> ApiServer.get().logosOf(userId).size() == 1);
        // The stored logo_image path must resolve to a file the server actually received, not only
        // to a record.
        assertNotNull(ApiServer.get().file(ApiServer.get().logosOf(userId).get(0).getString("logo_image")));
        // Tab 0 is the user's own list. It has to reload after the upload before it shows the one
        // logo.
        MyLogoListFragment mine = (MyLogoListFragment) tabs.getItem(0);
        await(() -> mine.myLogoAdapter.getData().size() == 1);

        // Picking it puts a logo element on the label.
        tapRow(mine.getView().findViewById(R.id.recycler_view), 0, 0);
        // DrawArea.labelView is static, so the editor's current label is read directly instead of
        // through the activity.
        await(() -> DrawArea.labelView.getLabel().elements.size() == 1);
        assertTrue(DrawArea.labelView.getLabel().elements.get(0) instanceof LogoIndustryElement);

        // Manage mode shows the delete buttons; deleting removes it on the server.
        editor.findViewById(R.id.myLogoManage).performClick();
        // In manage mode, row 0's iv_delete_logo is tapped to delete the only logo.
        tapRow(mine.getView().findViewById(R.id.recycler_view), 0, R.id.iv_delete_logo);
        await(() -> ApiServer.get().logosOf(userId).isEmpty());
        // Both the server list and the tab's adapter must end up empty; checking only one would
        // miss a delete that reached only the server or only the screen.
        await(() -> mine.myLogoAdapter.getData().isEmpty());
        PrinterPreferences.clearLoginStatus();
    }

    @Test
    public void aSecondSheetOfTheEditorShowsItsOwnTabs() throws Exception {
        TestSupport.signIn("13700137011");
        NewActivity editor = TestSupport.openIndustryEditor();
        editor.findViewById(R.id.btnLogo).performClick();
        // Waits only until the pager view exists before closing, so the first sheet is shut while
        // its loads may still be running.
        await(() -> editor.findViewById(R.id.vpViewPager) != null);
        // ivCloseWindow closes the sheet, and the idle lets the close finish before btnLogo opens
        // a new one.
        editor.findViewById(R.id.ivCloseWindow).performClick();
        idle();
        editor.findViewById(R.id.btnLogo).performClick();
        ViewPager pager = editor.findViewById(R.id.vpViewPager);
        // The reopened pager must again report three pages, which shows its tabs were built for
        // the new sheet.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        PublicLogoListFragment signs = (PublicLogoListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // getView is checked first, because the fragment returned by getItem may not have a view
        // yet.
        await(() -> signs.getView() != null && signs.logoAdapter.getData().size() == 2);
        // The test asserts nothing after this tap. Manage mode on the reopened sheet only has to
        // run without throwing.
        editor.findViewById(R.id.myLogoManage).performClick();
        PrinterPreferences.clearLoginStatus();
    }
}
