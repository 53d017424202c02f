/*
 * Prints labels that carry an RFID tag. Each job polls the printer until it is ready and sends the
 * image. In RFID modes (rfidMode 2 or more) it reads the tag's data frames, writes a bit length,
 * reads the UID, checks the requested content against limits chosen from the UID, and writes it
 * before printing the bitmap pages. Failures reach the caller as PrintStatusListener flags. A
 * write failure makes printLabelWithRetry repeat the RFID step, then print an error label and
 * start over. Commands share one frame layout (1D 28 4C, two length bytes, 55, a command code),
 * and lastWriteRfidData ties each write to the next frame read.
 */
package com.telrovex.app.printer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import config.BasePrinter;
import app.printer.core.PrintCommandUtils;
import listener.PrintStatusListener;
import listener.SppCallback;
import listener.SppCallbackDefaults;
import h.k.c.log.Logger2;
import app.printer.core.status.PrintStatus;
import app.printer.core.model.RfidResult;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.BitmapUtils2;

import java.util.ArrayList;
import java.util.List;

public class RfidLabelPrinter2 extends RfidLabelPrinter implements SppCallback {

    /**
     * errorRetryCount counts error labels printed in this job and writeRetryCount counts RFID-only
     * retries in the current round; startPrintJob resets both.
     */
    private int errorRetryCount;
    private int writeRetryCount;
    /**
     * Hex of the last data written to a tag; parseRfidFrames compares read frames against it.
     */
    public  String lastWriteRfidData = "";


    @Override
    protected int getChunkSize() {
        // Fixed values overriding the base class's chunk settings.
        return 1024;
    }

    @Override
    protected int getChunkOffset() {
        return 100;
    }

    @Override
    protected void startPrintJob() {
        // 将打印图片进行保存
        BitmapUtils2.saveBitmapFile(printBitmap, System.currentTimeMillis() + "_68dc" + ".png");
        // Reset per job so retries from an earlier job do not count against this one.
        writeRetryCount = 0;
        errorRetryCount = 0;
        // Content is resolved from label.excelDataSource for the current lineCount.
        String rfidContent = resolveRfidContent(label.excelDataSource, lineCount);
        printLabelWithRetry(printBitmap,
                BasePrinter.totalPages,
                BasePrinter.printState,
                rfidContent,
                label.printInfo.PageType,
                printStatusCallback);
    }


    /**
     * 执行打印（带RFID写入，支持重试）。
     */
    private void printLabelWithRetry(Bitmap bitmap,
            int totalPages,
            int printState,
            String rfidContent,
            int pageType,
            PrintStatusListener listener) {
        // Page count, print state, RFID mode and page type are read from BasePrinter and label at
        // call time; the parameters are only carried into the retry calls. writeRetryCount decides
        // whether printing and the first status wait are skipped.
        printWithRfid(bitmap,
                BasePrinter.totalPages,
                BasePrinter.printState,
                label.rfidMode,
                rfidContent,
                label.printInfo.PageType,
                writeRetryCount,
                new PrintStatusListener() {
                    @Override
                    public void onPrintStatusChanged(PrintStatus rfidPrintState) {
                        // 出现错误状态时直接通知调用方
                        if (rfidPrintState.isPaper
                                || rfidPrintState.isMovementType
                                || rfidPrintState.isPrintHeadType
                                || rfidPrintState.isNoGapDetected
                                || rfidPrintState.isPrintHeadOverheating
                                || rfidPrintState.isOutOfCarbonTape
                                || rfidPrintState.isCancelPrinting
                                || rfidPrintState.isTimeout
                                || rfidPrintState.isRFIDOverflow) {
                            if (listener == null) {
                                return;
                            }
                            listener.onPrintStatusChanged(rfidPrintState);
                        }else if (rfidPrintState.isWriteFailure) { // 写入失败
                            // Within a round, the second and third attempts rerun only the RFID
                            // step. After a third failure an error label is printed and a new
                            // round starts at 0. Once three rounds have failed (two error labels),
                            // the failure goes to the caller, after up to nine attempts. Retries
                            // run recursively inside this callback, so these counters bound the
                            // depth.
                            if (writeRetryCount < 2) {
                                writeRetryCount++;
                                printLabelWithRetry(bitmap, totalPages, printState, rfidContent,pageType, listener);
                            }else if(errorRetryCount < 2){
                                errorRetryCount ++;
                                writeRetryCount = 0;
                                Resources res = context.getResources();
                                Bitmap err_rfid_write_bitmap = BitmapFactory.decodeResource(
                                        res,
                                        R.drawable.ic_error_label,
                                        null
                                );
                                // The error image is scaled to label.Width * 8 by label.Height * 8
                                // pixels, so a 50 × 30 label gives 400 × 240.
                                Bitmap scaleBitmap = BitmapUtils2.scaleMatrix(err_rfid_write_bitmap, label.Width * 8.0F, label.Height * 8.0F);
                                printBitmapPages(scaleBitmap,totalPages, printState, pageType, new byte[]{}, listener);
                                printLabelWithRetry(bitmap, totalPages,printState, rfidContent,pageType, listener);
                            }else {
                                if (listener == null) {
                                    return;
                                }
                                listener.onPrintStatusChanged(rfidPrintState);
                            }
                        }else {
                            if (listener == null) {
                                return;
                            }
                            listener.onPrintStatusChanged(rfidPrintState);
                        }
                    }

                    // Completion is not forwarded to the caller's listener.
                    @Override
                    public void onPrintCompleted(boolean isOK) {

                    }
                });
    }


    /**
     * 执行标签打印，包括RFID读写
     * @param bitmap 打印内容位图
     * @param nPrintQty 打印份数
     * @param printSpeed 打印速度
     * @param dbwValue RFID模式
     * @param rfidContent 用户指定的自定义RFID字节（可用于写入标签EPC）
     * @param listener 打印状态回调
     */
    private void printWithRfid(Bitmap bitmap,int nPrintQty, int printSpeed, int dbwValue, String rfidContent, int pageType, int writeRetry, PrintStatusListener listener) {
        // This object receives the error flags set later and is what the listener gets.
        PrintStatus rfidPrintState = new PrintStatus();

        // ✅ 1. 确认打印机状态
        while (isExecutable()) {
            rfidPrintState = queryPrintStatus();
            Logger2.info("" + rfidPrintState.printType + rfidPrintState.isCancelPrinting);
            if (rfidPrintState.isPaper
                    || rfidPrintState.isMovementType
                    || rfidPrintState.isPrintHeadType
                    || rfidPrintState.isNoGapDetected
                    || rfidPrintState.isPrintHeadOverheating
                    || rfidPrintState.isOutOfCarbonTape
                    || rfidPrintState.isCancelPrinting
                    || rfidPrintState.isWriteFailure
                    || rfidPrintState.isTimeout) {

                Logger2.info("");
                if (listener != null) {
                    listener.onPrintStatusChanged(rfidPrintState);
                }
                return;
            } else {
                // By precedence this reads dbwValue <= 0 || (all three conditions). Without RFID
                // the first status free of errors is enough; with RFID the printer must not be
                // feeding, must report a cache of at least 128 and must not be suspended.
                // Otherwise it polls again after 500 ms.
                if (dbwValue <= 0
                        || !rfidPrintState.isPaperWalkingType
                        && rfidPrintState.cacheSize >= 128
                        && !rfidPrintState.isSuspend
                ) {
                    Logger2.info("");
                    if (listener != null) {
                        listener.onPrintStatusChanged(rfidPrintState);
                    }
                    break;
                }
            }

            Logger2.info("");
            try {
                // 暂停0.5秒
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A stop request is honoured only between polls, after the sleep.
            if (stopPrintNextPage) {
                return;
            }
        }
        // The loop also ends when isExecutable turns false, and nothing is reported then.
        if (!isExecutable()) {
            return;
        }
        Logger2.info("");

        // Retries (writeRetry > 0) skip sending the image and waiting, because the label has
        // already been printed and fed.
        if (writeRetry == 0) {
            // ✅ 2. 发送打印数据,发送位图数据并完成打印
            flushPrintBuffer(false);

            // ✅ 3. 等待打印状态回传
            if (pageType > 0) {
                int label_state_sta;
                // In RFID modes the wait uses state code 4 instead of the code from
                // toPageTypeCode.
                if (dbwValue >= 2) {
                    label_state_sta = 4;
                } else {
                    label_state_sta = toPageTypeCode(pageType);
                }
                waitAfterPrint(label_state_sta, false);
            }
        }

        // ✅ 5. RFID 写入流程
        if (dbwValue >= 2) {
            if (writeRetry == 0) { // 第一次写入
                // Sent with an empty payload and expecting reply 0x01; failure is flagged as a
                // write failure so the retry path can run.
                boolean switchRfid = checkResponse(new byte[]{}, (byte) 0x01);


                Logger2.debug("走紙至RFID天線處=" + switchRfid);

                if (!switchRfid) {
                    if (listener != null) {
                        rfidPrintState.isWriteFailure = true;
                        listener.onPrintStatusChanged(rfidPrintState);
                    }
                    return;
                }

                // Same readiness rule as above without the dbwValue shortcut; here the stop flag
                // is checked before sleeping.
                while (isExecutable()) {
                    rfidPrintState = queryPrintStatus();
                    Logger2.info("" + rfidPrintState.printType + rfidPrintState.isCancelPrinting);
                    if (rfidPrintState.isPaper
                            || rfidPrintState.isMovementType
                            || rfidPrintState.isPrintHeadType
                            || rfidPrintState.isNoGapDetected
                            || rfidPrintState.isPrintHeadOverheating
                            || rfidPrintState.isOutOfCarbonTape
                            || rfidPrintState.isCancelPrinting
                            || rfidPrintState.isWriteFailure
                            || rfidPrintState.isTimeout) {
                        if (listener != null) {
                            listener.onPrintStatusChanged(rfidPrintState);
                        }
                        return;
                    } else {
                        if (!rfidPrintState.isPaperWalkingType
                                && rfidPrintState.cacheSize >= 128
                                && !rfidPrintState.isSuspend) {
                            if (listener != null) {
                                listener.onPrintStatusChanged(rfidPrintState);
                            }
                            break;
                        }
                    }

                    if (stopPrintNextPage) {
                        return;
                    }
                    try {
                        // 暂停0.5秒
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!isExecutable()) {
                    return;
                }
            }
            // Retries come here directly and read the frames again. Frames arrive sorted by last
            // byte, highest first, so element 0 is used below.
            byte[][] rfidDatas = readRfidFrames();
            // RFID数据读取失败
            if (rfidDatas == null || rfidDatas.length <= 0) {
                if (listener != null) {
                    rfidPrintState.isWriteFailure = true;
                    listener.onPrintStatusChanged(rfidPrintState);
                }
                return;
            }

            // RFID数据已成功读取，下面尝试写RFID的长度
            byte[] len = PrintCommandUtils.subByte(rfidDatas[0], 2, rfidDatas[0].length - 1 - 2);
            boolean writeLengthResult = writeRfidLength(len);
            if (!writeLengthResult) {
                if (listener != null) {
                    rfidPrintState.isWriteFailure = true;
                    listener.onPrintStatusChanged(rfidPrintState);
                }
                return;
            }

            // RFID长度写入成功，读取RFID UID
            byte[] lableUID = readRfidUid();
            if (lableUID == null || lableUID.length <= 0) {
                if (listener != null) {
                    rfidPrintState.isWriteFailure = true;
                    listener.onPrintStatusChanged(rfidPrintState);
                }
                return;
            }

            String UID = PrintCommandUtils.bytes2HexString(lableUID);
            // Limits are chosen from the UID and rfidContent is checked and converted to bytes.
            RfidResult rfidResult = buildRfidResult(dbwValue, UID, rfidContent);


            if (!rfidResult.isResults()) {
                // 标签内容格式不合法，通知调用方
                if (listener != null) {
                    rfidPrintState.labelUID = UID;
                    rfidPrintState.rfidContent = rfidResult.getRfidContent();
                    rfidPrintState.incorrectContentFormat = true;
                    listener.onPrintStatusChanged(rfidPrintState);
                }
                return;
            }
            byte[] sendRfidData = rfidResult.getRfidBytes();

            if (dbwValue == 2) {
                // With 12 bytes to write (6 words), 6 << 3 = 0x30 fills the high five bits, and
                // the two frame bytes are prepended in swapped order.
                byte[] rfidBytes = PrintCommandUtils.subByte(rfidDatas[0], 0, 2);
                // 将写入数据的字数放入高5位，保留原有的低3位
                rfidBytes[1] = (byte) ((rfidBytes[1] & 7) | (sendRfidData.length / 2 << 3));
                sendRfidData = concatBytes(
                        new byte[]{
                                rfidBytes[1],
                                rfidBytes[0]},
                        sendRfidData);
            }
            // Recorded before the write so the next frame read can leave out frames matching this
            // data.
            lastWriteRfidData = PrintCommandUtils.bytes2HexString(sendRfidData);
            rfidPrintState.isGetLabelData = true;
            rfidPrintState.labelType = rfidResult.getLabelModel();
            rfidPrintState.labelUID = UID;
            rfidPrintState.rfidContent = rfidContent;
            // The caller learns that the tag was read, with its model, UID and requested content,
            // before the write is tried.
            listener.onPrintStatusChanged(rfidPrintState);

            boolean writeRfidDataResult = false;
            // Up to three write attempts; if all fail, the listener may start printLabelWithRetry
            // again.
            for (int i = 0; i < 3; i++) {
                writeRfidDataResult = writeRfidData(dbwValue, sendRfidData);
                if (writeRfidDataResult) {
                    break;
                }
            }

            // 三次写入均失败
            if (!writeRfidDataResult) {
                rfidPrintState.isWriteFailure = true;
                listener.onPrintStatusChanged(rfidPrintState);
                return;
            }
        }
        // Reached in non-RFID modes and after a successful write.
        printBitmapPages(bitmap,nPrintQty, printSpeed, pageType, new byte[]{}, listener);
    }


    /**
     * 根据标签UID识别标签型号，并构建要写入的RFID数据
     */
    private RfidResult buildRfidResult(int dbwValue, String UID, String rfidContent) {
        RfidResult result = new RfidResult();
        byte[] sendRfidData;
        result.setRfidContent(rfidContent);
        int maxUserBytes = 0;
        if (!TextUtils.isEmpty(rfidContent) && !rfidContent.matches("")) {
            // UID hex characters 2–4 choose the maker group and 5–7 the source, so the UID needs
            // at least 8 hex characters. An unknown maker or source sets maxEpcBytes to 0, so no
            // EPC content can pass.
            String chipMaker = UID.substring(2, 5);
            String source = UID.substring(5, 8);
            // Recognised models default to 12 EPC bytes; two models raise this to 16, two allow 4
            // user bytes, and all others allow 0 user bytes.
            int maxEpcBytes = 12;
            if ("001".equals(chipMaker) || "801".equals(chipMaker)) {
                if ("160".equals(source)) {
                    result.setLabelModel("Monza R6");
                } else if ("170".equals(source)) {
                        result.setLabelModel("Monza R6-P");
                        maxEpcBytes = 16;
                        maxUserBytes = 4;
                } else if ("171".equals(source)) {
                    result.setLabelModel("Monza R6-A");
                } else {
                    maxEpcBytes = 0;
                }
            } else if ("003".equals(chipMaker) || "803".equals(chipMaker)) {
                if (String.valueOf(source.charAt(0)).equals("3")) {
                    result.setLabelModel("Alien H3");
                } else if (String.valueOf(source.charAt(0)).equals("4")) {
                    result.setLabelModel("Alien H4");
                } else {
                    maxEpcBytes = 0;
                }
            } else if ("006".equals(chipMaker) || "806".equals(chipMaker)) {
                if ("894".equals(source)) {
                    result.setLabelModel("UCODE 8");
                    maxEpcBytes = 16;
                }else if ("994".equals(source)) {
                    result.setLabelModel("UCODE 8m");
                    maxUserBytes = 4;
                } else {
                    maxEpcBytes = 0;
                }
            } else {
                maxEpcBytes = 0;
            }

            if (rfidContent.matches("")) {
                sendRfidData = PrintCommandUtils.hexStringToBytes(rfidContent);
                // 如果ePC内容是奇数个，那么在ePC内容前面添加一个值为0的字节
                if(sendRfidData.length % 2 == 1){
                    // new byte[1] is one zero byte, so 5 bytes become 6, a whole number of words.
                    sendRfidData = concatBytes(new byte[1], sendRfidData);
                }
            }
            else {
                return result;
            }
            result.setRfidBytes(sendRfidData);
            // 检验写入数据长度是否在标签允许范围内
            if (dbwValue == 2) {
                if (sendRfidData.length <= maxEpcBytes) {
                    result.setResults(true);
                    // Monza R6 的数据长度需为4字节的整数倍，不足时在前面补0
                    if ("Monza R6".equals(result.getLabelModel()) && (sendRfidData.length % 4 != 0)){
                        // 6 bytes get 2 zero bytes prepended to make 8, and the padded array
                        // replaces the stored bytes.
                        byte[] preBytes = new byte[4 - (sendRfidData.length % 4)];
                        sendRfidData = concatBytes(preBytes, sendRfidData);
                        result.setRfidBytes(sendRfidData);
                    }
                }
            } else {
                if (sendRfidData.length <= maxUserBytes) {
                    result.setResults(true);
                }
            }
        }else {
            // Empty content gives a false result with no bytes set.
            result.setResults(false);
        }
        return result;
    }

    /**
     * 向RFID电子标签写入数据。
     * @param dbwValue RFID模式，2 与其他值写入不同的区域
     * @param sendRfidData 要写入的数据字节数组
     * @return true 表示写入成功；false 表示失败
     */
    private boolean writeRfidData(int dbwValue, byte[] sendRfidData) {
        // ✅ Step 1: 构建写入 RFID 的固定头指令数组
        byte[] writeDataPre = new byte[0x10]; // 长度为 16 字节
        writeDataPre[0] = 0x1D;                // 控制字符 GS (Group Separator)
        writeDataPre[1] = 0x28;                // 功能码
        writeDataPre[2] = 0x4C;                // 功能码
        // Little-endian length counting the 11 header bytes after the length field plus the data:
        // 12 data bytes give 23 (0x17, 0x00).
        writeDataPre[3] = (byte)((11 + sendRfidData.length) & 0xFF); // 总长度（低字节）
        writeDataPre[4] = (byte)(((11 + sendRfidData.length) >> 8) & 0xFF); // 总长度（高字节）
        writeDataPre[5] = 0x55;                // 固定标识
        writeDataPre[6] = 0x68;                // 指令类型：RFID 写入

        writeDataPre[7] = 0x00;                // 预留

        writeDataPre[8] = 0x00;                // 预留

        writeDataPre[9] = 0x00;                // 预留

        writeDataPre[10] = 0x00;               // 预留

        writeDataPre[11] = (byte)(dbwValue == 2 ? 0x01 : 0x03); // 写入区域

        writeDataPre[12] = (byte)(dbwValue == 2 ? 0x01 : 0x00); // 起始位置
        writeDataPre[13] = 0x00; // 保留

        writeDataPre[14] = 0x00; // 写入数据长度低字节（待补）
        writeDataPre[15] = 0x00; // 写入数据长度高字节

        // ✅ Step 2: 填入数据长度（单位为 word）
        writeDataPre[15] = (byte)((sendRfidData.length / 2 >> 8) & 0xFF); // 高字节
        writeDataPre[14] = (byte)((sendRfidData.length / 2) & 0xFF);      // 低字节

        // ✅ 同步更新总数据长度字段
        writeDataPre[3] = (byte)((sendRfidData.length + 11) & 0xFF);
        writeDataPre[4] = (byte)(((sendRfidData.length + 11) >> 8) & 0xFF);

        // ✅ Step 3: 拼接实际写入内容
        byte[] writeData = concatBytes(writeDataPre, sendRfidData);

        // ✅ Step 5: 发送写入命令并校验响应是否为 0x68（写入命令）
        return checkResponse(writeData, (byte)0x68);
    }

    /**
     * 写入RFID数据的位长度。
     * @return true 表示写入成功，false 表示失败
     */
    private boolean writeRfidLength(byte[] len) {

        // ✅ Step 1: 构建写入 RFID 的固定头指令数组
        byte[] writeDataPre = new byte[0xC]; // 长度为 12 字节
        writeDataPre[0] = 0x1D;                // 控制字符 GS (Group Separator)
        writeDataPre[1] = 0x28;                // 功能码
        writeDataPre[2] = 0x4C;                // 功能码
        // Counts the 7 header bytes after the length field plus len, so a 12-byte body gives 19,
        // with a bit length of 96 (0x60, 0x00).
        writeDataPre[3] = (byte)((7 + len.length) & 0xFF); // 总长度（低字节）
        writeDataPre[4] = (byte)(((7 + len.length) >> 8) & 0xFF); // 总长度（高字节）
        writeDataPre[5] = 0x55;                // 固定标识
        writeDataPre[6] = 0x66;                // 指令类型：RFID 写入位长度

        writeDataPre[7] = 0x00;
        writeDataPre[8] = 0x00;
        writeDataPre[9] = 0x00;

        writeDataPre[10] = (byte)((len.length * 8) & 0xFF); // 位长度低字节
        writeDataPre[11] = (byte)(((len.length * 8) >> 8) & 0xFF); // 位长度高字节

        byte[] resetData = concatBytes(writeDataPre, len);

        // ✅ Step 5: 发送写入命令并校验响应是否为 0x66
        return checkResponse(resetData, (byte)0x66);
    }



    // 拿到 UID
    private byte[] readRfidUid() {
        int returnCount = 0;
        byte[] response = new byte[]{};
        // Reads up to 9 times, each with a 2000 ms timeout (about 18 s at worst). It accepts only
        // a reply with header 1D 28 4C, code 103 (0x67) and a zero at index 7, and returns the
        // bytes after index 7. The caller treats the empty array as failure.
        while (returnCount < 9) {
            response = sendBytesAndRead(new byte[]{}, 2000);
            if (response != null
                    && response.length > 8
                    && response[0] == 0x1D
                    && response[1] == 0x28
                    && response[2] == 0x4C
                    && response[6] == 103
                    && response[7] == 0x00
            ) {
                return PrintCommandUtils.subByte(response, 8, response.length - 8);
            }

            returnCount++;
        }
        return new byte[0];
    }

    /**
     * 读取 RFID 数据帧列表。
     * @return RFID 数据帧数组
     */
    private byte[][] readRfidFrames() {
        int returnCount = 0;
        byte[] response = new byte[]{};
        // Same pattern with 3 reads of 5000 ms and code 108 (0x6C); the reply body is split into
        // frames.
        while (returnCount < 3) {
            response = sendBytesAndRead(new byte[]{}, 5000);

            if (response != null
                    && response.length > 8
                    && response[0] == 0x1D
                    && response[1] == 0x28
                    && response[2] == 0x4C
                    && response[6] == 108
                    && response[7] == 0x00
            ) {
                return parseRfidFrames(PrintCommandUtils.subByte(response, 8, response.length - 8));
            }
            returnCount++;
        }
        return new byte[][]{};  // 超时未返回
    }

    /**
     * 解析 RFID 数据帧，返回按优先级排序的 RFID 帧数据。
     * @param buffer RFID 缓冲数据
     * @return 按优先级排序的 RFID 帧数组
     */
    private byte[][] parseRfidFrames(byte[] buffer) {
        List<String> hexList = new ArrayList<>();

        if (buffer != null && buffer.length > 2) {
            while (buffer != null
                    && buffer.length > 1
            ) {
                // 帧长度 = 字数 * 2 + 3
                int size = (buffer[1] >> 3) * 2 + 3;
                if (!(buffer.length >= size)) {
                    break;
                }
                byte[] temp = PrintCommandUtils.subByte(buffer, 0, size);
                hexList.add(PrintCommandUtils.bytes2HexString(temp));
                buffer = PrintCommandUtils.subByte(buffer, size, buffer.length - size);
            }

            int len = hexList.size();
            byte[][] responses = new byte[len][];
            for (int i = 0; i < hexList.size(); i++) {
                // Without an earlier write every frame is kept. Otherwise a frame is copied only
                // if its hex, minus its last three characters, differs from lastWriteRfidData, and
                // other slots stay null.
                if (TextUtils.isEmpty(lastWriteRfidData)){ // 第一次写入
                    responses[i] = PrintCommandUtils.hexStringToBytes(hexList.get(i));
                }else if (hexList.get(i).length() > 2
                        && !lastWriteRfidData.equals(hexList.get(i).substring(0, hexList.get(i).length() - 2 - 1))) {
                    responses[i] = PrintCommandUtils.hexStringToBytes(hexList.get(i));
                }
            }


            // 排序（根据帧的内容（最后一个字节）降序）
            for (int i = 0; i < len - 1; i++) {
                for (int j = 0; j < len - 1 - i; j++) {
                    byte l = responses[j][responses[j].length - 1];
                    byte r = responses[j + 1][responses[j + 1].length - 1];
                    if (l < r) {
                        byte[] temp = responses[j];
                        responses[j] = responses[j + 1];
                        responses[j + 1] = temp;
                    }
                }
            }

            return responses;
        }
        // A buffer of two bytes or fewer gives no frames, which printWithRfid reports as a write
        // failure.
        return new byte[][]{};
    }

    @Override
    public void packetReceived(String packetReceived, String deviceName, String ipAddress, byte[] bytes) {
        // Both callbacks pass this printer to the shared default handling.
        SppCallbackDefaults.packetReceived(this, packetReceived, deviceName, ipAddress, bytes);
    }

    @Override
    public void sendPacketProgress(String ipAddress, int i, byte[] bytes) {
        SppCallbackDefaults.sendPacketProgress(this, ipAddress, i, bytes);
    }
}
