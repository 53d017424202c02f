/*
 * Implements PrinterConnection on top of the PrinterInstance singleton: outgoing bytes go to its
 * sendBytesData, and incoming packets and disconnects are passed on to one registered listener.
 * StartListen hands this object to PrinterInstance and turns forwarding on; StopListen turns
 * forwarding off and hands over null instead. setSpeedMode picks the chunk size and pacing that
 * SendBytes uses.
 */
package app.printer.core;

import printer.bytes.ByteUtils;
import h.k.c.log.Logger2;
import printer.api.ConnectionListener;
import printer.api.PrinterConnection;
import printer.protocol.Packet;

public class PrinterTransport implements PrinterConnection {
    private ConnectionListener callbackHandler;

    private int speedMode = 0;

    private int timeInterval = 50;

    private int packetSize = 512;

    private boolean listening = false;

    public void OnDataCallback(Packet pack) {
        String data0 = "dataReceived:" + pack.Data.size();
        // Events are dropped unless a handler is set and listening is on, so nothing is forwarded
        // before StartListen or after StopListen.
        if (callbackHandler != null && listening) {
            callbackHandler.OnDataCallback(pack);
        }
    }

    public void OnDisconnected() {
        if (callbackHandler != null && listening) {
            callbackHandler.OnDisconnected();
        }
    }

    @Override
    public boolean SendByte(byte data) {
        byte[] b = new byte[]{data};
        // A single byte goes out as one packet of size 1 with interval 10; success means exactly
        // one byte was reported sent.
        int sendNum = PrinterInstance.getInstance().sendBytesData(b, 10, 1);
        Logger2.debug("PrintStatus", "发送指令：" + ByteUtils.bytes2HexStringLog(b));
        return sendNum == 1;
    }

    @Override
    public boolean SendBytes(byte[] data) {
        // Mode 0 sends 255-byte chunks with interval 45, and any other mode sends 512-byte chunks
        // with interval 50; both fields are rewritten on every call.
        if (speedMode == 0) {
            timeInterval = 45;
            packetSize = 255;
        } else {
            timeInterval = 50;
            packetSize = 512;
        }
        Logger2.debug("PrintStatus", "timeInterval=" + timeInterval + " packetSize=" + packetSize + "data.length=" + data.length);

        int sendNum = PrinterInstance.getInstance().sendBytesData(data, timeInterval, packetSize);
        // A partial send counts as failure.
        return sendNum == data.length;
    }

    @Override
    public void SetCallbackHandler(ConnectionListener connectionListener) {
        this.callbackHandler = connectionListener;
    }

    @Override
    public void StartListen() {
        listening = true;
        PrinterInstance.getInstance().setBluetoothDevice(this);
    }

    @Override
    public void StopListen() {
        listening = false;
        PrinterInstance.getInstance().setBluetoothDevice(null);
    }

    @Override
    public void setSpeedMode(int mode) {
        this.speedMode = mode;
    }
}
