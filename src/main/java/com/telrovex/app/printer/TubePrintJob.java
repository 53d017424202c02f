/*
 * Drives tube-label printing on a separate thread and turns each page's bitmap into one command
 * packet. printLabels stores the TubePrintParameterBean settings and links the progress dialog's
 * dismissal to the stop flag. It then starts printThread, which resets device state, sets
 * BasePrinter.totalPages from the data list and calls executePrint. executePrint walks pages from
 * printOffset, keeping each label's bitmap in printBitmap, which sendPrintData encodes through
 * buildPrintData. Chunk size and send delay depend on consumablesType, and parseErrorStatus maps
 * status bytes onto PrintStatus flags.
 */
package com.telrovex.app.printer;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.module.tubeprinter.bean.PrintDataBean;
import com.telrovex.app.module.tubeprinter.bean.TubePrintParameterBean;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.view.stv.core.Label;

import app.printer.core.PrintCommandUtils;
import listener.PrintStatusListener;
import h.k.c.log.Logger2;
import h.k.c.log.StoppableThread;
import app.printer.core.status.PrintStatus;
import config.BasePrinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 管套打印任务
 * 负责管套打印数据的组装与发送。
 */
public class TubePrintJob extends BasePrintJob {

    /**
     * Tag for the page-loop debug logs and the parseErrorStatus message; the chunk-size and
     * exception logs use their own tags.
     */
    private static final String logTag = "";

    // 待打印标签（由调用方注入）
    protected List<TubeLabel> labels;
    // 待打印数据列表
    protected List<PrintDataBean> printDataList;

    public TubePrintJob() {
        new HashMap<>();
    }

    /**
     * 获取位图指定行的打印数据
     */
    protected byte[] getBitmapRow(Bitmap bitmap, int i, boolean isSendSpace) {
        // buildPrintData treats a result of exactly two bytes starting with 0x15 as a blank row,
        // so this encoding decides what counts as blank.
        return PrintCommandUtils.bitmapRowToBytesArrayNoPressed(bitmap, i, false);
    }

    /**
     * 参照热敏打印的逻辑生成管套打印数据
     * 遍历位图行，合并空行并组装打印报文
     *
     * @param bitmap      待打印位图
     * @param printType   打印类型
     * @param totalPages  总页数
     * @param currentPage 当前页码
     * @return 组装后的打印报文
     */
    protected byte[] buildPrintData(Bitmap bitmap, int printType, int totalPages, int currentPage) {
        // Leading blank rows are only counted. Interior blank rows are held back and written as
        // ORDER_ONE_LINE just before the next data row. The first loop never writes trailing blank
        // rows. For 10 rows with rows 0-1 and 7-9 blank, startBlankCount is 2, endBlankCount is 3
        // and the height sent is 5 (10 for printType 2).
        byte[] message = new byte[0];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // 参照热敏打印的逻辑生成打印报文
        int printDirectionWidth = bitmap.getWidth() / 8;
        int printDirectionHeight = bitmap.getHeight();
        byte[] bitmapRow;
        boolean first = true;
        // 首部空行计数
        int startBlankCount = 0;
        // 中间空行计数，遇到有数据的行时补入
        int pendingBlankCount = 0;
        // 首部空行结束位置
        int firstBlankEndPosition = 0;
        try {
            // 通过位图位置计算空行
            for (int i = 0; i < printDirectionHeight; i++) {
                bitmapRow = getBitmapRow(bitmap, i, false);
                // 当取到的这行为空行时，则空行数累加1
                boolean isEmpty = bitmapRow.length == 2 && bitmapRow[0] == 0x15;
                if (isEmpty) {
                    if (first) {
                        // 当first值为true的时候，空行累加方式为开头的空行
                        startBlankCount++;
                        // Ends as the index of the last leading blank row, or stays 0 when row 0
                        // has data; the trailing scan stops above it, so leading and trailing
                        // counts never overlap, even when every row is blank.
                        firstBlankEndPosition = i;
                    } else {
                        // 当first值为false的时候，空行先计数，待遇到数据行时补入
                        pendingBlankCount++;
                    }
                } else {
                    // 条件不成立代表这这每行已经取到数据了，那么只要空行总值大于0，则刷入一定数量的空行
                    while (pendingBlankCount > 0) {
                        // 刷入空行
                        byteArrayOutputStream.write(PrintCommandUtils.ORDER_ONE_LINE);
                        // 每刷入一行，空行对应数量减一
                        pendingBlankCount--;
                    }
                    byteArrayOutputStream.write(bitmapRow);
                    // 此时first已经不是首部第一行的空行了，故值改为false
                    first = false;
                }
            }
            // 尾部空行计数
            int endBlankCount = 0;
            // 处理尾部空行
            for (int i = printDirectionHeight - 1; i > firstBlankEndPosition; i--) {
                // Rows are encoded a second time here to count trailing blank rows from the bottom
                // up; the first non-blank row ends the count.
                bitmapRow = getBitmapRow(bitmap, i, false);
                if (bitmapRow.length != 2 || bitmapRow[0] != 0x15) {
                    break;
                }
                endBlankCount++;
                // Only printType 2 writes the trailing blank rows that the first loop left
                // pending.
                if (printType == 2) {
                    byteArrayOutputStream.write(PrintCommandUtils.ORDER_ONE_LINE);
                }
            }
            // 除去首尾空行后的有效行数
            int nextLineLength = printDirectionHeight - startBlankCount - endBlankCount;
            // Counts are split into low and high base-256 parts; for example, 300 rows give
            // heightRow 44 and heightLine 1.
            int heightRow = nextLineLength % 256;
            int heightLine = nextLineLength / 256;
            int lowLineCount = startBlankCount % 256;
            int highLineCount = startBlankCount / 256;
            // 打印类型为2时按整幅位图高度计算
            if (printType == 2) {
                // The height fields cover every row, matching the trailing blank rows written
                // above, while startBlankCount still reports the skipped leading rows.
                heightRow = printDirectionHeight % 256;
                heightLine = printDirectionHeight / 256;
            }
            // 总的数据长度(用总的数据长度计算出每个字节数值)
            int dataSize = byteArrayOutputStream.toByteArray().length;
            // Body length as four little-endian bytes: 70000 (0x011170) gives nlow 0x70, nhigh
            // 0x11, nhigher 0x01 and nhighest 0.
            int nlow = dataSize & 0xFF;
            int nhigh = dataSize >> 8 & 0xFF;
            int nhigher = dataSize >> 16 & 0xFF;
            int nhighest = dataSize >> 24 & 0xFF;
            // The header is built from the row counts, the leading blank count, the row width in
            // bytes, the page numbers and the body length, with 0 as the sixth argument, and is
            // placed before the body.
            byte[] initPrintOrder = PrintCommandUtils.initPrintOrder(heightRow, heightLine, lowLineCount,
                    highLineCount, printDirectionWidth, 0, totalPages, currentPage, nlow,
                    nhigh, nhigher, nhighest);
            message = concatBytes(initPrintOrder, byteArrayOutputStream.toByteArray());
            // 判断是否是最后一页，是则添加结束指令
            if (currentPage == totalPages) {
                message = concatBytes(message, PrintCommandUtils.ORDER_END_CMD);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If an IOException is caught before message is assigned, the empty array from the start
        // is returned.
        return message;
    }

    /**
     * 执行打印前的准备工作，包括设置打印参数和生成打印数据
     * 循环处理所有待打印标签，逐页生成位图并触发发送流程
     */
    protected void executePrint() {
        try {
            Logger2.info("printExecute");
            String modelName = PrinterPreferences.getBluetoothName();
            // A missing Bluetooth name or device manager ends the call without
            // notifyPrintCompleted, so no completion result is reported.
            if (TextUtils.isEmpty(modelName) || deviceManager == null) {
                return;
            }
            modelName = modelName.toUpperCase();

            // 参照热敏打印设置打印参数
            prepareTubePrint();
            // Pages are read from printDataList by index from printOffset up to
            // BasePrinter.totalPages, which printLabels sets to the full list size.
            int count = printOffset;
            while (count < BasePrinter.totalPages) {
                // The dialog's dismiss listener sets this flag; it is checked before and after
                // each page's bitmap is built, and either stop reports completion with true.
                if (stopPrintNextPage) {
                    Logger2.debug(logTag, "");
                    notifyPrintCompleted(true);
                    return;
                }
                Label label = printDataList.get(count).getPrintLabel();
                this.label = label;
                this.label.isUse690Line = isSixNineLine;
                this.printBitmap = createPrintBitmap(label);
                if (stopPrintNextPage) {
                    Logger2.debug(logTag, "");
                    notifyPrintCompleted(true);
                    return;
                }

                Logger2.debug(logTag, "");
                count++;
                // Progress is reported after the increment, so with printOffset 2 and 5 pages it
                // reports 3, 4 and 5.
                updatePrintProgress(count);
            }
            // Finishing the loop reports false, while any exception is logged and reports true.
            notifyPrintCompleted(false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("printHelper", e + "");
            notifyPrintCompleted(true);
        }
    }

    /**
     * 管套发送数据的分包大小
     *
     * @return 发送的数据包大小
     */
    @Override
    protected int getChunkSize() {
        int chunkSize = 1024; // 默认1024字节/帧
        if (consumablesType == 7) {
            chunkSize = 512; // 耗材类型为7时，分包大小为512
        }

        Logger2.debug("dataSendSetting", "size=" + chunkSize);
        return chunkSize;
    }

    /**
     * 数据包发送间隔，按耗材类型区分。
     */
    @Override
    protected int getSendDelay() {
        // Consumable types 0, 1 and 2 use 160, type 7 uses 50, and any other value, such as 3,
        // uses 220.
        switch (consumablesType) {
            case 0:
                return 160;
            case 1:
                return 160;
            case 7:
                return 50;
            case 2:
                return 160;
            default:
                return 220;
        }
    }

    /**
     * 发送打印数据的具体实现，通过蓝牙发送组装好的图像数据
     * 设置半切模式和各种打印参数后调用父类方法发送数据
     */
    @Override
    protected void sendPrintData() {
        Logger2.info("send tube print data");

        // printState is also passed below as the current page, so setHalfCut, setSixNine and
        // setTubeMode run only when it is 1 and at least one page is queued.
        if (BasePrinter.totalPages > 0 && BasePrinter.printState == 1) {
            setHalfCut(true);
            setSixNine(true);
            setTubeMode(true);
        }

        // The label is marked page type 2, the same printType given to buildPrintData, so trailing
        // blank rows are sent and the height fields span the whole bitmap.
        label.printInfo.PageType = 2;
        // ORDER_END_CMD is appended when printState equals totalPages.
        printBytes(buildPrintData(printBitmap, 2, BasePrinter.totalPages, BasePrinter.printState), false);
    }

    /**
     * 管套打印解析打印机返回的状态包。
     * 此方法处理蓝牙设备返回的各种状态信息，包括错误状态和耗材状态等
     * @param bytes 打印返回数据
     * @param errorStatusBean 返回的状态对象
     * @param isPrinting 是否处于打印中
     * @param printErrorListener 错误回调监听
     */
    @Override
    protected void parseErrorStatus(byte[] bytes, PrintStatus errorStatusBean, boolean isPrinting, PrintStatusListener printErrorListener) {
        String errorString = "";
        // bytes needs at least one element, since bytes[0] is read first. Bits are tested from
        // 0x02 upward, and only the first one set is reported: 0x0C sets isPaper but not
        // isUpperCoverOpen. Bit 0x02 counts only while printing; otherwise it falls through to the
        // later tests.
        if (isPrinting && (bytes[0] & 0x02) == 0x02) {
            // 未检测到标签
            errorStatusBean.isNoGapDetected = true;
            if (printErrorListener != null) {
                printErrorListener.onPrintStatusChanged(errorStatusBean);
            }
            // The no-gap case returns before the final log line.
            return;
        } else if ((bytes[0] & 0x04) == 0x04) {
            // 缺纸
            errorStatusBean.isPaper = true;
            if (printErrorListener != null) {
                printErrorListener.onPrintStatusChanged(errorStatusBean);
            }
        } else if ((bytes[0] & 0x08) == 0x08) {
            // 上盖开
            errorStatusBean.isUpperCoverOpen = true;
            if (printErrorListener != null) {
                printErrorListener.onPrintStatusChanged(errorStatusBean);
            }
        } else if ((bytes[0] & 0x10) == 0x10) {
            // 出错
            errorStatusBean.isMovementType = true;
            if (printErrorListener != null) {
                printErrorListener.onPrintStatusChanged(errorStatusBean);
            }
        } else if ((bytes[0] & 0x20) == 0x20) {
            // 打印头过热
            errorStatusBean.isPrintHeadOverheating = true;
            if (printErrorListener != null) {
                printErrorListener.onPrintStatusChanged(errorStatusBean);
            }
        } else if ((bytes[0] & 0x40) == 0x40) {
            // 插入碳带不可识别
            errorStatusBean.isUnrecognizedCarbonTape = true;
            if (printErrorListener != null) {
                printErrorListener.onPrintStatusChanged(errorStatusBean);
            }
            errorString = "插入碳带不可识别";
        } else if ((bytes[0] & 0x80) == 0x80) {
            // 碳带用完
            errorStatusBean.isOutOfCarbonTape = true;
            if (printErrorListener != null) {
                printErrorListener.onPrintStatusChanged(errorStatusBean);
            }
        } else if (bytes.length == 2) {
            if (bytes[1] == 0x01) {
                // 耗材错误
                errorStatusBean.isConsumablesError = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
            } else if (bytes[1] == 0x02) {
                errorStatusBean.isNoFindSticker = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
                errorString = "未检测到贴纸";
            } else if (bytes[1] == 0x03) {
                errorStatusBean.isNoFindConsumables = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
                errorString = "未检测到耗材";
            } else if (bytes[1] == 0x04) {
                errorStatusBean.isNoDiscernmentSticker = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
                errorString = "未识别到贴纸";
            } else if (bytes[1] == 0x05) {
                errorStatusBean.isConsumablesUseUp = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
            } else if (bytes[1] == 0x06) {
                errorStatusBean.isStickerUseUp = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
            } else if (bytes[1] == 0x07) {
                errorStatusBean.isStickerError = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
            } else if (bytes[1] == 0x08) {
                errorStatusBean.isNoFindRibbon = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
                errorString = "未检测到色带";
            } else if (bytes[1] == 0x10) {
                errorStatusBean.isNoDiscernmentRibbon = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
                errorString = "未识别到色带";
            } else if (bytes[1] == 0x18) {
                errorStatusBean.isRibbonUsePuOrConsumablesError = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
            } else if (bytes[1] == 0x20) {
                errorStatusBean.isRibbonError = true;
                if (printErrorListener != null) {
                    printErrorListener.onPrintStatusChanged(errorStatusBean);
                }
            } else {
                // An unrecognised second byte returns without setting a flag, notifying the
                // listener or logging.
                return;
            }
        } else {
            // Any other packet with no tested bit set, such as a single 0x00, is reported as an
            // unknown error.
            errorStatusBean.isUnknownError = true;
            if (printErrorListener != null) {
                printErrorListener.onPrintStatusChanged(errorStatusBean);
            }
        }

        // errorString is set only for some codes; the others log an empty string.
        Logger2.debug(logTag, errorString);
    }

    /**
     * 启动打印流程，保存打印参数并开启后台打印线程。
     *
     * @param context           安卓上下文
     * @param labels            待打印的 TubeLabel 列表
     * @param offset            起始偏移量，用于跳过部分页面
     * @param printParameterBean 打印参数（耗材、浓度、裁切、方向等）
     * @param list              打印数据列表
     * @param progressDialog    打印进度对话框，关闭时停止后续页面打印
     * @param completionCallback 状态回调
     */
    public void printLabels(Context context, List<TubeLabel> labels, int offset, TubePrintParameterBean printParameterBean, List<PrintDataBean> list, ProgressDialog progressDialog, PrintStatusListener completionCallback) {
        // Clears any stop request left from an earlier job before the new dialog listener is
        // attached.
        this.stopPrintNextPage = false;
        // Initialize parameters
        this.context = context;
        this.labels = labels;
        this.printOffset = offset;
        this.consumablesType = printParameterBean.consumablesTypeSpec;
        this.printDarkness = printParameterBean.printDensity;
        this.halfCutMethod = printParameterBean.halfCutMethod;
        this.halfCutDepth = printParameterBean.halfCutDepth;
        this.isSixNineLine = printParameterBean.isSixNineLine;
        this.copies = printParameterBean.printCount;
        setMoveValue(printParameterBean.leftRightPrintPosition,printParameterBean.upLowPrintPosition);
        this.printDataList = list;
        this.dialog = progressDialog;
        // Dismissing the dialog only sets stopPrintNextPage, which executePrint checks around each
        // page.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                stopPrintNextPage = true;
            }
        });
        this.modelName = PrinterPreferences.getBluetoothName();
        this.completionCallback = completionCallback;

        // Status changes are reposted through mainHandler to completionCallback, which must be
        // non-null when one arrives; completion calls are ignored by this wrapper.
        printStatusCallback = new PrintStatusListener() {
            @Override
            public void onPrintCompleted(boolean isError) {}

            @Override
            public void onPrintStatusChanged(PrintStatus status) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TubePrintJob.this.completionCallback.onPrintStatusChanged(status);
                    }
                });
            }
        };

        printThread = new StoppableThread(new Runnable() {
            @Override
            public void run() {
                // Without a stored Bluetooth name, the thread ends before resetting device state
                // or calling executePrint.
                if (TextUtils.isEmpty(modelName)) {
                    return;
                }
                // The flag is cleared again on the print thread, so a dismissal before this line
                // does not stop the job.
                stopPrintNextPage = false;
                deviceManager.resetPrintStatus();
                PrintCommandUtils.hashMap.clear();
                // totalPages is the static page count read by executePrint and sendPrintData; it
                // is set to the full list size regardless of offset.
                BasePrinter.totalPages = list.size();
                executePrint();
            }
        });
        printThread.start();
    }
}
