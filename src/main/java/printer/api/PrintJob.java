/*
 * Describes one print task: its paper separation, density, speed, page list, bitmap source,
 * progress and state, with callbacks for progress and state changes. Each setting is a getter and
 * setter pair, so the printed count, current page, state and error can be updated while the job
 * runs. Total print count is read-only, and cancel is the one action.
 */
package printer.api;

import java.util.List;

import printer.bluetooth.PaperSeparateType;
import printer.bluetooth.PrintError;
import printer.bluetooth.PrintTaskState;

public interface PrintJob {
    int getPrintedCount();

    void setPrintedCount(int printedCount);

    PaperSeparateType getPaperSeparateType();

    void setPaperSeparateType(PaperSeparateType value);

    /**
     * Density and speed are boxed Integers, so they can be null, unlike the primitive counts.
     */
    Integer getPrintDensity();

    void setPrintDensity(Integer printDensity);

    Integer getPrintSpeed();

    void setPrintSpeed(Integer printSpeed);

    BitmapProvider getPrintImageProvider();

    void setPrintImageProvider(BitmapProvider value);

    PrintProgressListener getPrintProgressChangedCallbackHandler();

    void setPrintProgressChangedCallbackHandler(PrintProgressListener handler);

    PrintTaskStateListener getPrintTaskStateChangedCallbackHandler();

    void setPrintTaskStateChangedCallbackHandler(PrintTaskStateListener handler);

    List<Integer> getPages();

    void setPages(List<Integer> pages);

    int getCurrentPageNumber();

    void setCurrentPageNumber(int currentPageNumber);

    PrintTaskState getPrintTaskState();

    void setPrintTaskState(PrintTaskState printTaskState);

    PrintError getError();

    void setError(PrintError error);

    void cancel();

    int getRepeatCount();

    void setRepeatCount(int repeatCount);

    int getTotalPrintCount();
}
