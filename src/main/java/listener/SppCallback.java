package listener;

import android.bluetooth.BluetoothDevice;

/**
 * Events from the SPP link, keyed by the device address.
 */
public interface SppCallback {
    void sppConnected(BluetoothDevice bd);

    void sppDisconnected(String sppAddr);

    void sendPacketProgress(String sppaddr, int type, byte[] result);

    void packetReceived(String sppAddr, String serviceUUID, String characterUUID, byte[] value);
}
