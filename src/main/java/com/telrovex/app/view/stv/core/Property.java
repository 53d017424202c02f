/*
 * Abstract base holding public defaults: the first column, the first data row under the header,
 * error correction level 1 and zero for the other code settings. Subclasses inherit these fields
 * unchanged.
 */
package com.telrovex.app.view.stv.core;

/**
 * Data fields every label element carries: where its content comes from in an imported Excel
 * sheet (column index and name, data row; row 0 is the header) and the 2D code settings.
 */
public abstract class Property {
    public int dataSourceColIndex = 0;
    public String dataSourceColName = "";
    public int dataSourceRowIndex = 1;
    public int encoding = 0;
    public int errorCorrectionLevel = 1;
    public int blankSpace = 0;
    public int barcodeType = 0;
    public int datamode = 0;
}
