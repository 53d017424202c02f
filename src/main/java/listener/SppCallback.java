/*
 * Link callbacks where only sppConnected and sppDisconnected must be implemented; the progress and
 * packet hooks default to doing nothing.
 */
package listener;

import android.bluetooth.BluetoothDevice;

public interface SppCallback {
    void sppConnected(BluetoothDevice bd);

    void sppDisconnected(String sppAddr);

    default void sendPacketProgress(String sppaddr, int type, byte[] result) {
    }

    default void packetReceived(String sppAddr, String serviceUUID, String characterUUID, byte[] value) {
    }
}
