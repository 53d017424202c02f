package printer.bluetooth;

/**
 * <summary>
 * 打印机状态
 * </summary>
 */
public enum PrinterState {
    /**
     * Fault is the only state that carries a comment here.
     */
    Idle,
    Working,
    /**
     * 故障
     */
    Fault
}
