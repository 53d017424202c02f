/*
 * Receives print status changes and a success flag when printing completes.
 */
package listener;

import app.printer.core.status.PrintStatus;

public interface PrintStatusListener {
        /**
         * 打印状态回调
         * */
        void onPrintStatusChanged(PrintStatus status);
        void onPrintCompleted(boolean success);
    }
