/*
 * Creates a new printer object for the machine series stored in PrinterPreferences every time it
 * is asked, with one class per series. The series is read only at creation, so a printer made
 * before the series changes keeps the old series' behaviour.
 */
package com.telrovex.app.printer;

import com.telrovex.app.util.PrinterPreferences;

import config.BasePrinter;

/**
 * 按所选机型系列创建打印机. The industry series get a LabelRenderer (the industry editor and print
 * screen cast the current printer to it), the family series (PrinterConfig.excludedIds) an
 * AbstractLabelPrinter that AbstractLabelPrinter.createBitmap draws for, the tube series its job.
 */
public class AppPrinterFactory implements BasePrinter.PrinterFactory {

    @Override
    public BasePrinter createPrinter() {
        switch (PrinterPreferences.getSeriesId()) {
            case PrinterPreferences.tube_series:
                return new TubePrintJob();
            case PrinterPreferences.rfid_series:
                return new RfidLabelPrinter2();
            case PrinterPreferences.wide_series:
                return new WideMarginPrinter();
            case PrinterPreferences.pt_66_series:
                return new PortablePrinter2();
            case PrinterPreferences.pt_80_series:
                return new RleImagePrinter();
            case PrinterPreferences.pt_210e_series:
                return new SendPrintDataTask();
            case PrinterPreferences.q1_series:
                return new SppLabelPrinter();
            case PrinterPreferences.pt801_series:
                return new BitmapPrintTask();
            case PrinterPreferences.q20_series:
                return new PortablePrinter();
            // The pt_50 series and any series id not listed here both get ConsumablesLabelPrinter.
            case PrinterPreferences.pt_50_series:
            default:
                return new ConsumablesLabelPrinter();
        }
    }
}
