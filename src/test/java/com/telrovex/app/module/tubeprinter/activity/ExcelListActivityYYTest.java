/*
 * Walks the tube printer's Excel list screen through importing a local sheet that holds only a
 * header row. The import is refused with a toast while the screen stays open. A fresh list screen
 * then shows the one upload for this user and deletes it. The signed-in user is cleared at the
 * end, so later tests start signed out.
 */
package com.telrovex.app.module.tubeprinter.activity;

import static com.telrovex.app.TestSupport.await;
import static com.telrovex.app.TestSupport.tapRow;
import static com.telrovex.app.TestSupport.writeXls;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.TestSupport;
import com.telrovex.app.module.edit.activity.LocalExcelFileActivity;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ExcelListActivityYYTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void aFileOfOneRowIsRefusedAndTheUploadIsListedAndDeleted() throws Exception {
        String userId = TestSupport.signIn("13700137013");
        // The sheet has a single row, Name and Code, so there is no data under the header.
        File one = writeXls(new File(Environment.getExternalStorageDirectory(), "one.xls"),
                Collections.singletonList(Arrays.asList("Name", "Code")));
        ExcelListActivityYY list = Robolectric.buildActivity(ExcelListActivityYY.class).setup().get();
        list.findViewById(R.id.btn_search_local_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.local_excel_file).performClick();
        // Stands for the local file chooser's reply, giving the name and path it would return for
        // the written file.
        shadowOf(list).receiveResult(TestSupport.started(list, LocalExcelFileActivity.class).intent, Activity.RESULT_OK,
                new Intent().putExtra("name", "one.xls").putExtra("path", one.getPath()));
        await(() -> list.getString(R.string.excel_import_fail_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.isFinishing());

        // A second list screen loads the uploads from the stub server; exactly one is expected for
        // this user.
        ExcelListActivityYY again = Robolectric.buildActivity(ExcelListActivityYY.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 1);
        again.findViewById(R.id.tv_break_settings).performClick();
        tapRow(rows, 0, R.id.btn_delete);
        // The delete counts only once both the server's list for the user and the adapter are
        // empty.
        await(() -> ApiServer.get().excelsOf(userId).isEmpty() && rows.getAdapter().getItemCount() == 0);
        PrinterPreferences.clearLoginStatus();
    }
}
