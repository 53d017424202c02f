/*
 * Contract for a printer connection and its commands. Members fall into groups: device discovery
 * and connection (startScan, connect, setDeviceFoundImp and SppCallback registration), raw
 * transfer (sendBytesData, sendData with a ProgressListener, and return-data buffers), and print
 * commands grouped by name suffix Esc, Cpcl or Tspl. Many label methods take a PrintStatusListener
 * for status and completion callbacks. Model-specific variants share most parameters and add a
 * few, such as speed, paperType or cutType.
 */
package listener;

import android.graphics.Bitmap;

import app.printer.core.PrinterTransport;
import h.k.c.log.Alignment2;

public interface PrinterApi {
    void initializePrinterEsc();

    void enterEsc();

    /**
     * Registers an SppCallback; removePutySppCallbacksImp takes the same type to unregister it.
     */
    void addPutySppCallbacksImp(SppCallback callback);

    void removePutySppCallbacksImp(SppCallback callback);

    void closePrinterEsc();

    /**
     * The parameter is a PrinterTransport, whatever its name says.
     */
    void setBluetoothDevice(PrinterTransport bluetoothDevice);

    void closeConnection();

    void release();
    
    void resetPrintStatus();

    /**
     * 重置停止打
     */
    void stopSendPrintData();
    
    boolean isSendData();

    byte[] getBatteryInfo();

    void sendPrintWhetherContinueData(String str, boolean bl, PrintStatusListener printStatusListener);

    void setPageTypeEsc(int page);

    void feedToCutterEsc();

    void drawLineEsc(int length, int space, int value);

    void setLabelWidthCpcl(int width);

    void setCenterAlignmentCpcl(int width);

    void printTheLowerFigureEsc(int length);

    void printCodeEsc(byte type, int options, int width, int height, String value);

    void boldFontStartCpcl(int size);

    void boldFontEndCpcl();

    void printTextEsc(String text);

    void connect(String mac);

    void connect(String mac, boolean isBond);
    void startScan();

    /**
     * 停止扫描
     */
    void stopScan();

    /**
     * Takes the abstract class SppDeviceFoundListener, so callers must subclass it; a lambda can't
     * be used.
     */
    void setDeviceFoundImp(SppDeviceFoundListener listener);

    boolean isBtEnabled();

    boolean isConnected();

    boolean isSupportUpgrade();

    void rectangularBoxCpcl(int startX, int startY, int endX, int endY, int width);

    void lineSegmentCpcl(int startX, int startY, int endX, int endY, int width);

    void startCpcl(int hSize, int vSize, int gap16Dot);

    void printCpcl();

    void pringCodeCpcl(boolean callout, String barcodeType, int size, int ratio, int height, int x, int y,
                       String content);

    /**
     * The last parameter is named String, which is legal Java because String is a type name, not a
     * keyword.
     */
    void pringQrCpcl(int hSize, int vSize, int x, int y, String content, String String);

    void pringBmpCpcl(int height, int width, Bitmap bitmap);

    void pringTextCpcl(int height, int width, int size, int x, int y, String text);

    void printLabelEsc(Bitmap bitmap, int numOfCopies, int paperWidth, int paperHeight, int gap, int density, PrintStatusListener printStatusListener);

    /**
     * Same parameters as the overload above, plus a leading maxAndMinStr string.
     */
    void printLabelEsc(String maxAndMinStr, Bitmap bitmap, int numOfCopies, int paperWidth, int paperHeight, int gap, int density, PrintStatusListener printStatusListener);

    /**
     * @param numOfCopies 打印份数
     * @param width       标签宽
     * @param height      标签高
     */
    void printLabelPT2026Esc(Bitmap bitmap, int numOfCopies, int width, int height, int gap, int density, PrintStatusListener printStatusListener);

    /**
     * @param numOfCopies 打印份数
     * @param width       标签宽
     * @param height      标签高
     */
    void printLabelPT2026EscNew(Bitmap bitmap, int numOfCopies, int width, int height, int gap, final int density, int speed, PrintStatusListener printStatusListener);

    void printLabelEsc2026New(Bitmap bitmap, int numOfCopies, int width, int height, int gap, int density, PrintStatusListener printStatusListener);

    /**
     * final on density has no effect on implementing methods; printLabelPT210EscXin takes the same
     * parameters, including speed and paperType.
     */
    void printLabelPT210Esc(Bitmap bitmap, int numOfCopies, int width, int height, int gap, final int density, int speed, int paperType, PrintStatusListener printStatusListener);

    void printLabelPT210EscXin(Bitmap bitmap, int numOfCopies, int width, int height, int gap, int density, int speed, int paperType, PrintStatusListener printStatusListener);

    /**
     * Like the PT210 methods, but the size parameters are named paperWidth and paperHeight.
     */
    void printLabelQ1Esc(Bitmap bitmap, int numOfCopies, int paperWidth, int paperHeight, int gap, final int density, int speed, int paperType, PrintStatusListener printStatusListener);

    void calibrateQ1Esc(PrintStatusListener printStatusListener);

    /**
     * Same as printLabelEsc with cutType inserted before gap.
     */
    void printLabelNewEsc(Bitmap bitmap, int numOfCopies, int paperWidth, int paperHeight, int cutType, int gap, int density, PrintStatusListener printStatusListener);

    /**
     * Adds the same leading maxAndMinStr string as the second printLabelEsc overload.
     */
    void printLabelNewEsc(String maxAndMinStr, Bitmap bitmap, int numOfCopies, int paperWidth, int paperHeight, int cutType, int gap, int density, PrintStatusListener printStatusListener);

    byte[] getPrinterErrorStatusEsc();

    byte[] getPrinterStatusEsc();

    byte[] getPrinterCacheSizeEsc();

    byte[] getRibbonMessageEsc();

    String getQueryVersionEsc();

    void lineFeedEsc(int value);

    void setPrintSpeedEsc(int value);

    void setTextSizeEsc(int value);

    void goToTheNextPageEsc();

    void printCenteredTextEsc(String data);

    void printLeftTextEsc(String data);

    void printRightTextEsc(String data);

    void printImageEsc(Bitmap bitmap, Alignment2 align, int wantBg, boolean continuousPrint/*false*/);

    void printColorImg2GrayEsc(Bitmap bitmap, Alignment2 align, int wantBg, boolean continuousPrint/*false*/);

    void setTheLowerFigureEsc(int height, Bitmap bitmap);

    void setUnderlineModeEsc(int mode);

    byte[] getEpcSpaceSize(int frameCount);

    boolean goToTheAntenna();

    /**
     * printLabelT32Esc and printLabelT3280Esc take identical parameter lists.
     */
    void printLabelT32Esc(Bitmap bitmap, boolean needCut, boolean needCatch, boolean reverse, int numOfCopies, int w, int h);

    void printLabelT3280Esc(Bitmap bitmap, boolean needCut, boolean needCatch, boolean reverse, int numOfCopies, int w, int h);

    void printLabelT6000ACEsc(Bitmap bitmap, int numOfCopies, int w, int h);

    void printLabelT320ProEsc(Bitmap bitmap, int numOfCopies, int w, int h);

    /**
     * printLabel60DCEsc and printLabel68DCEsc take identical parameters, including a second bitmap
     * headBA.
     */
    void printLabel60DCEsc(Bitmap bitmap, Bitmap headBA, int numOfCopies, int w, int h,
                           String text, int textOffset, int emptyHeadWidth, int paperWidth, boolean isOffset, PrintStatusListener printStatusListener);
    
    void printLabel68DCEsc(Bitmap bitmap, Bitmap headBA, int numOfCopies, int w, int h,
                           String text, int textOffset, int emptyHeadWidth, int paperWidth, boolean isOffset, PrintStatusListener printStatusListener);

    void printLabelOP380Cpcl(Bitmap bitmap, int w, int h);

    void printLabelPT80(Bitmap bitmap, int w, int h, int numOfCopies, int gap, int density);

    void printLabelPT801Tspl(Bitmap bitmap, int gap, int numOfCopies, int w, int h, int density, PrintStatusListener printStatusListener);

    int getShutdownTime();

    /**
     * Returns an int; the three-argument overload below adds offset and length into data.
     */
    int sendBytesData(byte[] data);

    int setReadWriteFrequency(int id, int count);

    void setPrintDesityEsc(int value);

    void setPrintQulityEsc(int value);

    /**
     * The only method taking a ProgressListener.
     */
    int sendData(String filePath, ProgressListener progressListener);

    /**
     * Each getter has its own clear method; clearReturnData6068 and getReturnData6068 mirror this
     * pair.
     */
    void clearReturnData();

    byte[] getReturnData();

    void clearReturnData6068();

    byte[] getReturnData6068();

    void setShutdownTime(int value);

    byte[] queryPrinterInformationEsc(int mode);

    int enterUpdateMode();

    void calibrateCpcl();

    byte[] getPrinterTransmissionStatusEsc(int i);

    int sendBytesData(byte[] data,int offset,int length);

}
