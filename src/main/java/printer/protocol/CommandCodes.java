/*
 * Defines the opcodes and fixed command sequences of the printer protocol. Single bytes open a
 * command whose fields follow, as written by ImageCommandEncoder. Byte arrays are complete
 * commands sent as they stand. CallbackFlag instead marks the start of each packet the printer
 * sends back.
 */
package printer.protocol;

/**
 * <summary>
 * 指令Code
 * 1.注意这里用的是一个Byte存的值，但有部分已超过0x7f，只能定义为负数,如0xff对应 -1,0x80对应-128等。<br/>
 * 2.所有的两字节数值如打印次数都是先给低位再给高位<br/>
 * </summary>
 */
public class CommandCodes {
    /// 指令标识
    public static final byte CallbackFlag = 0x0A;
    /// 清空打印头文件数据缓冲区
    public static final byte[] ClearBuffer = {0x1B, 0x40};
    ;
    /// 走纸到打印位置
    public static final byte GoToGap = 12;

    /// 走纸到完全切断位置
    public static final byte GoToFullCut = 13;

    /// 终止打印任务
    public static final byte CancelPrintTask = (byte) 0x86;

    /// 获取打印机状态
    public static final byte GetPrinterState = (byte) 0x87;

    /// 添加空行
    public static final byte AddEmptyRows = 21;

    /// 添加普通行
    public static final byte AddRow = 22;

    /// 游程压缩
    public static final byte AddRleRow = 24;

    /// 更新普通行,接下来会有偏移量，字节个数，和对应的字节数据
    public static final byte UpdateRow = (byte) 0x83;

    /// 更新游程压缩后的行，接下来会有偏移量，字节个数，和对应的字节数据
    public static final byte UpdateRleRow = (byte) 0x84;

    /// 重复上一行，接下来会提供重复的次数
    public static final byte RepeatLastRow = (byte) 0x81;

    /// 设置打印作业信息（需要包含打印行数及打印数量）
    public static final byte SetTaskInfo = (byte) 0x80;

    /**
     * Opens the incremental command built by GetChangPrintCmdData, which is followed by task id,
     * changed-row count and print count.
     */
    public static final byte SetChangePrintTaskInfo = (byte) 0x82;

    /// 打印已处理的全部图片数据
    public static final byte PrintUpdatedImage = (byte) 0x85;

    /**
     * Unlike the paper-type arrays these two are not final, so the array reference itself can be
     * replaced at runtime.
     */
    public static byte[] SetPrintDensity = new byte[]{0x1d, 0x28, 0x4b, 0x03, 0x00, 0x30, 0x30, 0x01};

    public static byte[] SetPrintSpeed = new byte[]{0x1d, 0x28, 0x4b, 0x03, 0x00, 0x31, 0x30, 0x01};

    /// <summary>
    /// 连续纸
    /// </summary>
    public static final byte[] SetPaperSeparateType_Continuous = new byte[]{0x1d, 0x28, 0x4b, 0x03, 0x00, 0x33, 0x30, 0x00};

    /// <summary>
    /// 黑标纸
    /// </summary>
    public static final byte[] SetPaperSeparateType_Black = new byte[]{0x1d, 0x28, 0x4b, 0x03, 0x00, 0x33, 0x30, 0x01};

    /// <summary>
    /// 标签纸
    /// </summary>
    public static final byte[] SetPaperSeparateType_Gap = new byte[]{0x1d, 0x28, 0x4b, 0x03, 0x00, 0x33, 0x30, 0x02};

    /// <summary>
    /// 打孔纸	
    /// </summary>
    public static final byte[] SetPaperSeparateType_Hole = new byte[]{0x1d, 0x28, 0x4b, 0x03, 0x00, 0x33, 0x30, 0x03};
}
