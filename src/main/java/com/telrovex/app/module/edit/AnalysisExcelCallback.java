/*
 * Two outcomes: success carries the file name, failure carries nothing.
 */
package com.telrovex.app.module.edit;

/** Result of reading an Excel file into the label's data source. */
public interface AnalysisExcelCallback {
    void analysisSuccess(String fileName);

    void analysisFailure();
}
