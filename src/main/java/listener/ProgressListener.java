/*
 * Progress callback, used by PrinterApi.sendData, reporting a float percent.
 */
package listener;

public interface ProgressListener {
        void onProgress(float percent);
    }
