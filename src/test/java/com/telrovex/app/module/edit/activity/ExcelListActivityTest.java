/*
 * Tests the spreadsheet list screen against ApiServer. A local .xls picked through
 * LocalExcelFileActivity is uploaded for the signed-in user, read into
 * TemplateAttributeActivity.excelDataSource and returned by name. The same file then appears in
 * the list from the server, is read again on a tap and is deleted in manage mode. Two tests open
 * an .xls through ImportExcelActivity the way another app would, and check that its rows reach
 * only the label it was opened for. A last test checks that a signed-out tap leads to
 * LoginActivity. Each started activity is built from its recorded intent, and its result is handed
 * back with receiveResult.
 */
package com.telrovex.app.module.edit.activity;

import static com.telrovex.app.TestSupport.await;
import static com.telrovex.app.TestSupport.tapRow;
import static com.telrovex.app.TestSupport.writeXls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.module.login.activity.LoginActivity;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExcelListActivityTest {
    /**
     * A header row followed by two data rows. Every read is compared with this exact list, header
     * included.
     */
    private static final List<List<String>> ROWS = Arrays.asList(Arrays.asList("Name", "Code"),
            Arrays.asList("Cable A", "001"), Arrays.asList("Cable B", "002"));

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /**
     * Opens the list with the extra type 1. The test that opens a file from another app builds the
     * list without it.
     */
    private static ExcelListActivity open() {
        return Robolectric.buildActivity(ExcelListActivity.class, new Intent().putExtra("type", 1)).setup().get();
    }

    /**
     * Each screen here shows its rows in rv_recycler_view, so one lookup serves all of them.
     */
    private static RecyclerView rows(android.app.Activity activity) {
        return activity.findViewById(R.id.rv_recycler_view);
    }

    @Test
    public void aLocalFileIsUploadedListedReadAndDeleted() throws Exception {
        String userId = TestSupport.signIn("13700137012");
        // The file is written under Download on external storage, where the local file screen must
        // find exactly one spreadsheet.
        writeXls(new File(Environment.getExternalStorageDirectory(), "Download/cables.xls"), ROWS);
        // MANAGE_EXTERNAL_STORAGE gives broad file access, so the list can read files outside its
        // own folders.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        ExcelListActivity list = open();
        list.findViewById(R.id.btn_search_local_files).performClick();
        // The idle lets the search button's work finish before local_excel_file is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.local_excel_file).performClick();
        // started returns the recorded for-result launch. Its intent is used both to build
        // LocalExcelFileActivity and to match the result when it is handed back.
        ShadowActivity.IntentForResult local = TestSupport.started(list, LocalExcelFileActivity.class);
        LocalExcelFileActivity files = Robolectric.buildActivity(LocalExcelFileActivity.class, local.intent).setup().get();
        await(() -> rows(files).getAdapter().getItemCount() == 1);
        // Tapping the only file sets the local screen's result. receiveResult then hands that
        // result to the list, as onActivityResult would.
        tapRow(rows(files), 0, 0);
        shadowOf(list).receiveResult(local.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        // The upload and the read run off the main thread, so the test polls until the list is
        // finishing.
        await(list::isFinishing);
        assertEquals("cables.xls", shadowOf(list).getResultIntent().getStringExtra("name"));
        // The rows read back must equal ROWS, header included, and the server must now hold one
        // spreadsheet for this user.
        assertEquals(ROWS, TemplateAttributeActivity.excelDataSource);
        assertEquals(1, ApiServer.get().excelsOf(userId).size());

        // Listed from the server next time: a tap reads its rows, manage mode deletes it.
        TemplateAttributeActivity.excelDataSource.clear();
        // The clear above makes the next assert prove that the rows were read again from the
        // server copy, not left over from the upload.
        ExcelListActivity again = open();
        // A fresh list loads from the server, and its one row is the uploaded file.
        await(() -> rows(again).getAdapter().getItemCount() == 1);
        tapRow(rows(again), 0, 0);
        await(again::isFinishing);
        assertEquals(ROWS, TemplateAttributeActivity.excelDataSource);

        ExcelListActivity manage = open();
        await(() -> rows(manage).getAdapter().getItemCount() == 1);
        // tv_break_settings switches the list to manage mode, where each row shows btn_delete.
        manage.findViewById(R.id.tv_break_settings).performClick();
        tapRow(rows(manage), 0, R.id.btn_delete);
        // The delete must reach both the server and the adapter.
        await(() -> ApiServer.get().excelsOf(userId).isEmpty() && rows(manage).getAdapter().getItemCount() == 0);
        PrinterPreferences.clearLoginStatus();
    }

    @Test
    public void aFileOpenedFromAnotherAppIsReadIntoTheOpenLabel() throws Exception {
        // writeXls returns the file it wrote, so that file's Uri can go into the view intent.
        File xls = writeXls(new File(Environment.getExternalStorageDirectory(), "Download/shared.xls"), ROWS);
        // An editor is opened first, so DrawArea.labelView holds a label for the rows to land in.
        TestSupport.openIndustryEditor();
        // The list is built without extras and left open. Opening a file must then finish it, with
        // the file's name as its result.
        ExcelListActivity list = Robolectric.buildActivity(ExcelListActivity.class).setup().get();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(xls), "application/vnd.ms-excel");
        // For a view intent with the ms-excel type, the package manager must resolve to
        // ImportExcelActivity.
        assertEquals(ImportExcelActivity.class.getName(), list.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ImportExcelActivity opened = Robolectric.buildActivity(ImportExcelActivity.class, view).setup().get();
        // ImportExcelActivity finishes during its own setup. Its work reaches both the open list
        // and the label.
        assertTrue(opened.isFinishing());
        await(list::isFinishing);
        assertEquals("shared.xls", shadowOf(list).getResultIntent().getStringExtra("name"));
        assertEquals(ROWS, DrawArea.labelView.getLabel().excelDataSource);
    }

    @Test
    public void aFileOpenedWithNoListOpenFillsOnlyTheLabelItWasOpenedFor() throws Exception {
        File xls = writeXls(new File(Environment.getExternalStorageDirectory(), "Download/opened.xls"), ROWS);
        TestSupport.openIndustryEditor();
        // The home takes the file and offers a label for it, which the user leaves for now.
        ImportExcelActivity opened = Robolectric.buildActivity(ImportExcelActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(xls), "application/vnd.ms-excel")).setup().get();
        // With no list open, ImportExcelActivity starts MainActivity, which then starts
        // TemplateAttributeActivity. That intent is kept for later, without building the screen
        // yet.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, TestSupport.started(opened, MainActivity.class).intent).setup().get();
        Intent offered = TestSupport.started(home, TemplateAttributeActivity.class).intent;

        // A label made next from the label size screen has no rows.
        TestSupport.openIndustryEditor();
        // latest is null if no dialog was shown; otherwise the wait lasts until that dialog is no
        // longer showing.
        Dialog latest = ShadowDialog.getLatestDialog();
        await(() -> latest == null || !latest.isShowing());
        // A label opened from the size screen must have no rows from the pending file.
        assertEquals(List.of(), DrawArea.labelView.getLabel().excelDataSource);

        // The label offered for the file has its rows.
        TemplateAttributeActivity attributes = Robolectric.buildActivity(TemplateAttributeActivity.class, offered).setup().get();
        ((EditText) attributes.findViewById(R.id.et_template_width)).setText("50");
        ((EditText) attributes.findViewById(R.id.et_template_height)).setText("30");
        // Width 50 and height 30 are entered before confirming, and sure then starts NewActivity
        // for that label.
        attributes.findViewById(R.id.btn_sure).performClick();
        // Window focus is delivered on purpose, because Robolectric's setup alone does not give
        // the window focus.
        Robolectric.buildActivity(NewActivity.class, TestSupport.started(attributes, NewActivity.class).intent).setup().windowFocusChanged(true);
        // Only the label made from the offered intent ends up with the file's rows.
        await(() -> ROWS.equals(DrawArea.labelView.getLabel().excelDataSource));
    }

    @Test
    public void signedOutTheListOffersTheLoginScreen() {
        PrinterPreferences.clearLoginStatus();
        ExcelListActivity list = open();
        // Signed out, the first row must start LoginActivity instead of opening a file.
        tapRow(rows(list), 0, 0);
        assertNotNull(TestSupport.started(list, LoginActivity.class));
    }
}
