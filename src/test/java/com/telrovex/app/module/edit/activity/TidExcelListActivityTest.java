/*
 * Writes one RFID tag record to an Excel file through ExcelExporter and reads it back with jxl to
 * check the header row and the data row. It then opens the TID file list, checks that a row opens
 * the file in an Excel viewer and that the row's delete button removes both the file and the row.
 * The file found by getTemplateDataList is the one the list screen shows and deletes, so the
 * export must finish before the list activity is built.
 */
package com.telrovex.app.module.edit.activity;

import static com.telrovex.app.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.edit.bean.RfidTidBean;
import com.telrovex.app.util.ExcelExporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class TidExcelListActivityTest {

    @Test
    public void exportedTagIdsReadBackAndTheFileIsListedOpenedAndDeleted() throws Exception {
        // As PrintActivity exports the tags read while printing.
        RfidTidBean tag = new RfidTidBean();
        // The file name below is this time string followed by ".xls", matching how tags are
        // exported at print time.
        tag.setTime("2024-01-02 10:00:00");
        tag.setSerialNumber("E2801170000002");
        tag.setRecord("Shelf 12");
        tag.setAtqa("0044");
        tag.setSize("8");
        String name = "2024-01-02 10:00:00.xls";
        // The sheet is created with its header row before any data row is written.
        ExcelExporter.initExcel(name, RfidTidBean.excelColumnNames);
        ExcelExporter.writeObjListToExcel(Collections.singletonList(tag), name, RuntimeEnvironment.getApplication());

        // Assumes the exported file is the first one listed, since this test creates only one.
        File file = ExcelExporter.getTemplateDataList().get(0);
        Workbook book = Workbook.getWorkbook(file);
        Sheet sheet = book.getSheet(0);
        // Row 0 holds the column names, in the order RfidTidBean.excelColumnNames gives them.
        assertEquals(Arrays.asList(RfidTidBean.excelColumnNames), Arrays.asList(Arrays.stream(sheet.getRow(0)).map(c -> c.getContents()).toArray()));
        // Row 1 holds time, serial number, record, ATQA and size, in the same order as the header.
        assertEquals(Arrays.asList("2024-01-02 10:00:00", "E2801170000002", "Shelf 12", "0044", "8"),
                Arrays.asList(Arrays.stream(sheet.getRow(1)).map(c -> c.getContents()).toArray()));
        // The workbook is closed before the list screen deletes the file.
        book.close();

        TidExcelListActivity list = Robolectric.setupActivity(TidExcelListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_recycler_view);
        // Tapping the row itself must start an ACTION_VIEW intent with the Excel MIME type.
        tapRow(rows, 0, 0);
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.ms-excel", view.getType());
        // The delete button both removes the file on disk and leaves the adapter with no rows.
        tapRow(rows, 0, R.id.btn_delete);
        assertFalse(file.exists());
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
