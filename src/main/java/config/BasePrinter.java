/*
 * Keeps one current printer for the whole app, created lazily by a factory and wired to the
 * Bluetooth connect and disconnect callbacks of PrinterInstance. PintLabel stores the job's
 * parameters, resets the shared page counters and starts a StoppableThread that runs the
 * subclass's doPrint. Subclasses send each page through printBytes, which splits the data into
 * packets and can then poll the printer through waitUntilPrintDone. The volatile stopPrintNextPage
 * flag is the shared brake: it is written from the caller's side (stopPrint, cancelPrintTask) or
 * after a failed status wait, and read on the print thread through isExecutable. Listener calls
 * are posted to the main looper, and battery and version queries run separately on connect.
 */
package config;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.printer.core.PrintCommandUtils;
import app.printer.core.PrinterInstance;
import app.printer.core.status.PrintStatus;
import h.k.c.log.Logger2;
import h.k.c.log.StoppableThread;
import listener.PrintStatusListener;
import listener.SppCallback;
import printer.api.ConsumablesHandler;
import printer.api.ConsumablesQuery;
import printer.protocol.CommandCodes;

/**
 * 打印机基类：当前打印机（由工厂按连接的机型创建）、打印线程、分页进度、数据发送与状态等待。
 * 子类实现位图生成（createPrintBitmap）与每页的发送（startPrintJob / sendPrintData）。
 */
public abstract class BasePrinter {

    /**
     * 按当前机型创建打印机
     */
    public interface PrinterFactory {
        BasePrinter createPrinter();
    }

    /**
     * Static, so only one printer object exists at a time; linkCallback is kept so that
     * resetCurrentPrinter can unregister exactly the callback it added.
     */
    private static PrinterFactory printerFactory;
    private static BasePrinter currentPrinter;
    private static SppCallback linkCallback;

    /** 当前发送的页序号（从1开始）与总页数 */
    public static int printState;
    /**
     * Static counters shared by every instance: PintLabel, updatePrintProgress and
     * setPrintProgress overwrite them, and nothing here synchronizes them.
     */
    public static int totalPages;

    protected PrinterInstance deviceManager = PrinterInstance.getInstance();
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Context context;
    protected String modelName;
    protected Object printData;
    protected Bitmap printBitmap;
    protected Dialog dialog;
    protected Map<String, Object> printParams;
    protected List<Integer> pageNumbers = new ArrayList<>();
    protected int printOffset;
    protected int copies = 1;
    protected int lineCount;
    /**
     * Volatile because stopPrint, cancelPrintTask and setStopPrintNextPage run on other threads
     * while the print thread reads the flag in isExecutable.
     */
    protected volatile boolean stopPrintNextPage;
    protected byte finishOrder;
    protected StoppableThread printThread;
    protected PrintStatusListener completionCallback;
    protected PrintStatusListener printStatusCallback;

    protected int printDarkness;
    protected int printSpeed;
    protected int gapSize;
    protected float moveX;
    protected float moveY;
    protected int consumablesType;
    protected int halfCutMethod;
    protected int halfCutDepth;
    protected boolean isSixNineLine;
    protected String dateCode = "";

    protected String deviceVersion;
    protected float batteryVoltage;
    /**
     * -1 means the voltage form (or nothing read yet); 0 means the level form read by
     * getBatteryInfo.
     */
    protected int batteryInfoType = -1;
    protected int batteryPowerMaxLevel;
    protected int batteryPowerCurrentLevel;

    /**
     * Dropping the current printer makes the next getCurrentPrinter build one from the new
     * factory.
     */
    public static void setPrinterFactory(PrinterFactory factory) {
        printerFactory = factory;
        resetCurrentPrinter();
    }

    /**
     * 当前打印机；首次使用时由工厂创建并登记蓝牙回调
     */
    public static synchronized BasePrinter getCurrentPrinter() {
        // Returns null while no factory is set. If createPrinter returns null, currentPrinter
        // stays null and the factory is asked again on the next call.
        if (currentPrinter == null && printerFactory != null) {
            final BasePrinter printer = printerFactory.createPrinter();
            currentPrinter = printer;
            if (printer != null && printer.deviceManager != null) {
                // The callback captures this printer object rather than the static field, so it
                // keeps forwarding to the instance it was registered for.
                linkCallback = new SppCallback() {
                    @Override
                    public void sppConnected(BluetoothDevice device) {
                        printer.sppConnected(device);
                    }

                    @Override
                    public void sppDisconnected(String address) {
                        printer.sppDisconnected(address);
                    }
                };
                printer.deviceManager.addPutySppCallbacksImp(linkCallback);
            }
        }
        return currentPrinter;
    }

    /**
     * 机型改变后丢弃当前打印机，下次使用时重新创建
     */
    public static synchronized void resetCurrentPrinter() {
        // Unregisters from the same deviceManager the callback was added to, before the printer
        // reference is dropped.
        if (currentPrinter != null && currentPrinter.deviceManager != null && linkCallback != null) {
            currentPrinter.deviceManager.removePutySppCallbacksImp(linkCallback);
        }
        linkCallback = null;
        currentPrinter = null;
    }

    public abstract Bitmap createPrintBitmap(Object data);

    public abstract Bitmap createPreviewBitmap(Object data);

    /**
     * 打印的主流程（在打印线程中运行）
     */
    protected abstract void doPrint();

    /**
     * 打印标签
     */
    public void PintLabel(Context context, int printOffset, Object printData, Map<String, Object> printParams,
                          List<Integer> pageNumbers, int copies, int printDarkness, int printSpeed, boolean isCancel,
                          Dialog dialog, String modelName, PrintStatusListener listener) {
        this.context = context;
        this.printOffset = printOffset;
        this.printData = printData;
        this.printParams = printParams;
        this.pageNumbers = pageNumbers;
        // A copy count of zero or less is treated as 1.
        this.copies = Math.max(copies, 1);
        this.printDarkness = printDarkness;
        this.printSpeed = printSpeed;
        this.dialog = dialog;
        this.modelName = modelName;
        this.completionCallback = listener;
        this.stopPrintNextPage = false;
        this.finishOrder = 0;
        // pageNumbers must not be null. Example: 3 pages and 2 copies give totalPages 6.
        totalPages = pageNumbers.size() * this.copies;
        printState = 0;
        // Forwards each status to the caller on the main thread; completion goes through
        // notifyPrintCompleted, not this listener.
        printStatusCallback = new PrintStatusListener() {
            @Override
            public void onPrintStatusChanged(final PrintStatus status) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (completionCallback != null) completionCallback.onPrintStatusChanged(status);
                    }
                });
            }

            @Override
            public void onPrintCompleted(boolean success) {
            }
        };
        // Printer-side status is cleared before the new thread starts polling.
        if (deviceManager != null) deviceManager.resetPrintStatus();
        printThread = new StoppableThread(new Runnable() {
            @Override
            public void run() {
                // doPrint runs on the new thread, so subclasses may block in it while sending and
                // waiting.
                doPrint();
            }
        });
        printThread.start();
    }

    /**
     * 打印结束（isError：出错或被停止），在主线程回调监听者是否成功
     */
    protected void notifyPrintCompleted(final boolean isError) {
        // Posted so that the dialog dismissal and the listener run on the main thread; the
        // listener receives success as !isError.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                if (completionCallback != null) completionCallback.onPrintCompleted(!isError);
            }
        });
    }

    /**
     * 进入第 page 张：记录进度后发送该页
     */
    protected void updatePrintProgress(int page) {
        // printState is set before sending, because printBytes copies it into the status it
        // reports for this page.
        printState = page;
        sendPrintData();
    }

    /**
     * 打印引擎回报的进度
     */
    protected void setPrintProgress(int printed, int total) {
        // The engine's own counts replace both the page index and the total set by PintLabel.
        printState = printed;
        totalPages = total;
    }

    /**
     * 发送当前页（printBitmap）
     */
    protected void sendPrintData() {
        // When stopped or disconnected the page is skipped silently, with no callback.
        if (!isExecutable()) return;
        startPrintJob();
    }

    /**
     * Does nothing here; subclasses override it to send printBitmap.
     */
    protected void startPrintJob() {
    }

    /**
     * 打印线程未被停止且打印机已连接
     */
    protected boolean isExecutable() {
        // Checked again on every polling round of waitUntilPrintDone, so a stop or a disconnect
        // ends the wait.
        return !stopPrintNextPage && deviceManager != null && deviceManager.isConnected()
                && PrintCommandUtils.canExcute();
    }

    protected boolean canContinueQuery() {
        return true;
    }

    /**
     * 0 tells printBytes to use getPacketSize instead.
     */
    protected int getChunkSize() {
        return 0;
    }

    /**
     * 0 tells printBytes to use getSendDelay as the gap between packets.
     */
    protected int getChunkOffset() {
        return 0;
    }

    protected int getSendDelay() {
        return 60;
    }

    protected int getPacketSize() {
        return 512;
    }

    /**
     * Also used as the pause between status polls while the printer answers with the single byte
     * 0x01.
     */
    protected int getPacketInterval() {
        return 100;
    }

    protected int getDpiForModel(String modelName) {
        return 203;
    }

    // ---- 发送 ----

    protected int sendBytes(byte[] data) {
        // Returns -1 when there is no device manager; otherwise returns whatever sendBytesData
        // returns.
        return deviceManager == null ? -1 : deviceManager.sendBytesData(data);
    }

    /**
     * 按 packetSize 分包发送，包间隔 interval 毫秒
     */
    protected int sendBytesRange(byte[] data, int interval, int packetSize) {
        if (deviceManager == null) return -1;
        // A packetSize of zero or less falls back to getPacketSize.
        return deviceManager.sendBytesData(data, interval, packetSize > 0 ? packetSize : getPacketSize());
    }

    protected byte[] sendBytesAndRead(byte[] data, int timeout) {
        // Sends the data and returns the reply read within timeout milliseconds; the cast selects
        // the long overload that reads.
        return deviceManager.sendBytesData(data, (long) timeout);
    }

    /**
     * 发送打印数据；waitDone 时等待打印机打完这一页并回报进度
     */
    protected void printBytes(byte[] data, boolean waitDone) {
        // With the default overrides this sends 512-byte packets 60 ms apart.
        int size = getChunkSize() > 0 ? getChunkSize() : getPacketSize();
        int interval = getChunkOffset() > 0 ? getChunkOffset() : getSendDelay();
        sendBytesRange(data, interval, size);
        if (waitDone) {
            PrintStatus status = new PrintStatus();
            status.currentPrintingNumber = printState;
            // A true result means the wait already ended the job (error, timeout or stop), so
            // nothing more is reported; otherwise the page's status, carrying its page number,
            // goes to the listener.
            if (waitUntilPrintDone(status, true, printStatusCallback)) return;
            if (printStatusCallback != null) printStatusCallback.onPrintStatusChanged(status);
        }
    }

    /**
     * 清空打印机缓冲区
     */
    protected void flushPrintBuffer(boolean readAnswer) {
        if (readAnswer) {
            // The 500 ms read waits for the printer's reply; the else branch sends without
            // waiting.
            sendBytesAndRead(CommandCodes.ClearBuffer, 500);
        } else {
            sendBytes(CommandCodes.ClearBuffer);
        }
    }

    /**
     * 设置纸张类型并等待上一张打完
     */
    protected boolean waitAfterPrint(int pageType, boolean isPrinting) {
        // The page type is sent before polling starts.
        if (deviceManager != null) deviceManager.setPageTypeEsc(pageType);
        return waitUntilPrintDone(new PrintStatus(), isPrinting, printStatusCallback);
    }

    /**
     * 查询状态直到打印机空闲；出错时回报状态并结束任务，返回 true
     */
    protected boolean waitUntilPrintDone(PrintStatus status, boolean isPrinting, PrintStatusListener listener) {
        // Counts empty replies across the whole call, with no pause between them; the third one
        // marks a timeout.
        int noAnswer = 0;
        while (isExecutable()) {
            byte[] answer = deviceManager.getPrinterStatusEsc();
            if (answer == null || answer.length == 0) {
                if (++noAnswer >= 3) {
                    status.isTimeout = true;
                    break;
                }
                continue;
            }
            // A first byte of 0 returns false at once, even when stopPrintNextPage is set.
            if (answer[0] == 0) return false;
            // A one-byte reply of 0x01 is polled again after getPacketInterval milliseconds; any
            // other nonzero reply is parsed once and ends the loop.
            if (answer[0] == 0x01 && answer.length == 1) {
                sleep(getPacketInterval());
                continue;
            }
            parseErrorStatus(answer, status, isPrinting, listener);
            break;
        }
        // Also reached when isExecutable turns false, or when parseErrorStatus set no flag (for
        // example 0x02 while not printing). In those cases the result is just the stop flag, so a
        // plain disconnect returns false.
        if (!status.isTimeout && !hasError(status)) {
            return stopPrintNextPage;
        }
        // Only a timeout is reported here, because parseErrorStatus already reported error flags
        // to the same listener.
        if (status.isTimeout && listener != null) listener.onPrintStatusChanged(status);
        // Ends the job: later pages are skipped through isExecutable, and the caller is told that
        // printing failed.
        stopPrintNextPage = true;
        notifyPrintCompleted(true);
        return true;
    }

    /**
     * Covers flags that this class never sets; they still count when the caller's status already
     * carries them.
     */
    private static boolean hasError(PrintStatus s) {
        return s.isNoGapDetected || s.isPaper || s.isUpperCoverOpen || s.isMovementType || s.isPrintHeadOverheating
                || s.isUnrecognizedCarbonTape || s.isOutOfCarbonTape || s.isUnknownError || s.isConsumablesError
                || s.isNoFindSticker || s.isNoFindConsumables || s.isNoDiscernmentSticker || s.isConsumablesUseUp
                || s.isStickerUseUp || s.isStickerError || s.isNoFindRibbon || s.isNoDiscernmentRibbon
                || s.isRibbonUsePuOrConsumablesError || s.isRibbonError;
    }

    /**
     * 解析状态字节：bit1 无间隙 bit2 缺纸 bit3 上盖开 bit4 机芯错误 bit5 过热 bit6 碳带不识别 bit7 碳带用完
     */
    protected void parseErrorStatus(byte[] bytes, PrintStatus status, boolean isPrinting, PrintStatusListener listener) {
        // Only the first matching bit sets a flag, following the else-if chain. Example: 0x0C sets
        // only isPaper. Bit 0x02 counts only while printing, so 0x06 with isPrinting false also
        // gives isPaper.
        int b = bytes[0] & 0xFF;
        if (isPrinting && (b & 0x02) != 0) status.isNoGapDetected = true;
        else if ((b & 0x04) != 0) status.isPaper = true;
        else if ((b & 0x08) != 0) status.isUpperCoverOpen = true;
        else if ((b & 0x10) != 0) status.isMovementType = true;
        else if ((b & 0x20) != 0) status.isPrintHeadOverheating = true;
        else if ((b & 0x40) != 0) status.isUnrecognizedCarbonTape = true;
        else if ((b & 0x80) != 0) status.isOutOfCarbonTape = true;
        else return;
        // The listener hears only when some flag was set.
        if (listener != null) listener.onPrintStatusChanged(status);
    }

    private static void sleep(int ms) {
        try {
            // An interrupt only shortens the pause: the exception clears the thread's interrupt
            // status and the caller carries on.
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    // ---- 打印参数 ----

    protected void setPageLength(int length) {
        setPageLength(length, true);
    }

    protected void setPageLength(int length, boolean blankArea) {
        // Sends the length through PrintCommandUtils.setBlankAreaEsc.
        PrintCommandUtils.setBlankAreaEsc(length, deviceManager);
    }

    protected void setHalfCut(boolean on) {
        sendBytes(new byte[]{});
    }

    protected void setSixNine(boolean on) {
        sendBytes(new byte[]{});
    }

    protected void setTubeMode(boolean on) {
        sendBytes(new byte[]{});
    }

    /**
     * 管套打印前设置浓度
     */
    protected void prepareTubePrint() {
        // Uses the darkness given to the last PintLabel call.
        PrintCommandUtils.setPrintDesityEsc(printDarkness, deviceManager);
    }

    public void setMoveValue(float moveX, float moveY) {
        this.moveX = moveX;
        this.moveY = moveY;
    }

    public void setGapSize(int gapSize) {
        this.gapSize = gapSize;
    }

    public void setFinishOrder(byte finishOrder) {
        this.finishOrder = finishOrder;
    }

    // ---- 控制 ----

    public void setStopPrintNextPage(boolean stopPrintNextPage) {
        this.stopPrintNextPage = stopPrintNextPage;
    }

    public void stopPrint() {
        // Unlike cancelPrintTask, this also tells the device manager to stop sending data, and it
        // keeps the thread reference.
        stopPrintNextPage = true;
        if (deviceManager != null) deviceManager.stopSendPrintData();
    }

    public void cancelPrintTask() {
        // Asks the thread to stop and drops the reference; the device manager is not told to stop
        // sending.
        stopPrintNextPage = true;
        if (printThread != null) {
            printThread.setStop(true);
            printThread = null;
        }
    }

    public void resetPrintStatus() {
        // Clearing the flag lets isExecutable pass again for a new job.
        stopPrintNextPage = false;
        if (deviceManager != null) deviceManager.resetPrintStatus();
    }

    // ---- 设备信息 ----

    /**
     * 标签高度（打印机测得，单位毫米），0 表示未知
     */
    public int getLabelHeight() {
        // Also 0 when there is no device manager or it is not connected.
        return deviceManager != null && deviceManager.isConnected()
                ? deviceManager.getLabelHeightPT210Esc() : 0;
    }

    public void setShutdownTime(int time) {
        if (deviceManager != null) deviceManager.setShutdownTime(time);
    }

    public String getQueryVersion() {
        // Empty before the first query and after a disconnect.
        return deviceVersion == null ? "" : deviceVersion;
    }

    public void queryDeviceVersion() {
        // Runs the device query on the caller's thread.
        deviceVersion = deviceManager.getQueryVersionEsc();
    }

    /**
     * 查询电量：两个字节为电压（0.01V，低字节在前），三个字节为电量格数 {0, 最大格数, 当前格数}
     */
    public void getBatteryInfo() {
        byte[] info = deviceManager.getBatteryInfo();
        if (info != null && info.length == 2) {
            batteryInfoType = -1;
            // Example: bytes 0x9A, 0x01 give 154 + 256 = 410, which is 4.10 V.
            batteryVoltage = ((info[0] & 0xFF) + (info[1] & 0xFF) * 256) / 100f;
        } else if (info != null && info.length == 3) {
            // The level form leaves batteryVoltage untouched, so getBatteryLevel keeps its last
            // value (or -1).
            batteryInfoType = 0;
            batteryPowerMaxLevel = info[1] & 0xFF;
            batteryPowerCurrentLevel = info[2] & 0xFF;
        }
    }

    protected void queryDeviceInfo() {
        getBatteryInfo();
    }

    /**
     * 管套耗材规格：记下规格，send 时告知打印机
     */
    public void setConsumablesTypeSpec(boolean send, int typeSpec) {
        // The type is kept in consumablesType.
        consumablesType = typeSpec;
        if (send) sendBytesAndRead(new byte[]{}, 1500);
    }

    public byte[] queryConsumablesTypeSpec() {
        return sendBytesAndRead(new byte[]{}, 2000);
    }

    /**
     * 耗材标签信息查询（耗材打印机）
     */
    public void queryLableInfo() {
        // Does nothing for printers that do not implement ConsumablesHandler.
        if (this instanceof ConsumablesHandler) ConsumablesQuery.queryLableInfo((ConsumablesHandler) this);
    }

    public int[] queryConsumablesLength() {
        // Other printers get the static ConsumablesHandler.consumablesLengthInfo array.
        return this instanceof ConsumablesHandler ? ConsumablesQuery.queryConsumablesLength((ConsumablesHandler) this)
                : ConsumablesHandler.consumablesLengthInfo;
    }

    public int getBatteryInfoType() {
        return batteryInfoType;
    }

    public int getBatteryPowerMaxLevel() {
        return batteryPowerMaxLevel;
    }

    public int getBatteryPowerCurrentLevel() {
        return batteryPowerCurrentLevel;
    }

    /**
     * 电量百分比（单节锂电 3.6V~4.2V），未知为 -1
     */
    public float getBatteryLevel() {
        // 0 V means no voltage has been read since creation or the last disconnect.
        if (batteryVoltage <= 0) return -1;
        // Example: 3.9 V gives 0.3 / 0.6 * 100 = 50; 4.3 V gives 117, clamped to 100; 3.4 V is
        // clamped to 0.
        return Math.max(0, Math.min(100, Math.round((batteryVoltage - 3.6f) / 0.6f * 100)));
    }

    public void sppConnected(BluetoothDevice device) {
        // The battery query runs on its own thread so the connect callback returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                queryDeviceInfo();
            }
        }).start();
    }

    public void sppDisconnected(String address) {
        // Cleared so the getters report unknown until the next connect queries again.
        deviceVersion = null;
        batteryVoltage = 0;
        batteryInfoType = -1;
    }

    // ---- 字节与位图工具 ----

    protected static int alignToByte(int dots) {
        // Rounds up to a multiple of 8 dots for whole bytes: 203 becomes 208, 200 stays 200.
        return (dots + 7) / 8 * 8;
    }

    protected static byte[] concatBytes(byte[] a, byte[] b) {
        // Both arrays must be non-null; the result is a new array holding a then b.
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    protected static byte[] concatN(byte[] a, byte[] b) {
        return concatBytes(a, b);
    }

    protected static byte[] copyByte(byte[] src, int from, int length) {
        byte[] r = new byte[length];
        // Throws when from + length runs past the end of src.
        System.arraycopy(src, from, r, 0, length);
        return r;
    }

    /**
     * 把位图画到同样大小的白底上，偏移 (left, top)
     */
    protected static Bitmap drawBitmapOnWhite(Bitmap bitmap, double left, double top) {
        // The output keeps the source size, so anything shifted past an edge is cut off and any
        // uncovered area stays white.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, (float) left, (float) top, null);
        return out;
    }
}
