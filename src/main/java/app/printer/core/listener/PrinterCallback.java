package app.printer.core.listener;

import listener.SppCallback;

/**
 * 打印机连接回调：只需处理连接与断开
 */
public interface PrinterCallback extends SppCallback {
}
