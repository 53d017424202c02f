/*
 * Holds the settings and running state of one print job behind the PrintJob interface. These are
 * the pages to print, a repeat count, the image provider, two listeners, and optional speed,
 * density and paper type. Every accessor reads or writes a field directly, with no checks, copying
 * or locking. cancel only logs and sets the state to Canceled. It halts nothing itself, so
 * stopping depends on code that reads getPrintTaskState.
 */
package printer.bluetooth;

import h.k.c.log.Logger2;
import printer.api.BitmapProvider;
import printer.api.PrintJob;
import printer.api.PrintProgressListener;
import printer.api.PrintTaskStateListener;

import java.util.List;

public class PrintTask implements PrintJob {
    /**
     * A null list counts as a single page in getTotalPrintCount.
     */
    protected List<Integer> pages;
    protected PrintProgressListener progressCallbackHandler;
    protected PrintTaskStateListener taskStateCallbackHandler;
    protected BitmapProvider printImageProvider;
    protected int repeatCount;
    /**
     * Set from outside through setPrintedCount. Nothing in this class advances it.
     */
    protected int printedCount;
    protected int currentPageNumber;
    protected PrintTaskState printTaskState;
    protected PrintError error;
    /**
     * Speed, density and paper type are boxed and start as null, so a caller can tell "not set"
     * apart from any real value.
     */
    protected PaperSeparateType paperSeparateType = null;
    protected Integer printSpeed = null;
    protected Integer printDensity = null;

    @Override
    public void cancel() {
        Logger2.info("cancel1");
        // The state changes even when the job has already Completed or failed. No state check is
        // made first.
        printTaskState = PrintTaskState.Canceled;
    }

    @Override
    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    @Override
    public PrintError getError() {
        return error;
    }

    @Override
    public List<Integer> getPages() {
        return pages;
    }

    @Override
    public PaperSeparateType getPaperSeparateType() {
        return paperSeparateType;
    }

    @Override
    public Integer getPrintDensity() {
        return printDensity;
    }

    @Override
    public BitmapProvider getPrintImageProvider() {
        return printImageProvider;
    }

    @Override
    public PrintProgressListener getPrintProgressChangedCallbackHandler() {
        return progressCallbackHandler;
    }

    @Override
    public Integer getPrintSpeed() {
        return printSpeed;
    }

    @Override
    public PrintTaskState getPrintTaskState() {
        return printTaskState;
    }

    @Override
    public PrintTaskStateListener getPrintTaskStateChangedCallbackHandler() {
        return taskStateCallbackHandler;
    }

    @Override
    public int getPrintedCount() {
        return printedCount;
    }

    @Override
    public int getRepeatCount() {
        return repeatCount;
    }

    @Override
    public int getTotalPrintCount() {
        // Multiplies the page count by the repeat count: three pages repeated twice give 6. With
        // no page list it gives repeatCount itself. An empty list gives 0, and the product is not
        // guarded against int overflow.
        int total = 0;
        if (pages == null)
            total = repeatCount;
        else
            total = pages.size() * repeatCount;

        return total;
    }

    @Override
    public void setCurrentPageNumber(int value) {
        currentPageNumber = value;

    }

    @Override
    public void setError(PrintError value) {
        error = value;
    }

    @Override
    public void setPages(List<Integer> value) {
        pages = value;
    }

    @Override
    public void setPaperSeparateType(PaperSeparateType value) {
        paperSeparateType = value;
    }

    @Override
    public void setPrintDensity(Integer value) {
        printDensity = value;

    }

    @Override
    public void setPrintImageProvider(BitmapProvider value) {
        printImageProvider = value;
    }

    @Override
    public void setPrintProgressChangedCallbackHandler(PrintProgressListener value) {
        progressCallbackHandler = value;
    }

    @Override
    public void setPrintSpeed(Integer value) {
        printSpeed = value;

    }

    @Override
    public void setPrintTaskState(PrintTaskState value) {
        printTaskState = value;
    }

    @Override
    public void setPrintTaskStateChangedCallbackHandler(PrintTaskStateListener value) {
        taskStateCallbackHandler = value;
    }

    @Override
    public void setPrintedCount(int value) {
        printedCount = value;

    }

    @Override
    public void setRepeatCount(int value) {
        repeatCount = value;
    }
}
