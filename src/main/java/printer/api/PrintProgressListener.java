/*
 * Callback that reports the sending job's progress as a percentage.
 */
package printer.api;

public interface PrintProgressListener {
    void OnPrintProgressChangedCallback(PrintJob sender, int percent);
}
