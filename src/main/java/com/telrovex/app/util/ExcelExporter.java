/*
 * Writes RFID tag records into .xls workbooks kept in one folder on external storage, using the
 * jxl library. initExcel creates or replaces a file that holds a sheet named "TID" and a header
 * row. writeObjListToExcel later reopens that same file, copies it into a writable workbook and
 * fills the rows below the header. The static cell formats are built only by initFormats, which
 * only initExcel calls, so data rows use the cell format from the latest initExcel run in the
 * process. getTemplateDataList lists the folder's contents, newest first.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.telrovex.app.module.edit.bean.RfidTidBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelExporter {
    /**
     * Ends with a slash because callers' file names are appended by plain string concatenation, so
     * "a.xls" becomes .../PutyTidExcel/a.xls.
     */
    static String exportDir = Environment.getExternalStorageDirectory() + "/PutyTidExcel/";

    /**
     * Shared by both writers; each initFormats call replaces these objects, so they hold whatever
     * the last call built.
     */
    private static WritableFont titleFont;
    private static WritableCellFormat titleFormat;
    private static WritableFont headerFont;
    private static WritableCellFormat headerFormat;
    private static WritableFont cellFont;
    private static WritableCellFormat cellFormat;

    /**
     * Builds three styles: a 14pt bold title, a 10pt bold header on a grey background and a 10pt
     * body, all with thin borders on every side. If jxl throws WriteException part way, the fields
     * after that point keep their previous values, which are null on a first call.
     */
    private static void initFormats() {
        try {
            titleFont = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            titleFont.setColour(Colour.LIGHT_BLUE);
            titleFormat = new WritableCellFormat(titleFont);
            titleFormat.setAlignment(Alignment.CENTRE);
            titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            titleFormat.setBackground(Colour.VERY_LIGHT_YELLOW);

            headerFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            headerFormat = new WritableCellFormat(headerFont);
            headerFormat.setAlignment(Alignment.CENTRE);
            headerFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            headerFormat.setBackground(Colour.GRAY_25);

            cellFont = new WritableFont(WritableFont.ARIAL, 10);
            cellFormat = new WritableCellFormat(cellFont);
            headerFormat.setAlignment(Alignment.CENTRE);
            cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every entry in the export folder, files and subfolders alike, or an empty list when
     * the folder is missing or cannot be listed. Arrays.asList gives a fixed-size list backed by
     * the array, and Collections.sort can still reorder it in place.
     */
    public static List<File> getTemplateDataList() {
        File externalDir = new File(exportDir);
        List<File> files = new ArrayList<>();
        if (externalDir.exists() && externalDir.listFiles() != null) {
            files = Arrays.asList(externalDir.listFiles());
        }
        Collections.sort(files, new Comparator<File>() {
            public int compare(File o1, File o2) {
                // Compares by the sign of the long difference rather than casting it to int, which
                // could overflow for large gaps. Example: o1 at 1000 ms and o2 at 2000 ms give
                // diff 1000, so 1 is returned and o1 sorts after o2, which puts newer files first.
                long diff = o2.lastModified() - o1.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }

            public boolean equals(Object obj) {
                return true;
            }

        });
        return files;
    }

    /**
     * name is a bare file name inside exportDir, and colName gives the header text for columns 0
     * onward. Workbook.createWorkbook writes a fresh workbook to the file, so any content already
     * at that path is replaced. Failures are only printed, and the caller gets no signal.
     */
    public static void initExcel(String name, String[] colName) {
        //1.创建导出目录
        File exportDirFile = new File(exportDir);
        if (!exportDirFile.exists())
            exportDirFile.mkdirs();

        String exportPath = exportDir + name;
        //2.初始化标题的样式等
        initFormats();
        //3.创建操作Excel的工作簿
        WritableWorkbook book = null;

        try {
            //首先判断文件是否存在，若不存在则创建文件
            File file = new File(exportPath);
            if (!file.exists()) {
                file.createNewFile();
            }
            book = Workbook.createWorkbook(file);
            //4.编辑sheet页的名称
            WritableSheet sheet = book.createSheet("TID", 0);
            //5.创建标题和行
            sheet.addCell(new Label(0, 0, exportPath, titleFormat));
            // One header cell per colName entry in row 0. writeObjListToExcel fills its columns in
            // a fixed order (time, serial number, record, atqa, size), so colName must follow that
            // order for the headers to line up.
            for (int i = 0; i < colName.length; i++) {
                sheet.addCell(new Label(i, 0, colName[i], headerFormat));
            }
            //设置行的高度
            sheet.setRowView(0, 340);
            //6.写文件
            book.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //7.关闭操作流
            if (book != null) {
                try {
                    // Closing in finally releases the file even when writing failed.
                    book.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the sheet made by initExcel, so the file at exportDir + name must already exist. If it
     * does not, the FileInputStream throws, the exception is printed and nothing is written. A
     * null or empty list returns after only making sure the folder exists.
     */
    public static void writeObjListToExcel(List<RfidTidBean> list, String name, Context c) {
        //1.创建导出目录
        File exportDirFile = new File(exportDir);
        if (!exportDirFile.exists())
            exportDirFile.mkdirs();

        String exportPath = exportDir + name;

        if (list == null || list.size() <= 0) {
            return;
        }
        WorkbookSettings settings;
        WritableWorkbook wwb = null;
        InputStream fis = null;
        try {
            settings = new WorkbookSettings();
            settings.setEncoding("UTF-8");
            //读取已经有的文件
            fis = new FileInputStream(new File(exportPath));
            // jxl cannot edit a workbook in place. The existing file is read into a Workbook, then
            // createWorkbook copies its sheets into a writable workbook aimed at the same path,
            // which replaces the file on write().
            Workbook original_workbook = Workbook.getWorkbook(fis);
            wwb = Workbook.createWorkbook(new File(exportPath), original_workbook);
            //获得要操作的sheet的引用,默认为第一个sheet
            WritableSheet sheet = wwb.getSheet(0);
            //往excel写入数据
            for (int row = 0; row < list.size(); row++) {
                RfidTidBean bean = list.get(row);
                List<String> excelData = new ArrayList<>();
                excelData.add(bean.getTime());
                excelData.add(bean.getSerialNumber());
                excelData.add(bean.getRecord());
                excelData.add(bean.getAtqa());
                excelData.add(bean.getSize());
                for (int col = 0; col < excelData.size(); col++) {
                    sheet.addCell(new Label(col, row + 1, excelData.get(col), cellFormat));
                    // Column width follows the text of the cell just written, so the last row
                    // decides the final width. Empty text gives 5. Text of up to 4 characters gets
                    // length + 8, so "0044" gives 12. Longer text gets length + 5, so a
                    // 14-character serial gives 19.
                    if (TextUtils.isEmpty(excelData.get(col))) {
                        sheet.setColumnView(col, 5);
                    } else {
                        if (excelData.get(col).length() <= 4) {
                            sheet.setColumnView(col, excelData.get(col).length() + 8);
                        } else {
                            sheet.setColumnView(col, excelData.get(col).length() + 5);
                        }
                    }
                }
                sheet.setRowView(row + 1, 350 * 1);
            }
            //写入数据
            wwb.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (wwb != null) {
                try {
                    // The writable workbook is closed before the input stream it was copied from.
                    wwb.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
