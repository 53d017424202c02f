/*
 * Plain holder with public mutable fields and no methods; whatever code fills an instance sets the
 * fields directly. A fresh instance reports no faults: every boolean starts false, the counters 0
 * and the strings null. A flag therefore only means something once code has set it from a reply.
 * Nothing ties the fields together, so several error flags can be true at once, and callers must
 * check each one they care about.
 */
package app.printer.core.status;

/**
 * 打印机状态：一次状态查询或打印过程中设备回报的各项标志。
 */
public class PrintStatus {
    public int printType;
    public int cacheSize;
    public int currentPrintingNumber;
    public boolean isContinue;
    public boolean isGetLabelData;
    public String labelType;
    public String labelUID;
    public String rfidContent;

    public boolean isPaper;
    public boolean isSuspend;
    public boolean isCancelPrinting;
    public boolean isUnknownError;
    public boolean isTimeout;
    public boolean isWriteFailure;
    public boolean isToTheAntennaFailure;
    public boolean isUpperCoverOpen;
    public boolean isPrintHeadOverheating;
    public boolean isPrintHeadType;
    public boolean isOutOfCarbonTape;
    public boolean isUnrecognizedCarbonTape;
    public boolean isNoGapDetected;
    public boolean isNotDetected;
    public boolean isMovementType;
    public boolean isPaperWalkingType;
    public boolean isHoleUnDetected;
    public boolean isBlackMarkUnDetected;
    public boolean isCutterError;
    public boolean isLowBattery;
    public boolean isBatteryLowVoltage;
    public boolean isBatteryLowTemperature;
    public boolean isBatteryHighTemperature;
    public boolean isStickerUseUp;
    public boolean isStickerError;
    public boolean isNoFindSticker;
    public boolean isNoDiscernmentSticker;
    public boolean isRibbonError;
    public boolean isNoFindRibbon;
    public boolean isNoDiscernmentRibbon;
    public boolean isRibbonUsePuOrConsumablesError;
    public boolean isConsumablesUseUp;
    public boolean isConsumablesError;
    public boolean isNoFindConsumables;
    public boolean isRFIDOverflow;
    public boolean lableHeightExceed;
    public boolean incorrectContentFormat;
}
