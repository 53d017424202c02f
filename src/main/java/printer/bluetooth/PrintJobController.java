/*
 * Runs print jobs one at a time over a printer connection. print queues a job, and processNextTask
 * starts it on a worker thread when no job is current. The worker checks that the printer is ready
 * and sends the job's settings. It then renders each page and sends it as changed rows, as a full
 * image, or copy by copy when the page is taller than the buffer. Between sends the worker waits
 * on printLock until a progress or status packet arriving through OnDataCallback updates the
 * per-chunk counters and wakes it, or until 20 seconds pass. Completion clears the buffer and
 * starts the next queued job, while cancel and fault drop the queue.
 */
package printer.bluetooth;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import printer.bytes.ByteUtils;
import h.k.c.log.Logger2;
import printer.api.ConnectionListener;
import printer.api.ImageDataGenerator;
import printer.api.PrintCommandBuilder;
import printer.api.PrintJob;
import printer.api.PrintProgressListener;
import printer.api.PrintTaskStateListener;
import printer.api.PrinterConnection;
import printer.bitmap.BitmapDiffer;
import printer.bitmap.ImageData;
import printer.bitmap.MonochromeImageGenerator;
import printer.protocol.CommandCodes;
import printer.protocol.ImageCommandEncoder;
import printer.protocol.Packet;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PrintJobController implements ConnectionListener {

    /**
     * Shared by every controller instance. The value -1 means no id has been handed out yet, so
     * nextTaskId seeds it randomly on first use.
     */
    private static int sTaskIdCounter = -1;
    /**
     * Largest image height, in rows, that the printer buffer is treated as holding; it picks the
     * send path for each page. It stays 0 until setMaxBufferRowCount is called, and at 0 any page
     * with rows takes the one-copy-at-a-time path and no page is ever kept for diffing.
     */
    private int maxBufferRowCount;
    protected PrintJob currentTask;
    /**
     * One counter per chunk sent during the current run, in send order. The worker creates it
     * fresh, cancel and completion set it to null, and the callback thread reads it under
     * subTaskLock.
     */
    protected List<ProgressCounter> subTasks;
    /**
     * Passed to each new image generator, so it must be set before printing starts.
     */
    private int maxRowDataWidth;
    private final Object subTaskLock = new Object();

    private final Object printLock = new Object();
    /**
     * True while the worker is blocked on printLock waiting for the printer. The callback thread
     * clears it before notify, so if it is still true after wait returns, the 20-second wait ran
     * out and the job faults with TIMEOUT.
     */
    private volatile boolean waitingForAck = false;

    /**
     * Jobs queued by print and started one at a time by processNextTask; cancel and fault both
     * clear it, dropping every queued job.
     */
    protected Queue<PrintJob> pendingTasks = new ConcurrentLinkedQueue<>();
    /**
     * Copies the job had already printed when this run began. It is used to skip finished pages
     * and is added to progress totals, so those totals count the whole job.
     */
    protected int printedCount = 0;
    /**
     * waitForPrinterReady uses null to mean that no status reply has arrived yet; None means the
     * printer reported no error.
     */
    protected PrintError printerError = PrintError.None;
    protected PrinterState state = PrinterState.Idle;
    protected PrinterConnection bluetoothDevice = null;

    protected Thread workerThread = null;
    private boolean heartbeatEnabled = false;

    /**
     * Runs on the main looper. While heartbeatEnabled is set, each message 100 sends one byte and
     * posts the next message 1500 ms later, so the beat repeats until the flag is cleared or the
     * message is removed.
     */
    private Handler heartbeatHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100 && heartbeatEnabled) {
                sendByte((byte) -121);
                this.sendEmptyMessageDelayed(100, 1500L);
            }
        }
    };

    /**
     * Registers this controller as the connection's callback handler, so packets and disconnect
     * events reach OnDataCallback and OnDisconnected.
     */
    public PrintJobController(PrinterConnection device) {
        this.bluetoothDevice = device;
        bluetoothDevice.SetCallbackHandler(this);
    }

    /**
     * Guarded by subTaskLock because onTaskProgress and allSubTasksCompleted iterate the same list
     * from other threads.
     */
    private void addSubTask(ProgressCounter counter) {
        synchronized (subTaskLock) {
            subTasks.add(counter);
        }
    }

    /**
     * 发送位图数据
     *
     * @param sendData        要发送的数据
     * @param isNeedHeartbeat 为 true 时以高速模式发送
     */
    private void sendBitmapData(byte[] sendData, boolean isNeedHeartbeat) {
        Logger2.info("send bitmap data");
        // Stops the heartbeat and removes any pending heartbeat message ('d' is char code 100, the
        // what the handler checks), so the handler sends nothing while the data goes out.
        heartbeatEnabled = false;
        heartbeatHandler.removeMessages('d');
        PrinterConnection device = getBluetoothDevice();

        // Speed mode 1 is used for the full-image and changed-rows paths, and 0 for the
        // copy-by-copy path used for images taller than the buffer.
        device.setSpeedMode(isNeedHeartbeat ? 1 : 0);
        device.SendBytes(sendData);

        PrintJob task = currentTask;
        if (task != null) {
            // 任务状态被读取，但不做处理
            PrintTaskState status = task.getPrintTaskState();
            if (status != PrintTaskState.Canceled && status == PrintTaskState.Fault) {
            }
        }
    }

    /**
     * Sent before the job's settings are applied and again after a job completes.
     */
    protected void clearBuffer() {
        this.sendBytes(CommandCodes.ClearBuffer);
    }

    protected int getMaxRowDataWidth() {
        return this.maxRowDataWidth;
    }

    /**
     * A new generator is built on each call, so a change made by setMaxRowDataWidth takes effect
     * on the next page rendered.
     */
    public ImageDataGenerator GetPrintImageDataBuilder() {
        return new MonochromeImageGenerator(this.getMaxRowDataWidth());
    }

    @Override
    public void OnConnected() {

    }

    @Override
    public void OnDataCallback(Packet data) {
        // Only progress and printer-status packets are handled; any other callback command is
        // ignored.
        switch (data.CallbackCmd) {
            case PrintProgressChanged:
                this.onPrintProgressCallback(data);
                break;
            case PrinterStateChanged:
                this.onPrinterStateChanged(data);
        }

    }

    @Override
    public void OnDisconnected() {

        // Marks an unfinished job as Fault so the worker stops at its next state check. A specific
        // error reported earlier is kept; only a missing or None error becomes Disconnected.
        if (this.currentTask != null &&
                this.currentTask.getPrintTaskState() != PrintTaskState.Completed) {
            if (this.printerError == null || this.printerError == PrintError.None) {
                this.printerError = PrintError.Disconnected;
            }
            this.currentTask.setPrintTaskState(PrintTaskState.Fault);
        }

    }

    /**
     * 添加打印任务
     */
    protected void addTask(PrintJob printTask) {
        // Only queues the job; the caller must then call processNextTask, as print does, to start
        // it.
        this.pendingTasks.add(printTask);
    }

    /**
     * 开始打印任务
     */
    protected void startPrintTask(final PrintJob printTask) {
        // Set before the thread starts, so a processNextTask call that arrives right after sees a
        // current task and leaves the next job queued.
        this.currentTask = printTask;
        this.workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PrintJobController.this.currentTask = printTask;
                PrintJobController.this.state = PrinterState.Working;
                // Listening starts here and stops in the finally block, so status and progress
                // replies can arrive throughout the run.
                PrintJobController.this.bluetoothDevice.StartListen();

                // Must exist before waitForPrinterReady, because onPrinterStateChanged ignores
                // packets while subTasks is null, and the ready check waits for exactly such a
                // packet.
                PrintJobController.this.subTasks = new ArrayList<>();

                try {
                    // Gives the printer up to 5000 ms to answer. Anything but a single None reply
                    // faults the job before any setting or image is sent.
                    if (!PrintJobController.this.waitForPrinterReady(5000)) {
                        // 打印机未准备好
                        PrintJobController.this.onTaskFault(printTask);
                        return;
                    }

                    PrintJobController.this.applyPrintSettings(printTask);

                    PrintCommandBuilder dataCommandBuilder = PrintJobController.this.createDataCommandBuilder();

                    int repeatCount = printTask.getRepeatCount();
                    int startPageIndex = 0;
                    PrintJobController.this.printedCount = printTask.getPrintedCount();
                    if (PrintJobController.this.printedCount > 0) {
                        // Resumes from printedCount. With 3 copies per page and 7 already printed,
                        // startPageIndex is 7 / 3 = 2 and repeatCount becomes 3 - 7 % 3 = 2, so
                        // the third page resumes with 2 copies left. With 6 printed, it is the
                        // same page with all 3 copies. A repeat count of 0 throws
                        // ArithmeticException here, which ends as an Unknown fault.
                        startPageIndex = PrintJobController.this.printedCount / repeatCount;
                        repeatCount = printTask.getRepeatCount() - PrintJobController.this.printedCount
                                % printTask.getRepeatCount();
                    }

                    Logger2.info("_printStartIndex:" + PrintJobController.this.printedCount +
                            ",startPageIndex:" + startPageIndex + ",repeatCount:" + repeatCount);

                    // Image data of the previous page, kept only when it fit the buffer. When it
                    // is set, the next page may be sent as just the rows that changed.
                    ImageData lastPrintImageData = null;
                    for (int pageIndex = startPageIndex; pageIndex < printTask.getPages().size(); pageIndex++) {
                        int pageNumber = printTask.getPages().get(pageIndex);
                        Logger2.debug("PrintStatus", "pageIndex="+pageIndex + " pageNumber=" + pageNumber);
                        // Pages are rendered by the job's image provider one at a time, just
                        // before they are sent.
                        Bitmap bitmap = printTask.getPrintImageProvider().GenerateBitmap(pageNumber);
                        ImageData imageData = PrintJobController.this.GetPrintImageDataBuilder()
                                .GenerateImageData(bitmap);
                        Logger2.info("pageIndex:" + pageIndex);
                        boolean isDataSended = false;
                        if (null != lastPrintImageData) {
                            // 与上一页比较，只发送变化的行
                            List differentRowInfos = new BitmapDiffer().GetDifferentRows(lastPrintImageData, imageData);
                            Logger2.debug("PrintStatus", "differentRowInfos.size=" + differentRowInfos.size() + ",lastPrintImageData=" + lastPrintImageData.getHeight());
                            // The changed-rows path fits when the kept height plus the number of
                            // changed rows stays within the buffer. For example, 200 kept rows
                            // plus 40 changed rows fit a limit of 240 but not 239; otherwise the
                            // previous image is dropped and the page is sent in full below.
                            if (lastPrintImageData.getHeight() + differentRowInfos.size() <= PrintJobController.this.getMaxBufferRowCount()) {
                                // Cancel and fault are checked before each send, so no new chunk
                                // goes out for a stopped job.
                                if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
                                    PrintJobController.this.onTaskCanceled(printTask);
                                    return;
                                }

                                if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
                                    PrintJobController.this.onTaskFault(printTask);
                                    return;
                                }

                                // Sending and waiting happen inside the same lock. The callback's
                                // notify also needs printLock, so it cannot run until wait
                                // releases the lock, and an acknowledgment cannot slip in between
                                // the send and the wait.
                                synchronized (PrintJobController.this.printLock) {
                                    // Each chunk gets a new 16-bit id, and its counter is
                                    // registered before sending so a progress reply carrying that
                                    // id can find it in subTasks.
                                    int taskId = PrintJobController.this.nextTaskId();
                                    ProgressCounter counter = new ProgressCounter(taskId, pageNumber, repeatCount);
                                    PrintJobController.this.addSubTask(counter);
                                    byte[] sendData = dataCommandBuilder.GetChangPrintCmdData(taskId,
                                            differentRowInfos, repeatCount);
                                    PrintProgressListener printProgressHandler = PrintJobController.this
                                            .currentTask.getPrintProgressChangedCallbackHandler();
                                    // Reports the job's current printed count before each send, so
                                    // the listener hears once per chunk even before the printer
                                    // replies.
                                    printProgressHandler.OnPrintProgressChangedCallback(currentTask, currentTask.getPrintedCount());
                                    Logger2.debug("PrintStatus", "发送0x82指令");
                                    Logger2.debug("PrintStatus", "开始发送第" + (pageIndex + 1) + "张图");
                                    PrintJobController.this.sendBitmapData(sendData, true);
                                    Logger2.debug("PrintStatus", "发送完第" + (pageIndex + 1) + "张图");
                                    // Only pages before the last one wait here; the last page's
                                    // copies are awaited after the loop by waitForTaskCompleted.
                                    if (pageIndex < printTask.getPages().size() - 1) {
                                        // Waits once when repeatCount is 1. Otherwise it keeps
                                        // waiting, up to 20000 ms each time, until a progress
                                        // reply raises the job's current page number to
                                        // repeatCount; with 3 copies that means a reply reporting
                                        // 3. It then resets the number to 0 for the next page.
                                        while (repeatCount == 1 || PrintJobController.this.currentTask != null && PrintJobController.this.currentTask.getCurrentPageNumber() < repeatCount) {
                                            Logger2.debug("PrintStatus", "高速递变打印等待打印通知");
                                            PrintJobController.this.waitingForAck = true;
                                            PrintJobController.this.printLock.wait(20000L);

                                            if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
                                                PrintJobController.this.onTaskCanceled(printTask);
                                                return;
                                            }

                                            if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
                                                PrintJobController.this.onTaskFault(printTask);
                                                return;
                                            }

                                            // Cancel and fault are checked before this timeout
                                            // test, so a fault reported by a status packet or a
                                            // disconnect keeps its own error instead of TIMEOUT.
                                            if (PrintJobController.this.waitingForAck) {
                                                PrintJobController.this.printerError = PrintError.TIMEOUT;
                                                PrintJobController.this.onTaskFault(printTask);
                                                return;
                                            }

                                            Logger2.debug("PrintStatus", "高度递变重复打印完第" + PrintJobController.this.currentTask.getCurrentPageNumber() + "份");
                                            if (repeatCount == 1) {
                                                break;
                                            }

                                            if (PrintJobController.this.currentTask.getCurrentPageNumber() == repeatCount) {
                                                PrintJobController.this.currentTask.setCurrentPageNumber(0);
                                                break;
                                            }
                                        }
                                    }

                                    isDataSended = true;
                                }
                            } else {
                                // With isDataSended still false, this page is sent in full below.
                                lastPrintImageData = null;
                            }
                        }

                        Logger2.info("isDataSended:" + isDataSended);
                        if (!isDataSended) {
                            // Images taller than the buffer are sent once per copy with a count of
                            // 1 in speed mode 0. The worker waits for an acknowledgment after each
                            // copy except the very last copy of the last page.
                            if (imageData.getHeight() > PrintJobController.this.getMaxBufferRowCount()) {
                                int i = 0;
                                while (true) {
                                    if (i >= repeatCount) {
                                        break;
                                    }
                                    if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
                                        PrintJobController.this.onTaskCanceled(printTask);
                                        return;
                                    }
                                    if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
                                        PrintJobController.this.onTaskFault(printTask);
                                        return;
                                    }

                                    synchronized (PrintJobController.this.printLock) {
                                        int taskId = PrintJobController.this.nextTaskId();
                                        ProgressCounter counter = new ProgressCounter(taskId, pageNumber, 1);
                                        PrintJobController.this.addSubTask(counter);
                                        byte[] sendData = dataCommandBuilder.GetPrintCmdData(taskId, imageData, 1, false);
                                        Logger2.debug("PrintStatus", "发送taskID:" + ByteUtils.bytes2HexStringLog(new byte[]{sendData[1], sendData[2]}));
                                        Logger2.info("datalength2:" + sendData.length);
                                        PrintProgressListener printProgressHandler = PrintJobController.this
                                                .currentTask.getPrintProgressChangedCallbackHandler();
                                        printProgressHandler.OnPrintProgressChangedCallback(currentTask, currentTask.getPrintedCount());
                                        Logger2.debug("PrintStatus", "发送0x80 0x00指令");
                                        Logger2.debug("PrintStatus", "开始发送第" + (i + 1) + "张位图数据");
                                        PrintJobController.this.sendBitmapData(sendData, false);
                                        Logger2.debug("PrintStatus", "发送完第" + (i + 1) + "张位图数据");
                                        if (pageIndex != printTask.getPages().size() - 1 || i != repeatCount - 1) {
                                            Logger2.debug("PrintStatus", "慢速打印等待打印通知");
                                            PrintJobController.this.waitingForAck = true;
                                            PrintJobController.this.printLock.wait(20000L);

                                            // Unlike the other wait loops, no cancel or fault test
                                            // comes between the wait and this timeout test; those
                                            // are checked at the top of the next copy or after the
                                            // page.
                                            if (PrintJobController.this.waitingForAck) {
                                                PrintJobController.this.printerError = PrintError.TIMEOUT;
                                                PrintJobController.this.onTaskFault(printTask);
                                                return;
                                            }
                                        }
                                        // Incremented inside the lock after the wait, so the next
                                        // copy is sent only after this one was acknowledged or the
                                        // page was the last.
                                        i++;
                                    }
                                }
                            } else {
                                if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
                                    PrintJobController.this.onTaskCanceled(printTask);
                                    return;
                                }

                                if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
                                    PrintJobController.this.onTaskFault(printTask);
                                    return;
                                }

                                // Full-image path: the whole page is sent with the remaining
                                // repeat count in one command, in speed mode 1.
                                synchronized (PrintJobController.this.printLock) {
                                    int taskId = PrintJobController.this.nextTaskId();
                                    ProgressCounter counter = new ProgressCounter(taskId, pageNumber, repeatCount);
                                    PrintJobController.this.addSubTask(counter);

                                    // By this point lastPrintImageData is always null, since a
                                    // kept image either sent the page as changed rows or was
                                    // cleared. The flag is therefore true exactly when more pages
                                    // follow, e.g. for page 1 of 3 but not page 3.
                                    boolean isChangPrintRootTemplate = (lastPrintImageData == null && pageIndex < printTask.getPages().size() - 1);
                                    Logger2.debug("PrintStatus", "isChangPrintRootTemplate = " + isChangPrintRootTemplate);
                                    byte[] sendData = dataCommandBuilder.GetPrintCmdData(taskId,
                                            imageData, repeatCount, isChangPrintRootTemplate);
                                    Logger2.info("datalength:" + sendData.length + ",getRepeatCount:" + repeatCount);
                                    PrintProgressListener printProgressHandler = PrintJobController.this
                                            .currentTask.getPrintProgressChangedCallbackHandler();
                                    printProgressHandler.OnPrintProgressChangedCallback(currentTask, currentTask.getPrintedCount());
                                    Logger2.debug("PrintStatus", "发送0x80 0x" + (isChangPrintRootTemplate ? "01" : "00") + "指令");
                                    Logger2.debug("PrintStatus", "开始发送第" + (pageIndex + 1) + "张图");
                                    PrintJobController.this.sendBitmapData(sendData, true);
                                    Logger2.debug("PrintStatus", "发送完第" + (pageIndex + 1) + "张图");
                                    if (pageIndex < printTask.getPages().size() - 1) {
                                        while (repeatCount == 1 || PrintJobController.this.currentTask != null && PrintJobController.this.currentTask.getCurrentPageNumber() < repeatCount) {
                                            Logger2.debug("PrintStatus", "常速打印等待打印通知");
                                            PrintJobController.this.waitingForAck = true;
                                            PrintJobController.this.printLock.wait(20000L);


                                            if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
                                                PrintJobController.this.onTaskCanceled(printTask);
                                                return;
                                            }

                                            if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
                                                PrintJobController.this.onTaskFault(printTask);
                                                return;
                                            }

                                            if (PrintJobController.this.waitingForAck) {
                                                PrintJobController.this.printerError = PrintError.TIMEOUT;
                                                PrintJobController.this.onTaskFault(printTask);
                                                return;
                                            }

                                            Logger2.debug("PrintStatus", "常速重复打印完第" + PrintJobController.this.currentTask.getCurrentPageNumber() + "份");
                                            if (repeatCount == 1) {
                                                break;
                                            }

                                            if (PrintJobController.this.currentTask.getCurrentPageNumber() == repeatCount) {
                                                PrintJobController.this.currentTask.setCurrentPageNumber(0);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        Logger2.info("bitmap.height:" + bitmap.getHeight() + "," + PrintJobController.this.getMaxBufferRowCount());
                        // The next page may diff against this one only if this bitmap's height,
                        // not the image data's, fits the buffer.
                        if (bitmap.getHeight() <= PrintJobController.this.getMaxBufferRowCount()) {
                            lastPrintImageData = imageData;
                        } else {
                            lastPrintImageData = null;
                        }

                        // Also checked after each page, so a fault reported during a send stops
                        // the run before the next page is rendered.
                        if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
                            PrintJobController.this.onTaskCanceled(printTask);
                            return;
                        }

                        if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
                            PrintJobController.this.onTaskFault(printTask);
                            return;
                        }

                        // Only the first page of a resumed run uses the reduced count; every later
                        // page prints the full repeat count.
                        repeatCount = printTask.getRepeatCount();
                    }

                    Logger2.info("发送完成");
                    // Sent once after the last page, before the worker waits for the printer to
                    // finish the remaining copies.
                    PrintJobController.this.sendByte((byte) 13);
                    // The final task state picks which handler runs, since waiting ends early on
                    // cancel or fault.
                    PrintJobController.this.waitForTaskCompleted();
                    if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
                        PrintJobController.this.onTaskCanceled(printTask);
                    } else if (printTask.getPrintTaskState() != PrintTaskState.Fault) {
                        PrintJobController.this.onTaskCompleted(printTask);
                    } else {
                        PrintJobController.this.onTaskFault(printTask);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including an interrupted wait or sleep, becomes an Unknown
                    // fault.
                    PrintJobController.this.printerError = PrintError.Unknown;
                    PrintJobController.this.onTaskFault(printTask);
                    String errInfo = e.getMessage() + "|" + e.getStackTrace().toString();
                } finally {
                    // Runs on every exit path, including cancel, fault and exceptions, so a new
                    // task can start and listening stops, unless a later job already owns the worker.
                    if (PrintJobController.this.workerThread == Thread.currentThread()) {
                        PrintJobController.this.currentTask = null;
                        PrintJobController.this.bluetoothDevice.StopListen();
                    }
                }

            }
        });
        this.workerThread.start();
    }

    protected int nextTaskId() {
        // Starts at a random value in 0..65535 on the first call, then adds 1 and wraps at 65536,
        // so 65535 is followed by 0. Because the counter is static, ids keep rising across jobs
        // and controllers.
        if (sTaskIdCounter == -1) {
            sTaskIdCounter = (int) (Math.random() * 65536.0D);
        } else {
            sTaskIdCounter = (sTaskIdCounter + 1) % 65536;
        }

        return sTaskIdCounter;
    }

    protected PrintCommandBuilder createDataCommandBuilder() {
        return new ImageCommandEncoder();
    }

    protected boolean allSubTasksCompleted() {
        // Also returns true when subTasks is null or empty, so a run cleared by cancel or
        // completion counts as finished.
        if (this.subTasks != null) {
            synchronized (this.subTaskLock) {
                for (ProgressCounter subTask : this.subTasks) {
                    if (!subTask.isDone()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    protected void onPrintProgressCallback(Packet data) {
        // Reads the task id from data bytes 4 and 5 and the copy count from bytes 6 and 7, low
        // byte first. For example, low 0x34 with high 0x12 gives 0x34 + 0x12 * 256 = 4660.
        this.onTaskProgress(ByteUtils.getPositiveValue(data.Data.get(4).byteValue()) + ByteUtils.getPositiveValue(data.Data.get(5).byteValue()) * 256,
                ByteUtils.getPositiveValue(data.Data.get(6).byteValue()) + ByteUtils.getPositiveValue(data.Data.get(7).byteValue()) * 256);
    }

    /**
     * 进度
     *
     * @param currentTaskId 16位当前任务ID
     * @param currentCount  当前子任务重复打印完成的数量 * max:65535
     */
    protected void onTaskProgress(int currentTaskId, int currentCount) {
        // Ignored once the run has no current job or counters. The loop adds the current counts of
        // counters in send order, up to and including the one whose getTotal() equals the reported
        // id, then stops, and printedCount is added. For example, earlier counters at 3 and 2, a
        // report of 1 and printedCount 4 give 10. Counters after the match are not counted.
        if (this.currentTask != null && this.subTasks != null) {
            Logger2.info("taskID:" + currentTaskId);
            int totalCount;
            synchronized (this.subTaskLock) {
                totalCount = 0;

                for (ProgressCounter subTask : this.subTasks) {
                    if (subTask.getTotal() == currentTaskId) {
                        subTask.setCurrentCount(currentCount);
                        Logger2.info("subTask:" + currentTaskId + "," + currentCount);
                        totalCount += subTask.getCurrentCount();
                        break;
                    }

                    Logger2.info("subTask:" + subTask.getTotal() + "," + subTask.getCurrentCount());
                    totalCount += subTask.getCurrentCount();
                }

                totalCount += this.printedCount;
            }

            Logger2.debug("PrintStatus", "打印完第" + totalCount + "张，当前打印" + currentCount + "张");
            if (currentTask != null) {
                currentTask.setPrintedCount(totalCount);
                // The job's current page number holds the count just reported; the worker's wait
                // loops compare it with repeatCount.
                currentTask.setCurrentPageNumber(currentCount);
                currentTask.getPrintProgressChangedCallbackHandler().OnPrintProgressChangedCallback(currentTask, totalCount);
            }

            // Clears waitingForAck and wakes the worker after each handled progress reply, whether
            // or not its id matched a counter.
            synchronized (this.printLock) {
                Logger2.debug("PrintStatus", "解锁，准备恢复发送");
                this.waitingForAck = false;
                this.printLock.notify();
            }
        }
    }

    public PrinterConnection getBluetoothDevice() {
        return this.bluetoothDevice;
    }

    public int getMaxBufferRowCount() {
        return this.maxBufferRowCount;
    }

    public PrintError getPrinterError() {
        return this.printerError;
    }

    public PrinterState getState() {
        return this.state;
    }

    protected synchronized void processNextTask() {
        // Synchronized so that two callers cannot both see no current job and start two workers.
        // Starts the next queued job only when none is current; when nothing is started here,
        // state is set to Idle.
        if (this.currentTask == null) {
            PrintJob job = this.pendingTasks.poll();
            if (job != null) {
                this.startPrintTask(job);
                return;
            }
        }

        this.state = PrinterState.Idle;
    }

    /**
     * 打印状态回调
     */
    protected void onPrinterStateChanged(Packet data) {
        // Only handled while a job runs. Each data byte from index 4 up to Length is mapped to a
        // PrintError. A lone None clears the error; any other list takes its first entry as the
        // error, marks the job Fault and wakes a waiting worker with waitingForAck false, so it
        // does not report TIMEOUT. With Length 4 or less the list is empty and nothing changes, so
        // waitForPrinterReady keeps polling.
        if (this.currentTask != null && this.subTasks != null) {
            Logger2.debugBytes("PrintStatus", "打印机状态回调：", data.Data);
            int count = data.Length - 4;
            List<PrintError> printErrors = new ArrayList<>();

            for (int i = 0; i < count; ++i) {
                byte state = data.Data.get(i + 4);
                PrintError error = PrintError.GetError(state);
                printErrors.add(error);
            }

            if (printErrors.size() > 0) {
                if (printErrors.size() == 1 && printErrors.get(0) == PrintError.None) {
                    this.printerError = PrintError.None;
                    Logger2.info("OnPrinterStateChanged normal");
                } else {
                    this.heartbeatEnabled = false;
                    this.printerError = printErrors.get(0);
                    Logger2.info("OnPrinterStateChanged normal :" + printerError);
                    if (this.currentTask != null) {
                        this.currentTask.setPrintTaskState(PrintTaskState.Fault);
                    }

                    synchronized (this.printLock) {
                        Logger2.debug("PrintStatus", "异常状态" + this.printerError);
                        this.waitingForAck = false;
                        this.printLock.notify();
                    }
                }
            }
        }
    }

    protected void applyPrintSettings(PrintJob printTask) {
        // The buffer is cleared first. Speed, density and paper type are then sent in that order,
        // each only when the job sets it.
        this.clearBuffer();
        Integer speed;
        if ((speed = printTask.getPrintSpeed()) != null) {
            this.setPrintSpeed(speed.intValue());
        }

        Integer density;
        if ((density = printTask.getPrintDensity()) != null) {
            this.setPrintDensity(density.intValue());
        }

        PaperSeparateType type;
        if ((type = printTask.getPaperSeparateType()) != null) {
            this.setPaperSeparateType(type);
        }

    }

    protected void onTaskCanceled(PrintJob printTask) {
        Logger2.debug("PrintStatus", "OnTaskCanceled");
        // Clears currentTask and subTasks at once, sends one byte to the printer and drops every
        // queued job, so no next job is started.
        this.currentTask = null;
        this.heartbeatEnabled = false;
        this.subTasks = null;
        printTask.setPrintTaskState(PrintTaskState.Canceled);
        PrintTaskStateListener listener = printTask.getPrintTaskStateChangedCallbackHandler();
        if (listener != null) {
            listener.OnPrintTaskStateChangedCallback(printTask, PrintTaskState.Canceled);
        }

        this.sendByte((byte) -122);
        Logger2.info("OnTaskCanceled SendByte");
        this.pendingTasks.clear();
    }

    protected void onTaskCompleted(PrintJob printTask) {
        Logger2.debug("PrintStatus", "OnTaskCompleted");
        // After notifying the listener, it clears the printer buffer and starts the next queued
        // job. That job may replace workerThread before this thread's finally block runs.
        this.currentTask = null;
        this.subTasks = null;
        this.heartbeatEnabled = false;
        printTask.setPrintTaskState(PrintTaskState.Completed);
        PrintTaskStateListener listener = printTask.getPrintTaskStateChangedCallbackHandler();
        if (listener != null) {
            listener.OnPrintTaskStateChangedCallback(printTask, PrintTaskState.Completed);
        }

        this.clearBuffer();
        this.processNextTask();
    }

    protected void onTaskFault(PrintJob printTask) {
        Logger2.debug("PrintStatus", "OnTaskFault 打印任务异常：" + this.getPrinterError());
        // Leaves currentTask set, since the worker's finally block clears it, and records the
        // controller's current error on the job. State becomes Fault and queued jobs are dropped,
        // so later jobs need a new print call.
        this.state = PrinterState.Fault;
        this.heartbeatEnabled = false;
        printTask.setPrintTaskState(PrintTaskState.Fault);
        printTask.setError(this.getPrinterError());
        PrintTaskStateListener listener = printTask.getPrintTaskStateChangedCallbackHandler();
        if (listener != null) {
            listener.OnPrintTaskStateChangedCallback(printTask, PrintTaskState.Fault);
        }

        this.pendingTasks.clear();
    }

    protected boolean sendByte(byte data) {
        Logger2.info("sendByte:" + data);
        return this.getBluetoothDevice().SendByte(data);
    }

    protected boolean sendBytes(byte[] data) {
        Logger2.info("sendBytes,len:" + data.length);
        return this.getBluetoothDevice().SendBytes(data);
    }

    protected void setPaperSeparateType(PaperSeparateType type) {
        Logger2.info("PaperSeparateType:" + type);
        byte[] buf = null;
        // Enum values outside the four listed leave buf null, so nothing is sent. A null type
        // would throw in the switch, which applyPrintSettings avoids by checking first.
        switch (type) {
            case Continuous:
                buf = CommandCodes.SetPaperSeparateType_Continuous;
                break;
            case Hole:
                buf = CommandCodes.SetPaperSeparateType_Hole;
                break;
            case Gap:
                buf = CommandCodes.SetPaperSeparateType_Gap;
                break;
            case BlackMark:
                buf = CommandCodes.SetPaperSeparateType_Black;
        }

        if (buf != null) {
            this.sendBytes(buf);
        }
    }

    public void print(PrintJob printTask) {
        // Queues the job and starts it at once if no job is current; otherwise it stays queued
        // until a job completes.
        this.addTask(printTask);
        this.processNextTask();
    }

    protected void setPrintDensity(int density) {
        Logger2.info("density:" + density);
        byte[] databuf = CommandCodes.SetPrintDensity;
        // Only the low 8 bits are kept, so density 300 becomes 300 & 255 = 44. The value is
        // written into the last byte of the CommandCodes array itself, so it stays there for later
        // sends.
        databuf[(databuf.length - 1)] = (byte) (density & 255);
        this.sendBytes(databuf);
    }

    protected void setPrintSpeed(int speed) {
        Logger2.info("speed:" + speed);
        byte[] databuf = CommandCodes.SetPrintSpeed;
        // Same encoding as setPrintDensity, written into the last byte of the speed command array.
        databuf[databuf.length - 1] = (byte) (speed & 255);
        this.sendBytes(databuf);
    }

    protected boolean waitForTaskCompleted() {
        try {
            Logger2.info("WaitForPrintTaskCompleted");
            // Polls every 100 ms, with no time limit, until each counter is done or the job turns
            // Canceled or Fault. It then returns a fresh completion check, or false if interrupted
            // or on any other exception.
            while (!this.allSubTasksCompleted()) {
                if (this.currentTask.getPrintTaskState() == PrintTaskState.Canceled ||
                        this.currentTask.getPrintTaskState() == PrintTaskState.Fault) {
                    break;
                }
                Thread.sleep(100L);
            }
            Logger2.info("IsAllSubTaskCompleted ：" + this.currentTask.getPrintTaskState());
            return this.allSubTasksCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setMaxBufferRowCount(int maxBufferRowCount) {
        this.maxBufferRowCount = maxBufferRowCount;
    }

    public void setMaxRowDataWidth(int maxRowDataWidth) {
        this.maxRowDataWidth = maxRowDataWidth;
    }

    protected boolean waitForPrinterReady(int timeout) throws InterruptedException {
        // Only asks the printer when the job is neither Fault nor Canceled. printerError is set to
        // null and the same byte the heartbeat uses goes out; the method then polls every 10 ms
        // until onPrinterStateChanged fills the error in or timeout ms pass, so 5000 allows up to
        // 500 polls. No reply becomes TIMEOUT, and only None counts as ready.
        if (this.currentTask.getPrintTaskState() != PrintTaskState.Fault && this.currentTask.getPrintTaskState() != PrintTaskState.Canceled) {
            this.printerError = null;
            Logger2.info("wait start");
            this.sendByte((byte) -121);

            int time;
            for (time = 0; this.printerError == null && time < timeout; time += 10) {
                Thread.sleep(10L);
            }

            if (this.printerError == null) {
                this.printerError = PrintError.TIMEOUT;
            }

            Logger2.info("printer error:" + this.printerError);
            return this.printerError == PrintError.None && true;
        } else {
            // For a job already Fault or Canceled, nothing is sent and the existing error decides
            // the result, which is false unless that error is None.
            return this.printerError == PrintError.None && true;
        }
    }
}
