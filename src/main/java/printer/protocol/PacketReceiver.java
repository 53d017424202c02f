/*
 * Reassembles printer packets from a byte stream. DataIn appends bytes to a queue, and parseBuffer
 * drains it through a state machine held in currentPacket. The machine waits for the flag, reads
 * the two length bytes, and collects bytes until ReceivedLength equals Length + 1. It then checks
 * the checksum, resolves CallbackCmd and hands the packet to the listener. A partial packet
 * survives between DataIn calls, so input may be split at any byte. getPushCmdData is a stateless
 * one-shot variant for a single array.
 */
package printer.protocol;

import h.k.c.log.Logger2;
import printer.api.DataPackListener;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <summary>
 * 接收回调的数据统筹
 * </summary>
 */
public class PacketReceiver {

    /// <summary>
    /// 包内数据最小长度
    /// </summary>
    public static int MinPackLength = 5;

    /// <summary>
    /// 包内数据最大长度
    /// </summary>
    public static int MaxPackLength = 128;


    /**
     * Byte 0 must be the flag, and only the first packet is returned, with any bytes after it
     * ignored. null comes back for an empty array, a wrong first byte, a length over
     * MaxPackLength, a bad checksum or too few bytes.
     */
    public static Packet getPushCmdData(byte[] data) {
        Packet curPack = null;
        for (int i = 0; i < data.length; i++) {
            Byte byteItem = data[i];
            if (i == 0) {
                if (byteItem != CommandCodes.CallbackFlag)
                    return null;

                curPack = new Packet();
                curPack.Data.add(byteItem);
                curPack.ReceivedLength++;
                continue;
            }

            curPack.Data.add(byteItem);
            curPack.ReceivedLength++;

            // After the third byte the length is known. 0A 05 00 means Length 5, so the packet is
            // complete at 6 bytes.
            if (curPack.ReceivedLength == 3 ){
                curPack.Length = (curPack.Data.get(1) & 0xFF) + (curPack.Data.get(2) & 0xFF) * 256;
                if( curPack.Length > MaxPackLength)
                    return null;

            } else if(curPack.ReceivedLength >= MinPackLength) {
                if(curPack.ReceivedLength == (curPack.Length + 1)){
                    if (!Packet.IsValidData(curPack.Data)) {
                        Logger2.info( "invalid data");
                        return null;
                    }

                    curPack.CallbackCmd = CommandType.GetCmd(curPack.Data.get(3));
                    return curPack;
                }
            }
        }
        return null;
    }

    protected Queue<Byte> receiveQueue;

    public PacketReceiver() {
        receiveQueue = new ConcurrentLinkedQueue<Byte>();
        currentPacket = null;
    }

    protected Packet currentPacket = null;
    protected DataPackListener dataPackHandler;

    /**
     * With no handler set the packet is only logged and then lost.
     */
    protected void dispatchPacket(Packet pack) {
        Logger2.info("fastPrint", "dataPack:"+pack.CallbackCmd);
        if (dataPackHandler != null) {
            dataPackHandler.OnDataPackCallback(pack);
        }
    }

    /**
     * Bytes that arrive while no packet is open are skipped until a flag byte appears.
     */
    protected void parseBuffer() {

        while (receiveQueue.size() > 0) {

            Byte byteItem = receiveQueue.poll();
            if (currentPacket == null) {
                if (byteItem == CommandCodes.CallbackFlag) {
                    currentPacket = new Packet();
                    currentPacket.Data.add(byteItem);
                    currentPacket.ReceivedLength++;

                    continue;
                }
                continue;
            }

            currentPacket.Data.add(byteItem);
            currentPacket.ReceivedLength++;

            if (currentPacket.ReceivedLength == 3 ){
                currentPacket.Length = (currentPacket.Data.get(1) & 0xFF) + (currentPacket.Data.get(2) & 0xFF) * 256;
                // An oversize or undersize length drops the packet; the parser then resyncs on the next flag
                // byte, which may sit inside the dropped data.
                if( currentPacket.Length > MaxPackLength || currentPacket.Length + 1 < MinPackLength){
                    currentPacket = null;
                    continue;
                }
            } else if(currentPacket.ReceivedLength >= MinPackLength) {
                // Both valid and invalid packets reset currentPacket. The bytes of an invalid
                // packet are not rescanned for a later flag.
                if(currentPacket.ReceivedLength == (currentPacket.Length + 1)){
                    if (Packet.IsValidData(currentPacket.Data)) {
                        currentPacket.CallbackCmd = CommandType.GetCmd(currentPacket.Data.get(3));
                        dispatchPacket(currentPacket);
                    }
                    else{
                        Logger2.info( "invalid data");
                    }

                    currentPacket = null;
                }
            }
        }

    }


    /**
     * Parsing runs right away on the calling thread, so the listener may be called several times,
     * or not at all, within one DataIn.
     */
    public void DataIn(byte[] data) {

        for (byte byteItem : data) {
            receiveQueue.add(byteItem);
        }

        parseBuffer();
    }

    public void setDataPackHandler(DataPackListener value) {
        dataPackHandler = value;
    }

}
