/*
 * Connects label rendering to a job run by PrintJobController. doPrint takes the label from
 * printData and builds a controller with the subclass's buffer limits. It then creates a PrintTask
 * carrying copies, pages, density, speed and paper separation, and hands it over. The task pulls
 * each page bitmap through a provider callback that applies increments and row data before
 * rendering, and reports progress and state changes back through callbacks. Cancelling, or setting
 * stop-next-page to true, cancels the running task.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;

import com.telrovex.app.view.stv.core.Label;
import app.printer.core.status.PrintStatus;
import h.k.c.log.Logger2;
import printer.api.BitmapProvider;
import printer.api.DataProtocolProvider;
import printer.api.PrintJob;
import printer.api.PrintProgressListener;
import printer.api.PrintTaskStateListener;
import printer.bluetooth.PaperSeparateType;
import printer.bluetooth.PrintJobController;
import printer.bluetooth.PrintTask;
import printer.bluetooth.PrintTaskState;
import app.printer.core.PrintStatusMapper;
import app.printer.core.PrinterTransport;

import java.util.List;

/**
 * 数据协议打印助手类
 */
public abstract class PrintHelper  extends AbstractLabelPrinter implements DataProtocolProvider {

    /**
     * 底层打印指令控制类
     */
    protected PrintJobController printer;
    /**
     * 开始打印之后创建的打印任务类
     */
    protected PrintJob printTask;

    /**
     * 获取最大缓存行
     */
    protected abstract int getMaxBufferRowCount();

    /**
     * 获取一行数据的最大长度
     */
    protected abstract int getMaxRowDataWidth();

    /**
     * 获取纸张分距类型
     */
    private PaperSeparateType getPaperSeparateType() {
        // Reads the inherited label field, so it needs doPrint to have assigned label first. Codes
        // 1 to 4 map to gap, continuous, hole and black mark, and any other code falls back to
        // gap.
        switch (label.printInfo.PageType) {
            case 1:
                return PaperSeparateType.Gap;
            case 2:
                return PaperSeparateType.Continuous;
            case 3:
                return PaperSeparateType.Hole;
            case 4:
                return PaperSeparateType.BlackMark;
            default:
                return PaperSeparateType.Gap;
        }
    }
    /**
     * 创建打印任务
     */
    PrintJob createPrintTask(final List<List<String>> excelDataSource, List<Integer> pages, int copies,int printedCount) {
        // This local shadows the printTask field; doPrint stores the returned task in the field.
        final PrintJob printTask = new PrintTask();
        printTask.setPrintedCount(printedCount);
        printTask.setRepeatCount(copies);
        printTask.setPages(pages);
        printTask.setPrintDensity(printDarkness);
        printTask.setPrintSpeed(printSpeed);
        printTask.setPaperSeparateType(getPaperSeparateType());

        printTask.setPrintImageProvider(new BitmapProvider() {
            @Override
            public Bitmap GenerateBitmap(int index) {
                // Increments and row data are applied before rendering, so the bitmap reflects
                // page index; the result is also kept in printBitmap.
                applyIncrement(index);
                fillRowData(excelDataSource, index);
                printBitmap = createPrintBitmap(label);
                return printBitmap;

            }
        });

        printTask.setPrintProgressChangedCallbackHandler(new PrintProgressListener() {
            @Override
            public void OnPrintProgressChangedCallback(PrintJob task, int printedCount) {
                // The reported count is raised by one and capped at the total, e.g. with 5 pages a
                // report of 4 shows 5 and a report of 5 still shows 5.
                printedCount = Math.min(printedCount + 1, task.getTotalPrintCount());
                setPrintProgress(printedCount, task.getTotalPrintCount());
            }
        });
        printTask.setPrintTaskStateChangedCallbackHandler(new PrintTaskStateListener() {
            @Override
            public void OnPrintTaskStateChangedCallback(PrintJob task, PrintTaskState state) {
                // A fault reports the mapped status and then completes with true. Completed or
                // cancelled completes with false and no status report. Every other state only
                // reports the status.
                if (PrintTaskState.Fault == state) {
                    //获取当前状态
                    PrintStatusMapper printStatusMapper=new PrintStatusMapper();
                    PrintStatus printStatus=printStatusMapper.GetPrintStatus(task);
                    printStatusCallback.onPrintStatusChanged(printStatus);


                    notifyPrintCompleted(true);
                } else if (state == PrintTaskState.Completed || state == PrintTaskState.Canceled) {
                    notifyPrintCompleted(false);
                } else {
                    //获取当前状态
                    PrintStatusMapper printStatusMapper=new PrintStatusMapper();
                    PrintStatus printStatus=printStatusMapper.GetPrintStatus(task);
                    printStatusCallback.onPrintStatusChanged(printStatus);
                }
            }
        });
        return printTask;
    }

    @Override
    public void cancelPrintTask() {
        // printTask stays null until doPrint has created a task.
        if(printTask != null) {
            printTask.cancel();
        }
        super.cancelPrintTask();
    }

    @Override
    public abstract int getDataProtocol();

    @Override
    protected void doPrint() {

        try {
            label = (Label) printData;

            printer = new PrintJobController(new PrinterTransport());
            printer.setMaxBufferRowCount(getMaxBufferRowCount());
            printer.setMaxRowDataWidth(getMaxRowDataWidth());

            PrintJob task = this.createPrintTask(label.excelDataSource, pageNumbers, copies,printOffset);
            printTask = task;
            printer.print(printTask);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("printHelper", "" + e);
            notifyPrintCompleted(true);
        }
    }

    /**
     * Nothing happens here; the work runs through the controller started in doPrint.
     */
    @Override
    protected void startPrintJob() {

    }

    @Override
    public void setStopPrintNextPage(boolean value) {
        super.setStopPrintNextPage(value);
        Logger2.info("set stop:" + value);
        // Setting the flag to true also cancels the running task at once, after the superclass has
        // recorded it.
        if(value) cancelPrintTask();
    }
}
