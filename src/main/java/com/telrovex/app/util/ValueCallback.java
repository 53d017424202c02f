/*
 * Base callback with empty float, boolean and int overloads, each paired with a context object, so
 * subclasses override only the result types they receive.
 */
package com.telrovex.app.util;

public abstract class ValueCallback {
    public void onCallback(float result, Object contextBag) {

    }

    public void onCallback(boolean result, Object contextBag) {

    }

    public void onCallback(int result, Object contextBag) {

    }
}
