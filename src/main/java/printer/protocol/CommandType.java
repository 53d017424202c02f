/*
 * Maps the command byte of an incoming packet (index 3) to a notification type. GetCmd scans the
 * constants in order and returns null for any unlisted code, so a packet's CallbackCmd can be
 * null.
 */
package printer.protocol;

/**
 * <summary>
 * 指令类型
 * </summary>
 */
public enum CommandType
{

    /// 打印机状态通知
    PrinterStateChanged((byte)0x01),

    /// 打印进度通知
    PrintProgressChanged ((byte)0x02),

    /// 打印任务被取消
    TaskCanceled((byte)0x03),

    /// RFID芯片识别结果通知
    ConsumablesRFIDIdentification((byte)0x48);


    private byte commandCode;

  private   CommandType(byte code) {
        this.commandCode = code;
    }

    public static CommandType GetCmd(byte cmdCode) {
        CommandType[] values = CommandType.values();
        for (CommandType item : values) {
            if (item.getValue() == cmdCode) {
                return item;
            }
        }
        return null;
    }

    public byte getValue() {
        return this.commandCode;
    }
}
