package app.printer.core.listener;

import listener.SppCallback;

/**
 * SPP 回调的空实现，使用方只重写关心的事件
 */
public abstract class SppCallbacksImp implements SppCallback {
}
