// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.spp.controler.FscSppCentralApi): the SPP
// central the app connects printers through.
package com.brinovia.spp.controler;

public interface FscSppCentralApi {
    void initialize();

    void isShowLog(boolean show);

    void setCallbacks(FscSppCentralCallbacks callbacks);

    boolean isEnabled();

    boolean isConnected(String address);

    void connect(String address);

    void disconnect();

    void disconnect(String address);

    void send(byte[] data);

    void startScan();

    void stopScan();
}
