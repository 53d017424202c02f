// Part of the cloud API stand-in (see ApiServer): reads the rows of an uploaded spreadsheet, as
// the server's /excel path does, so the app gets them back as a list of rows of cell texts.
package com.telrovex.stub.server;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

class ExcelRows {
    /**
     * Rows of the first sheet of an .xls file, or the lines of a .csv file split at commas; null
     * when the data is neither.
     */
    static List<List<String>> read(String name, byte[] data) {
        List<List<String>> rows = new ArrayList<>();
        if (name.toLowerCase().endsWith(".csv")) {
            for (String line : new String(data, StandardCharsets.UTF_8).split("\r?\n")) {
                if (!line.isEmpty()) rows.add(new ArrayList<>(Arrays.asList(line.split(",", -1))));
            }
            return rows;
        }
        try {
            Workbook book = Workbook.getWorkbook(new ByteArrayInputStream(data));
            Sheet sheet = book.getSheet(0);
            for (int r = 0; r < sheet.getRows(); r++) {
                List<String> row = new ArrayList<>();
                for (int c = 0; c < sheet.getColumns(); c++) row.add(sheet.getCell(c, r).getContents());
                rows.add(row);
            }
            book.close();
            return rows;
        } catch (Exception e) {
            return null;
        }
    }
}
