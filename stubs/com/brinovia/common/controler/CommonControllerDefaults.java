// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.common.controler.CommonControllerDefaults):
// the empty default bodies of CommonCallbacks.
package com.brinovia.common.controler;

public final class CommonControllerDefaults {
    public static void $default$atCommandCallBack(CommonCallbacks c, String command, String param, int status, int code) {
    }

    public static void $default$endATCommand(CommonCallbacks c) {
    }

    public static void $default$otaProgressUpdate(CommonCallbacks c, String address, int progress, int status) {
    }

    public static void $default$packetReceived(CommonCallbacks c, String address, String text, String hexText, byte[] data) {
    }

    public static void $default$packetSend(CommonCallbacks c, String address, String text, byte[] data) {
    }

    public static void $default$sendPacketProgress(CommonCallbacks c, String address, int progress, byte[] data) {
    }

    public static void $default$startATCommand(CommonCallbacks c) {
    }

    public static void $default$startScan(CommonCallbacks c) {
    }

    public static void $default$stopScan(CommonCallbacks c) {
    }
}
