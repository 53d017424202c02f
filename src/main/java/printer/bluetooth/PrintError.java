package printer.bluetooth;

// <summary>
/// 打印过程中出错错误代码
/// </summary>
public enum PrintError
{
    /// <summary>
    /// 没有错误
    /// </summary>
    None(((byte)0x00)),
    /// <summary>
    /// 打印头过热
    /// </summary>
     PrintHeadOverHeat(((byte)0x01)),
    /// <summary>
    /// 打印头锁定
    /// </summary>
      PrintHeadUnlocked(((byte)0x02)),
    /// <summary>
    /// 打印头编号不匹配
    /// </summary>
      PrintHeadMismatch(((byte)0x03)),
    /// <summary>
    /// 标签烧尽
    /// </summary>
         PaperRunOut(((byte)0x10)),
    /// <summary>
    /// 未检测到纸张
    /// </summary>
         PaperUnDetected(((byte)0x11)),
    /// <summary>
    /// 纸张未识别
    /// </summary>
        PaperUnidentified(((byte)0x12)),
    /// <summary>
    /// 检测不到缝隙
    /// </summary>
        GapUnDetected(((byte)0x13)),
    /// <summary>
    /// 未检测到孔
    /// </summary>
        HoleUnDetected(((byte)0x14)),
    /// <summary>
    /// 未检测到黑标
    /// </summary>
        BlackMarkUnDetected(((byte)0x15)),
    /// <summary>
    /// 碳带烧尽
    /// </summary>
         CarbonRibbonRunOut(((byte)0x20)),
    /// <summary>
    /// 碳带未识别
    /// </summary>
        CarbonRibbonUnidentified(((byte)0x21)),
    /// <summary>
    /// 滚筒卡位
      /// </summary>
           RotorLocked(((byte)0x30)),
    /// <summary>
              /// 仓口开启
              /// </summary>
     LidOpened(((byte)0x40)),
    /// <summary>
                  /// 切断故障
                  /// </summary>
     CutFailed(((byte)0x50)),
    /// <summary>
                      /// 低电量
                      /// </summary>
     BatteryLowLevel(((byte)0x60)),
    /// <summary>
                          /// 对应充电头问题
                          /// </summary>
     BatteryOverHigh(((byte)0x61)),
    /// <summary>
                          /// 电池老化,低于正常使用要求
                          /// </summary>
     BatteryOverLow(((byte)0x62)),

     /**
      * These two entries carry no description, unlike the rest of the enum.
      */
     RFIDWriteFailed(((byte)0x70)),

     RFIDReadFailed(((byte)0x71)),

    /// <summary>
                              /// 打印任务终端
                              /// </summary>
     PrintTaskAborted(((byte)0x80)),
//客户端自定义错误
/**
 * 标签高度超出
 */
LableHeightExceed(((byte)0xFD)),
/**
 * Codes 0xFD and up are set by the client side and not reported by the printer.
 */
Disconnected(((byte)0xFE)),
/**
 * 未知错误
 */
Unknown(((byte)0xFF)),
//--------------------------------

    /**
     * 打印超时
     */
TIMEOUT(((byte)0xFF));

    private byte value;

   /**
    * Each constant stores one byte; codes above 0x7F are held as negative bytes, so compare
    * through getValue rather than as ints.
    */
   private  PrintError(byte value) {
        this.value = value;
    }

    /**
     * Linear search in declaration order, so the first constant with a matching code wins; TIMEOUT
     * shares 0xFF with Unknown and is never returned. Returns null for an unlisted code.
     */
    public static PrintError GetError(byte err) {
        PrintError[] ErrorArray = PrintError.values();
        for (PrintError errItem : ErrorArray) {
            if (errItem.getValue() == err) {
                return errItem;
            }
        }
        return null;
    }

    public byte getValue() {
        return this.value;
    }
}
