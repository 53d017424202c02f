/*
 * Print status callback contract that adds a printComplete message hook to the inherited
 * status-change and completion callbacks.
 */
package com.telrovex.app.module.edit;

import listener.PrintStatusListener;
import app.printer.core.status.PrintStatus;

public interface UploadPicturesStatusListenerOn extends PrintStatusListener {
    @Override
    void onPrintStatusChanged(PrintStatus printStatus);

    void printComplete(String msg);

    @Override
    void onPrintCompleted(boolean result);
}
