/*
 * Receives incoming packets and connect and disconnect events from a printer connection.
 */
package printer.api;

import printer.protocol.Packet;

public interface ConnectionListener {
    void OnDataCallback(Packet packet);

    void OnDisconnected();

    void OnConnected();
}
