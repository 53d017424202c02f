/*
 * Byte transport to the printer that can start or stop listening, sets a speed mode, and forwards
 * events to a ConnectionListener.
 */
package printer.api;

public interface PrinterConnection {
    boolean SendBytes(byte[] data);

    boolean SendByte(byte data);

    void SetCallbackHandler(ConnectionListener handler);

    void StartListen();

    void StopListen();

    void setSpeedMode(int fast);
}
