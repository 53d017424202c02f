// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.common.controler.CommonCallbacks): the
// callbacks shared by its BLE and SPP controllers.
package com.brinovia.common.controler;

public interface CommonCallbacks {
    void atCommandCallBack(String command, String param, int status, int code);

    void endATCommand();

    void otaProgressUpdate(String address, int progress, int status);

    void packetReceived(String address, String text, String hexText, byte[] data);

    void packetSend(String address, String text, byte[] data);

    void sendPacketProgress(String address, int progress, byte[] data);

    void startATCommand();

    void startScan();

    void stopScan();
}
