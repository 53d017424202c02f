/*
 * Prints labels by handing a PrintJob to a PrintJobController instead of building printer commands
 * here. doPrint casts printData to a Label, creates a new controller on a PrinterTransport, and
 * applies the row limits supplied by subclasses. It then builds the job from the label's
 * excelDataSource, pageNumbers, copies and printOffset and starts it. The job pulls each page
 * image through a BitmapProvider callback and reports progress and state back through listeners.
 * Cancelling, directly or through setStopPrintNextPage(true), cancels the stored job before the
 * inherited cancel runs.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;

import com.telrovex.app.view.stv.core.Label;

import app.printer.core.PrintStatusMapper;
import app.printer.core.PrinterTransport;
import h.k.c.log.Logger2;
import app.printer.core.status.PrintStatus;
import printer.bluetooth.PaperSeparateType;
import printer.bluetooth.PrintJobController;
import printer.bluetooth.PrintTask;
import printer.bluetooth.PrintTaskState;
import printer.api.BitmapProvider;
import printer.api.DataProtocolProvider;
import printer.api.PrintJob;
import printer.api.PrintProgressListener;
import printer.api.PrintTaskStateListener;

import java.util.List;

/**
 * 标签打印
 */
public abstract class LabelPrintHelper extends BitmapBlockPrinter implements DataProtocolProvider {
    /**
     * 打印任务
     */
    protected PrintJob printTask;
    /**
     * 打印引擎
     */
    protected PrintJobController printEngine;

    /**
     * 获取打印数据最大行数
     */
    protected abstract int getMaxBufferRowCount();

    /**
     * 获取行数据最大长度
     */
    protected abstract int getMaxRowDataWidth();

    @Override
    public abstract int getDataProtocol();

    /**
     * 撤销打印任务
     */
    @Override
    public void cancelPrintTask() {
        // printTask stays null until doPrint has created a job, so a cancel that comes earlier
        // only runs the inherited cancel.
        if (this.printTask != null) {
            this.printTask.cancel();
        }
        super.cancelPrintTask();
    }

    /**
     * 获取分纸类型
     */
    private PaperSeparateType getPaperSeparateType() {
        // PageType codes 1 to 4 map to gap, continuous, hole and black mark paper; any other code,
        // such as 0 or 5, falls back to gap paper.
        switch (label.printInfo.PageType) {
            case 1:
                //间隙纸
                return PaperSeparateType.Gap;
            case 2:
                //连续纸
                return PaperSeparateType.Continuous;
            case 3:
                //定位孔
                return PaperSeparateType.Hole;
            case 4:
                //定位标识
                return PaperSeparateType.BlackMark;
            default:
                return PaperSeparateType.Gap;
        }
    }

    /**
     * 创建打印任务
     *
     * @param dataSource 打印数据
     * @param pageRange  打印页码
     * @param copiesQty  打印份数，
     * @param printed    已经打印完成份数
     */
    PrintJob createPrintTask(List<List<String>> dataSource, List<Integer> pageRange, int copiesQty, int printed) {
        PrintJob task = new PrintTask();
        task.setPrintedCount(printed);
        task.setRepeatCount(copiesQty);
        task.setPages(pageRange);
        // Darkness and speed are passed as stored, without the +1 mapping used by the bitmap print
        // path.
        task.setPrintDensity(printDarkness);
        task.setPrintSpeed(printSpeed);
        task.setPaperSeparateType(this.getPaperSeparateType());
        task.setPrintImageProvider(new BitmapProvider() {
            @Override
            public Bitmap GenerateBitmap(int rowIndex) {
                // For each row index, increments are applied and the row's data is filled before
                // the label is rendered, so the bitmap reflects that row. The result is also kept
                // in printBitmap.
                applyIncrement(rowIndex);
                fillRowData(dataSource, rowIndex);
                printBitmap = createPrintBitmap(label);
                return printBitmap;
            }
        });
        task.setPrintProgressChangedCallbackHandler(new PrintProgressListener() {

            @Override
            public void OnPrintProgressChangedCallback(PrintJob task, int progress) {
                // The reported progress is one ahead and capped at the total, so with 5 in total,
                // progress 3 shows 4 and progress 5 shows 5.
                int newProgress = Math.min(progress + 1, task.getTotalPrintCount());
                setPrintProgress(newProgress, task.getTotalPrintCount());
            }
        });
        task.setPrintTaskStateChangedCallbackHandler(new PrintTaskStateListener() {
            @Override
            public void OnPrintTaskStateChangedCallback(PrintJob task, PrintTaskState printTaskState) {
                // A fault reports the mapped status and then completes with true. Completed or
                // canceled states complete with false and report no status. Any other state only
                // reports its status.
                if (printTaskState == PrintTaskState.Fault) {
                    PrintStatus status = new PrintStatusMapper().GetPrintStatus(task);
                    printStatusCallback.onPrintStatusChanged(status);
                    notifyPrintCompleted(true);
                } else if (printTaskState == PrintTaskState.Completed || printTaskState == PrintTaskState.Canceled) {
                    notifyPrintCompleted(false);
                } else {
                    PrintStatus status = new PrintStatusMapper().GetPrintStatus(task);
                    printStatusCallback.onPrintStatusChanged(status);
                }
            }
        });
        return task;
    }

    /**
     * Empty because doPrint drives the whole job through the controller.
     */
    @Override
    protected void startPrintJob() {
    }

    /**
     * 打印
     */
    @Override
    protected void doPrint() {
        try {
            label = (Label) printData;
            // A new controller is created on every doPrint, so limits set on an earlier controller
            // do not carry over.
            printEngine = new PrintJobController(new PrinterTransport());
            printEngine.setMaxBufferRowCount(this.getMaxBufferRowCount());
            printEngine.setMaxRowDataWidth(this.getMaxRowDataWidth());
            PrintJob task = createPrintTask(label.excelDataSource, pageNumbers, copies, printOffset);
            printTask = task;
            printEngine.print(printTask);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("printHelper", e + "");
        }
    }

    @Override
    public void setStopPrintNextPage(boolean stopPrintNextPage) {
        super.setStopPrintNextPage(stopPrintNextPage);
        Logger2.info("set stop:" + stopPrintNextPage);
        // Only a true value cancels the job; false just updates the inherited flag.
        if (stopPrintNextPage) {
            cancelPrintTask();
        }
    }
}
