/*
 * Abstract callback given each found BluetoothDevice and an rssi int.
 */
package listener;

import android.bluetooth.BluetoothDevice;

public abstract class SppDeviceFoundListener {
        public abstract void sppDeviceFound(BluetoothDevice bd,int rssi);
    }
