/*
 * Callback that hands over each block of received data as bytes.
 */
package listener;

public interface DataReceiveListener {
        void onDataReceive(byte[] data);
    }
