/*
 * Callback that receives one protocol packet each time a data pack arrives.
 */
package printer.api;

import printer.protocol.Packet;

public interface DataPackListener {
    void OnDataPackCallback(Packet pack);
}
