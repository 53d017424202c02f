/*
 * Turns Android bitmaps into printer row data and page headers, and sends ESC-style, CPCL and TSPL
 * command sequences through a PrinterInstance. Most bitmap encoding goes through rowBits, which
 * packs one pixel row into bytes with the leftmost pixel in the high bit. A pixel counts as black
 * when it is not fully transparent and its gray value is at most 192. The row encoders, the raster
 * and CG image commands and the TSPL bitmap all build on those row bytes. Query helpers turn a
 * null reply into an empty array, and the volatile stop flag lets another thread halt chunked
 * sends in sendData.
 */
package app.printer.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import h.k.c.log.Alignment2;
import h.k.c.log.BarcodeEncoder;
import listener.PrintStatusListener;
import listener.ProgressListener;
import printer.bitmap.MonochromeImageGenerator;
import printer.bytes.ByteUtils;
import printer.protocol.CommandCodes;
import printer.protocol.ImageCommandEncoder;

/**
 * 打印指令工具：位图行编码、打印作业头、字节工具，以及 PrinterInstance 转来的 ESC / CPCL / TSPL 指令。
 * 厂商私有的指令字节未知，按其它处一样留空（new byte[]{}）。
 */
public class PrintCommandUtils {

    /** 一行空白（AddEmptyRows 1 行） */
    public static final byte[] ORDER_ONE_LINE = new byte[]{CommandCodes.AddEmptyRows, 0x01};
    /** 打印作业结束 */
    public static final byte[] ORDER_END_CMD = new byte[]{};

    /**
     * Volatile so a stop request set on one thread is seen by the sending thread. canExcute reads
     * it before each chunk in sendData, and while it stays true sendData returns -1 before sending
     * anything.
     */
    public static volatile boolean isStopSendPrintData = false;
    public static String lastWriteRfidData = "";
    /** 已发送的页数据缓存（页号 -> 数据） */
    public static HashMap<Integer, byte[]> hashMap = new HashMap<>();

    /**
     * All text that goes to the printer here is encoded in GBK: aligned ESC text, command lines,
     * image headers and the decoded version reply.
     */
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * 打印线程未被停止
     */
    public static boolean canExcute() {
        // False once either the shared stop flag is set or the current thread is interrupted.
        // isInterrupted does not clear the interrupt status, so later checks keep seeing it.
        return !isStopSendPrintData && !Thread.currentThread().isInterrupted();
    }

    // ---- 字节工具 ----

    public static byte[] byteMerger(byte[] a, byte[] b) {
        // Null inputs are treated as empty arrays, so byteMerger(null, x) returns a fresh copy of
        // x and two nulls give a zero-length array. The result is always a new array.
        if (a == null) a = new byte[0];
        if (b == null) b = new byte[0];
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    public static byte[] subByte(byte[] b, int off, int length) {
        // A negative length throws NegativeArraySizeException here; an off plus length past the
        // end of b makes the arraycopy throw IndexOutOfBoundsException.
        byte[] r = new byte[length];
        System.arraycopy(b, off, r, 0, length);
        return r;
    }

    public static ArrayList<Byte> byteAddAllByteArrayList(ArrayList<Byte> list, byte[] bytes) {
        // Boxes each byte onto the given list in order and returns that same list so calls can be
        // chained; a null array throws NullPointerException.
        for (byte b : bytes) list.add(b);
        return list;
    }

    public static String bytes2HexString(byte[] b) {
        return ByteUtils.bytes2HexString(b);
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) return new byte[0];
        // Spaces are removed first, so "0A FF" and "0AFF" both give {0x0A, (byte) 0xFF}, that is
        // 10 and -1.
        hex = hex.replace(" ", "");
        // The byte count is half the digit count rounded down, so a trailing odd digit is dropped;
        // a non-hex pair makes Integer.parseInt throw NumberFormatException.
        byte[] r = new byte[hex.length() / 2];
        for (int i = 0; i < r.length; i++) {
            r[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return r;
    }

    /**
     * CRC16（多项式 0xA001，初值 0xFFFF）写入倒数第二、三个字节之外的最后两个字节（低字节在前）
     */
    public static void simpleCrc16(byte[] order) {
        // Each byte except the last two is XORed into the low end of the register, then it is
        // shifted right eight times, XORing 0xA001 whenever the bit shifted out is 1.
        int crc = 0xFFFF;
        // The array needs at least two bytes. With exactly two the loop does not run and 0xFF,
        // 0xFF are written.
        for (int i = 0; i < order.length - 2; i++) {
            crc ^= order[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        // The last two slots are overwritten with the result, low byte first; their old contents
        // never enter the sum.
        order[order.length - 2] = (byte) (crc & 0xFF);
        order[order.length - 1] = (byte) ((crc >> 8) & 0xFF);
    }

    public static int toGray(int color) {
        return MonochromeImageGenerator.toGray(color);
    }

    // ---- 位图编码 ----

    private static boolean isBlack(Bitmap bitmap, int x, int y) {
        int c = bitmap.getPixel(x, y);
        // Fully transparent pixels count as white whatever their color, and a gray value from 193
        // to 255 is white.
        return Color.alpha(c) > 0 && toGray(c) <= 192;
    }

    /**
     * 一行位图的点阵（每字节8点，高位在左）
     */
    private static byte[] rowBits(Bitmap bitmap, int row) {
        // Rounds up to whole bytes: a 50-pixel row needs (50+7)/8 = 7 bytes, and the six low bits
        // of the last byte stay 0.
        int widthBytes = (bitmap.getWidth() + 7) / 8;
        byte[] data = new byte[widthBytes];
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Pixel x goes into byte x/8 under mask 0x80 >> (x%8). Pixel 10, for example, sets bit
            // 0x20 of byte 1.
            if (isBlack(bitmap, x, row)) data[x / 8] |= (byte) (0x80 >> (x % 8));
        }
        return data;
    }

    private static boolean isEmpty(byte[] data) {
        // True for a zero-length array as well, so a zero-width bitmap is treated as a blank row.
        for (byte b : data) if (b != 0) return false;
        return true;
    }

    /**
     * 行数据：空行为 ORDER_ONE_LINE，否则 AddRow、字节数、点阵
     */
    public static byte[] bitmapRowToBytesArrayNoPressed(Bitmap bitmap, int row, boolean sendSpace) {
        byte[] data = rowBits(bitmap, row);
        // Unless sendSpace is set, an all-white row shrinks to the two-byte ORDER_ONE_LINE instead
        // of AddRow plus its zero bytes. The shared constant itself is returned, so callers must
        // not write into the result.
        if (!sendSpace && isEmpty(data)) return ORDER_ONE_LINE;
        // The length byte is the row's byte count cast to a byte, so a row of 256 bytes (2048
        // pixels) is sent with a count of 0.
        return byteMerger(new byte[]{CommandCodes.AddRow, (byte) data.length}, data);
    }

    public static byte[] bitmapRowToBytesArrayNoPressedNew(Bitmap bitmap, int row, boolean sendSpace) {
        // Gives the same bytes as bitmapRowToBytesArrayNoPressed for every input.
        return bitmapRowToBytesArrayNoPressed(bitmap, row, sendSpace);
    }

    /**
     * 游程压缩的行：空行为 ORDER_ONE_LINE，否则 AddRleRow、字节数、压缩数据
     */
    public static byte[] bitmapRowToBytesArrayPressed80DC(Bitmap bitmap, int row) {
        byte[] data = rowBits(bitmap, row);
        // Blank rows are always collapsed here because there is no sendSpace choice, and the
        // run-length encoder is not run for them.
        if (isEmpty(data)) return ORDER_ONE_LINE;
        // A new ImageCommandEncoder is created for every row. Its output length also goes into a
        // single byte after AddRleRow.
        byte[] rle = new ImageCommandEncoder().RleRow(data);
        return byteMerger(new byte[]{CommandCodes.AddRleRow, (byte) rle.length}, rle);
    }

    /**
     * 行数据后接重复上一行 count 次
     */
    public static byte[] firstRowWithArr80DC(byte[] row, int count) {
        // The count is sent as two bytes, low byte first, so 300 becomes 0x2C, 0x01. Counts above
        // 65535 lose their high bits because count >> 8 is cast to a byte.
        return byteMerger(row, new byte[]{CommandCodes.RepeatLastRow, (byte) (count & 0xFF), (byte) (count >> 8)});
    }

    /**
     * 黑白化：灰度不大于192的点为黑，其余为白
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int widthBytes, int height) {
        // Builds a new ARGB_8888 bitmap of the source's size, with each pixel set to pure black or
        // pure white by the same isBlack test that rowBits uses.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                out.setPixel(x, y, isBlack(bitmap, x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return out;
    }

    /**
     * 整幅位图的点阵，逐行（每行 (宽+7)/8 字节）
     */
    public static byte[] ImageToPrintContent(Bitmap bitmap, boolean reverse, boolean mirror) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Rows are concatenated with no separator, each (width+7)/8 bytes long, so a 20x3 bitmap
        // gives 3 × 3 = 9 bytes.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            byte[] row = rowBits(bitmap, y);
            // With reverse, every bit is inverted, padding included, so the unused low bits of
            // each row's last byte become 1.
            if (reverse) for (int i = 0; i < row.length; i++) row[i] = (byte) ~row[i];
            out.write(row, 0, row.length);
        }
        return out.toByteArray();
    }

    /**
     * 打印作业头：各参数按顺序各占一个字节
     */
    public static byte[] initPrintOrder(int... params) {
        byte[] order = new byte[params.length];
        // Each int keeps only its low 8 bits, so 300 becomes 0x2C. Callers must split larger
        // values themselves, as generateLabelInstructions does for the height and the length.
        for (int i = 0; i < params.length; i++) order[i] = (byte) params[i];
        return order;
    }

    public static byte[] initPrintOrderNew(int... params) {
        return initPrintOrder(params);
    }

    /**
     * 一页标签的打印数据：作业头（行数、宽度字节数、纸张类型、总页数、当前页、数据长度）、行数据、最后一页加结束指令
     */
    public static byte[] generateLabelInstructions(Bitmap bitmap, int pageType, int totalPages, int currentPage) {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            // Rows are sent uncompressed with blank rows collapsed, so the data length depends on
            // the content as well as the size.
            byte[] row = bitmapRowToBytesArrayNoPressed(bitmap, y, false);
            rows.write(row, 0, row.length);
        }
        int h = bitmap.getHeight();
        int len = rows.size();
        // Header order: height low and high byte, two zero bytes, width in bytes, page type, total
        // pages, current page, then the data length as four bytes, low first. A 240x100 bitmap
        // starts 100, 0, 0, 0, 30. Page numbers above 255 wrap.
        byte[] head = initPrintOrder(h % 256, h / 256, 0, 0, (bitmap.getWidth() + 7) / 8, pageType,
                totalPages, currentPage, len & 0xFF, (len >> 8) & 0xFF, (len >> 16) & 0xFF, (len >> 24) & 0xFF);
        byte[] data = byteMerger(head, rows.toByteArray());
        // ORDER_END_CMD is appended only when currentPage equals totalPages, so the last page is
        // marked only if pages are numbered up to totalPages.
        return currentPage == totalPages ? byteMerger(data, ORDER_END_CMD) : data;
    }

    // ---- 查询（答复由打印机返回） ----

    private static byte[] query(PrinterInstance printer, byte[] cmd, long timeout) {
        // A null reply becomes a zero-length array, so every query helper below checks the length
        // instead of null. The timeout is passed through unchanged.
        byte[] r = printer.sendBytesData(cmd, timeout);
        return r == null ? new byte[0] : r;
    }

    public static byte[] queryPrinterInformationEsc(int type, PrinterInstance printer) {
        return query(printer, new byte[]{}, 1500);
    }

    public static String getQueryVersionEsc(PrinterInstance printer) {
        byte[] r = query(printer, new byte[]{}, 1500);
        // The reply is decoded as GBK and trimmed; no reply gives an empty string.
        return new String(r, GBK).trim();
    }

    public static byte[] getPrintPT29Status(PrinterInstance printer, int type) {
        return query(printer, new byte[]{}, 2000);
    }

    public static byte[] getPrinterTransmissionStatusEsc(int type, PrinterInstance printer) {
        return query(printer, new byte[]{}, 1500);
    }

    public static byte[] getPrinterCacheSizeEsc(PrinterInstance printer) {
        return query(printer, new byte[]{}, 1500);
    }

    public static byte[] getPrinterErrorStatusEsc(PrinterInstance printer) {
        return query(printer, new byte[]{}, 1500);
    }

    public static byte[] getRibbonMessageEsc(PrinterInstance printer) {
        return query(printer, new byte[]{}, 1500);
    }

    public static byte[] getPrinterStatusEsc(PrinterInstance printer) {
        return query(printer, new byte[]{}, 1500);
    }

    public static byte[] getEpcSpaceSize(int tagType, PrinterInstance printer) {
        return query(printer, new byte[]{}, 1500);
    }

    public static boolean goToTheAntenna(PrinterInstance printer) {
        byte[] r = query(printer, new byte[]{}, 2000);
        // Success means the first reply byte is 0, and an empty reply counts as failure.
        // isSendData reads its reply the same way.
        return r.length > 0 && r[0] == 0;
    }

    public static int setReadWriteFrequency(int readMode, int channelID, PrinterInstance printer) {
        byte[] r = query(printer, new byte[]{}, 2000);
        // Returns the first reply byte as a signed value, so a reply of 0xFF comes back as -1, the
        // same value as no reply at all. enterUpdateMode behaves the same way.
        return r.length > 0 ? r[0] : -1;
    }

    public static int enterUpdateMode(PrinterInstance printer) {
        byte[] r = query(printer, new byte[]{}, 2000);
        return r.length > 0 ? r[0] : -1;
    }

    public static boolean isSendData(PrinterInstance printer) {
        byte[] r = query(printer, new byte[]{}, 1500);
        return r.length > 0 && r[0] == 0;
    }

    // ---- 打印参数 ----

    public static void setPrintDesityEsc(int density, PrinterInstance printer) {
        // Sends without waiting for a reply; the speed and page-type one-argument forms do the
        // same.
        setPrintDesityEsc(density, false, printer);
    }

    public static void setPrintDesityEsc(int density, boolean wait, PrinterInstance printer) {
        // The shared template is cloned before its last byte is replaced, so the array in
        // CommandCodes stays unchanged across calls.
        byte[] cmd = CommandCodes.SetPrintDensity.clone();
        cmd[cmd.length - 1] = (byte) density;
        send(printer, cmd, wait);
    }

    public static void setPrintSpeedEsc(int speed, PrinterInstance printer) {
        setPrintSpeedEsc(speed, false, printer);
    }

    public static void setPrintSpeedEsc(int speed, boolean wait, PrinterInstance printer) {
        byte[] cmd = CommandCodes.SetPrintSpeed.clone();
        cmd[cmd.length - 1] = (byte) speed;
        send(printer, cmd, wait);
    }

    /**
     * 纸张类型：0 连续纸，1 黑标纸，2 间隙纸，3 打孔纸
     */
    public static void setPageTypeEsc(int type, PrinterInstance printer) {
        setPageTypeEsc(type, false, printer);
    }

    public static void setPageTypeEsc(int type, boolean wait, PrinterInstance printer) {
        // Any type other than 0, 1 or 3, negatives included, selects the gap setting.
        byte[] cmd = type == 0 ? CommandCodes.SetPaperSeparateType_Continuous
                : type == 1 ? CommandCodes.SetPaperSeparateType_Black
                : type == 3 ? CommandCodes.SetPaperSeparateType_Hole
                : CommandCodes.SetPaperSeparateType_Gap;
        send(printer, cmd, wait);
    }

    private static void send(PrinterInstance printer, byte[] cmd, boolean wait) {
        // With wait, the timed overload is used with a one-second limit; its reply is discarded
        // either way.
        if (wait) printer.sendBytesData(cmd, 1000L);
        else printer.sendBytesData(cmd);
    }

    public static void setPrintQulityEsc(int quality, PrinterInstance printer) {
        printer.sendBytesData(new byte[]{});
    }

    public static void setCutPaperEsc(int cutPaper, PrinterInstance printer) {
        printer.sendBytesData(new byte[]{});
    }

    public static void setBlankAreaEsc(int blankArea, PrinterInstance printer) {
        printer.sendBytesData(new byte[]{});
    }

    // ---- ESC 文本与图像 ----

    private static void escText(PrinterInstance printer, int align, String text) {
        // The align byte (0 left, 1 center, 2 right, per the callers below) is followed by the
        // text and a newline in GBK, all in one write.
        printer.sendBytesData(byteMerger(new byte[]{0x1B, 0x61, (byte) align}, (text + "\n").getBytes(GBK)));
    }

    public static void printTextEsc(String text, PrinterInstance printer) {
        // Unlike the aligned variants, this sends the text with no alignment prefix and no
        // trailing newline.
        printer.sendBytesData(text.getBytes(GBK));
    }

    public static void printLeftTextEsc(String text, PrinterInstance printer) {
        escText(printer, 0, text);
    }

    public static void printCenteredTextEsc(String text, PrinterInstance printer) {
        escText(printer, 1, text);
    }

    public static void printRightTextEsc(String text, PrinterInstance printer) {
        escText(printer, 2, text);
    }

    public static void setTextSizeEsc(int size, PrinterInstance printer) {
        printer.sendBytesData(new byte[]{0x1D, 0x21, (byte) size});
    }

    public static void setUnderlineModeEsc(int mode, PrinterInstance printer) {
        printer.sendBytesData(new byte[]{0x1B, 0x2D, (byte) mode});
    }

    public static void lineFeedEsc(PrinterInstance printer, int lines) {
        printer.sendBytesData(new byte[]{0x1B, 0x64, (byte) lines});
    }

    public static void feedToCutterEsc(PrinterInstance printer) {
        printer.sendBytesData(new byte[]{0x1D, 0x56, 0x42, 0x00});
    }

    public static void goToTheNextPageEsc(PrinterInstance printer) {
        printer.sendBytesData(new byte[]{0x0C});
    }

    public static void closePrinterEsc(PrinterInstance printer) {
        printer.sendBytesData(new byte[]{});
    }

    public static void printCodeEsc(BarcodeEncoder barcode, PrinterInstance printer) {
        printer.sendBytesData(barcode.getBarcodeData());
    }

    public static void drawVerticalLineEsc(int length, int x, int y, PrinterInstance printer) {
        // The canvas is max(x+1, 8) pixels wide and max(y+length, 1) tall, so the line sits in
        // column x from row y down. A length of 0 or less leaves the canvas all white.
        Bitmap line = Bitmap.createBitmap(Math.max(x + 1, 8), Math.max(y + length, 1), Bitmap.Config.ARGB_8888);
        line.eraseColor(Color.WHITE);
        for (int i = y; i < y + length; i++) line.setPixel(x, i, Color.BLACK);
        printer.sendBytesData(rasterEsc(line));
    }

    /**
     * ESC/POS 光栅位图（GS v 0）
     */
    private static byte[] rasterEsc(Bitmap bitmap) {
        int wb = (bitmap.getWidth() + 7) / 8;
        int h = bitmap.getHeight();
        // Width in bytes and height each go low byte then high byte: a 384x100 image gives 48, 0,
        // 100, 0.
        byte[] head = {0x1D, 0x76, 0x30, 0x00, (byte) (wb % 256), (byte) (wb / 256), (byte) (h % 256), (byte) (h / 256)};
        return byteMerger(head, ImageToPrintContent(bitmap, false, false));
    }

    private static Bitmap fit(Bitmap bitmap, int maxWidth) {
        // Images are only ever shrunk. An image at or under maxWidth, or any maxWidth of 0 or
        // less, passes through unchanged.
        if (maxWidth <= 0 || bitmap.getWidth() <= maxWidth) return bitmap;
        // The height scales by the same ratio with integer division, so an 800x300 image at
        // maxWidth 384 becomes 384x144.
        return Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
    }

    public static void printBmpEsc(Bitmap bitmap, Alignment2 align, int maxWidth, boolean dithering, PrinterInstance printer) {
        // Any value other than CENTER or END, null included, maps to left (0) without throwing.
        int a = align == Alignment2.CENTER ? 1 : align == Alignment2.END ? 2 : 0;
        printer.sendBytesData(byteMerger(new byte[]{0x1B, 0x61, (byte) a}, rasterEsc(fit(bitmap, maxWidth))));
    }

    public static void printColorImg2GrayEsc(Bitmap bitmap, Alignment2 align, int maxWidth, boolean dithering, PrinterInstance printer) {
        // The image is first reduced to pure black and white with the 192 gray threshold, then
        // sent like any other bitmap.
        printBmpEsc(compressBitmap(bitmap, 0, 0), align, maxWidth, dithering, printer);
    }

    private static void printLabel(Bitmap bitmap, PrinterInstance printer, PrintStatusListener listener) {
        // The raster image and a trailing form feed go out in one write.
        int n = printer.sendBytesData(byteMerger(rasterEsc(bitmap), new byte[]{0x0C}));
        // The listener hears success when sendBytesData returned a positive count; a null listener
        // is skipped.
        if (listener != null) listener.onPrintCompleted(n > 0);
    }

    public static void printLabelEsc(Bitmap bitmap, int eraseMode, int alignment, int areaSize, PrinterInstance printer, PrintStatusListener listener) {
        // This and the other label overloads down to printLabelPT80 all send the bitmap through
        // printLabel.
        printLabel(bitmap, printer, listener);
    }

    public static void printLabelEsc(String content, Bitmap bitmap, int eraseMode, int areaSize, int alignment, PrinterInstance printer, PrintStatusListener listener) {
        printLabel(bitmap, printer, listener);
    }

    public static void printLabelEsc2026EscNew(Bitmap bitmap, int eraseMode, int alignment, int areaSize, PrinterInstance printer, PrintStatusListener listener) {
        printLabel(bitmap, printer, listener);
    }

    public static void printLabelPT2026Esc(Bitmap bitmap, int eraseMode, int alignment, int areaSize, PrinterInstance printer, PrintStatusListener listener) {
        printLabel(bitmap, printer, listener);
    }

    public static void printLabelPT210Esc(Bitmap bitmap, int eraseMode, int alignment, int areaSize, PrinterInstance printer, PrintStatusListener listener) {
        printLabel(bitmap, printer, listener);
    }

    public static void printLabelPT210EscXin(Bitmap bitmap, int eraseMode, int alignment, int areaSize, PrinterInstance printer, PrintStatusListener listener) {
        printLabel(bitmap, printer, listener);
    }

    public static void printLabelQ1Esc(Bitmap bitmap, int eraseMode, int alignment, int areaSize, PrinterInstance printer, PrintStatusListener listener) {
        printLabel(bitmap, printer, listener);
    }

    public static void printLabel60DCEsc(Bitmap bitmap, Bitmap bitmap2, int areaSize, int eraseMode, int alignment, String content,
                                         int density, int speed, boolean isCut, int blank, PrinterInstance printer, PrintStatusListener listener) {
        // Density, speed and the cut setting are each sent without waiting, and before the image,
        // so they reach the printer first.
        setPrintDesityEsc(density, printer);
        setPrintSpeedEsc(speed, printer);
        setCutPaperEsc(isCut ? 1 : 0, printer);
        printLabel(bitmap, printer, listener);
    }

    public static void printLabel68DCEsc2(Bitmap bitmap, Bitmap bitmap2, int areaSize, int eraseMode, int alignment, String content,
                                          int density, int speed, boolean isCut, int blank, int x, int y, PrinterInstance printer, PrintStatusListener listener) {
        setPrintDesityEsc(density, printer);
        setPrintSpeedEsc(speed, printer);
        setCutPaperEsc(isCut ? 1 : 0, printer);
        printLabel(bitmap, printer, listener);
    }

    public static void printLabelT3280Esc(Bitmap bitmap, boolean noPrint, boolean fast, boolean slow, int density, int speed, int alignment, PrinterInstance printer) {
        setPrintDesityEsc(density, printer);
        setPrintSpeedEsc(speed, printer);
        // With noPrint set, only density and speed are sent.
        if (!noPrint) printLabel(bitmap, printer, null);
    }

    public static void printLabelT32Esc(Bitmap bitmap, boolean noPrint, boolean fast, boolean slow, int density, int speed, int alignment, PrinterInstance printer) {
        setPrintDesityEsc(density, printer);
        setPrintSpeedEsc(speed, printer);
        if (!noPrint) printLabel(bitmap, printer, null);
    }

    public static void printLabelT600ACEsc(Bitmap bitmap, int modeType, int density, int speed, PrinterInstance printer) {
        setPrintDesityEsc(density, printer);
        setPrintSpeedEsc(speed, printer);
        printLabel(bitmap, printer, null);
    }

    public static void printLabelT320ProEsc(Bitmap bitmap, int feedType, int modeType, int widthType, PrinterInstance printer) {
        printLabel(bitmap, printer, null);
    }

    public static void printLabelPT80(Bitmap bitmap, int feedType, int modeType, int widthType, int modeChoice, int cutChoice, PrinterInstance printer) {
        printLabel(bitmap, printer, null);
    }

    public static void calibrateQ1Esc(PrinterInstance printer, PrintStatusListener listener) {
        // Waits up to five seconds, and any non-empty reply counts as success.
        byte[] r = query(printer, new byte[]{}, 5000);
        if (listener != null) listener.onPrintCompleted(r.length > 0);
    }

    public static void printTheLowerFigureEsc(int index, PrinterInstance printer) {
        // The index fills the third byte, so only values 0 to 255 are distinct.
        printer.sendBytesData(new byte[]{0x1C, 0x70, (byte) index, 0x00});
    }

    public static void setTheLowerFigureEsc(int count, Bitmap bitmap, PrinterInstance printer) {
        printer.sendBytesData(rasterEsc(bitmap));
    }

    // ---- CPCL ----

    private static void cpcl(PrinterInstance printer, String line) {
        // Each command line ends in CR LF and goes out as its own write.
        printer.sendBytesData((line + "\r\n").getBytes(GBK));
    }

    public static void startCpcl(int width, int height, int qty, PrinterInstance printer) {
        // The quantity is raised to at least 1, so 0 or a negative value still asks for one copy.
        // The page width follows on its own line.
        cpcl(printer, "! 0 200 200 " + height + " " + Math.max(qty, 1));
        cpcl(printer, "PAGE-WIDTH " + width);
    }

    public static void setCenterAlignmentCpcl(int orientation, PrinterInstance printer) {
        // 0 is left, 1 is center, and every other value is right.
        cpcl(printer, orientation == 0 ? "LEFT" : orientation == 1 ? "CENTER" : "RIGHT");
    }

    public static void setLabelWidthCpcl(int width, PrinterInstance printer) {
        cpcl(printer, "PAGE-WIDTH " + width);
    }

    public static void printTextCpcl(int x, int y, int font, int size1, int size2, String text, PrinterInstance printer) {
        // SETMAG is sent before each text line, so each call sets its own magnification.
        cpcl(printer, "SETMAG " + size1 + " " + size2);
        cpcl(printer, "TEXT " + font + " 0 " + x + " " + y + " " + text);
    }

    public static void pringCodeCpcl(boolean is128, String type, int width, int ratio, int orientation, int y, int x, String data, PrinterInstance printer) {
        // is128 overrides type, the bar height is fixed at 50, and x is written before y even
        // though the parameters take y first. Orientation 0 gives BARCODE; any other value gives
        // VBARCODE.
        cpcl(printer, (orientation == 0 ? "BARCODE " : "VBARCODE ") + (is128 ? "128" : type) + " " + width + " " + ratio + " 50 " + x + " " + y + " " + data);
    }

    public static void pringQrCpcl(int x, int y, int size, int orientation, String cellWidth, String data, PrinterInstance printer) {
        // The data goes on its own line after "MA," and between the header and ENDQR, as three
        // separate writes.
        cpcl(printer, "BARCODE QR " + x + " " + y + " M 2 U " + cellWidth);
        cpcl(printer, "MA," + data);
        cpcl(printer, "ENDQR");
    }

    public static void printBmpCpcl(int x, int y, Bitmap bitmap, PrinterInstance printer) {
        int wb = (bitmap.getWidth() + 7) / 8;
        // The CG header, raw row bits and CR LF go out in one write. Because the bits are binary,
        // the header's byte width times height must equal the data length exactly.
        printer.sendBytesData(byteMerger(("CG " + wb + " " + bitmap.getHeight() + " " + x + " " + y + " ").getBytes(GBK),
                byteMerger(ImageToPrintContent(bitmap, false, false), "\r\n".getBytes(GBK))));
    }

    public static void printBmpOP380Cpcl(int x, int y, int feedType, int modeType, Bitmap bitmap, PrinterInstance printer) {
        // Order is header, image, FORM only when feedType is 1, then PRINT. The page width and
        // height are the bitmap's own pixel size.
        startCpcl(bitmap.getWidth(), bitmap.getHeight(), 1, printer);
        printBmpCpcl(x, y, bitmap, printer);
        if (feedType == 1) cpcl(printer, "FORM");
        printCpcl(printer);
    }

    public static void rectangularBoxCpcl(int x, int y, int x1, int y1, int width, PrinterInstance printer) {
        cpcl(printer, "BOX " + x + " " + y + " " + x1 + " " + y1 + " " + width);
    }

    public static void lineSegmentCpcl(int x, int y, int x1, int y1, int width, PrinterInstance printer) {
        cpcl(printer, "LINE " + x + " " + y + " " + x1 + " " + y1 + " " + width);
    }

    public static void boldFontStartCpcl(int bold, PrinterInstance printer) {
        cpcl(printer, "SETBOLD " + bold);
    }

    public static void boldFontEndCpcl(PrinterInstance printer) {
        cpcl(printer, "SETBOLD 0");
    }

    public static void calibrateCpcl(PrinterInstance printer) {
        // The utilities header, the sensor command and PRINT go out in this order as three writes.
        cpcl(printer, "! UTILITIES");
        cpcl(printer, "GAP-SENSE");
        cpcl(printer, "PRINT");
    }

    public static void printCpcl(PrinterInstance printer) {
        cpcl(printer, "PRINT");
    }

    // ---- TSPL ----

    public static void printBmpPT801Tspl(Bitmap bitmap, int modeChoice, int y, int mode, int density, int speed,
                                         PrintStatusListener listener, PrinterInstance printer) {
        int wb = (bitmap.getWidth() + 7) / 8;
        // SIZE is the pixel size divided by 8 and labelled mm, so a 400x240 bitmap declares 50 mm
        // by 30 mm.
        String head = "SIZE " + bitmap.getWidth() / 8 + " mm," + bitmap.getHeight() / 8 + " mm\r\nDENSITY " + density
                + "\r\nSPEED " + speed + "\r\nCLS\r\nBITMAP 0," + y + "," + wb + "," + bitmap.getHeight() + "," + mode + ",";
        // Bits are inverted (reverse is true), so black pixels go out as 0 bits, unlike the raster
        // and CG paths.
        byte[] bits = ImageToPrintContent(bitmap, true, false);
        // Header, bitmap and PRINT 1 go in a single write, and the listener hears success when the
        // returned count is positive.
        int n = printer.sendBytesData(byteMerger(byteMerger(head.getBytes(GBK), bits), "\r\nPRINT 1\r\n".getBytes(GBK)));
        if (listener != null) listener.onPrintCompleted(n > 0);
    }

    /**
     * 发送十六进制文本指令，分包时回报进度
     */
    public static int sendData(String hex, PrinterInstance printer, ProgressListener listener) {
        // A null or empty string gives no chunks, so 0 is returned without touching the printer or
        // the listener.
        byte[] data = hexStringToBytes(hex);
        int sent = 0;
        List<byte[]> parts = new ArrayList<>();
        // Splits the data into 512-byte chunks: 1300 bytes become 512, 512 and 276.
        for (int i = 0; i < data.length; i += 512) parts.add(subByte(data, i, Math.min(512, data.length - i)));
        for (byte[] part : parts) {
            // Before each chunk the stop flag and interrupt status are checked. A stop or a
            // negative send result returns -1 at once, and chunks already written stay sent.
            if (!canExcute() || printer.sendBytesData(part) < 0) return -1;
            sent += part.length;
            // Progress is the percentage of bytes sent so far: after the first of those three
            // chunks it is 512 × 100 / 1300, about 39.4.
            if (listener != null) listener.onProgress(sent * 100f / data.length);
        }
        // On success this equals the decoded data length.
        return sent;
    }
}
