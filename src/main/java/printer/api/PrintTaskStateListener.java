/*
 * Callback that receives the job and its new state when its task state changes.
 */
package printer.api;

import printer.bluetooth.PrintTaskState;

public interface PrintTaskStateListener {
    void OnPrintTaskStateChangedCallback(PrintJob sender, PrintTaskState newState);
}
