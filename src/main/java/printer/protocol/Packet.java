/*
 * Represents one incoming printer packet laid out as flag, two length bytes, command byte, payload
 * and a checksum byte. The length field equals the total size minus one, so the checksum sits at
 * index Length. IsValidData checks flag, length and checksum, while Parse just copies bytes
 * without checking. getRfidData reads an identifier out of the payload.
 */
package printer.protocol;

import h.k.c.log.Logger2;
import printer.bytes.ByteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <summary>
 * 打印机回调
 * </summary>
 */
public class Packet {

    /**
     * Adds bytes with byte arithmetic, so the sum wraps modulo 256: 0xF0 plus 0x20 gives 0x10.
     */
    public static byte GetVerifyCode(List<Byte> buffer, int length) {
        byte code = 0;
        for (int i = 0; i < length; i++)
            code += buffer.get(i);

        return code;
    }

    public static byte GetVerifyCode(byte[] buffer, int length) {
        byte code = 0;
        for (int i = 0; i < length; i++)
            code += buffer[i];

        return code;
    }

    public static boolean IsValidData(List<Byte> buffer) {

        if (buffer == null || buffer.size() < 5)
            return false;

        if (buffer.get(0) != CommandCodes.CallbackFlag)
            return false;

        // A 5-byte packet carries length 4, as 0x04, 0x00. The sum then covers those first 4 bytes
        // and is compared with the fifth.
        int packLen = ByteUtils.getPositiveValue(buffer.get(1)) + ByteUtils.getPositiveValue(buffer.get(2)) * 256;
        if (packLen != buffer.size() - 1)
            return false;

        byte verify = GetVerifyCode(buffer, packLen);
        if (verify != buffer.get(buffer.size() - 1))
            return false;
        return true;
    }

    public static boolean IsValidData(byte[] buffer) {

        if (buffer == null || buffer.length < 5)
            return false;

        if (buffer[0] != CommandCodes.CallbackFlag)
            return false;

        int packLen = ByteUtils.getPositiveValue(buffer[1]) + ByteUtils.getPositiveValue(buffer[2]) * 256;
        if (packLen != buffer.length - 1)
            return false;

        byte verify = GetVerifyCode(buffer, packLen);
        if (verify != buffer[buffer.length - 1])
            return false;
        return true;
    }

    /**
     * Does no validation, so call IsValidData first. A buffer shorter than 4 bytes throws at
     * buffer[3], and ReceivedLength stays 0.
     */
    public static Packet Parse(byte[] buffer) {

        Packet pack = new Packet();

        pack.Data.clear();
        for (byte item : buffer) {
            pack.Data.add(item);
        }

        pack.CallbackCmd = CommandType.GetCmd(buffer[3]);
        pack.Length = buffer.length - 1;

        return pack;
    }


    /// <summary>
    /// 取得Rfid数据
    /// </summary>
    public String getRfidData() {

        String rfidStr = null;
        // For a two-byte case, bytes 5 and 6 are read low first and returned as a decimal string:
        // 0x34,0x12 gives "4660". For Length 12, bytes 4 to 11 become 16 upper-case hex digits,
        // and eight zero bytes give null. Any other length is logged and gives null.
        int dataLen = Length - 4 - 1;

        if (dataLen == 2) {
            return String.valueOf(((int) Data.get(5 + 1) & 0xFF) * 256 + ((int) Data.get(5) & 0xFF));
        } else if (Length - 4 == 8) {
            StringBuilder sbRfid = new StringBuilder();

            for (int b = 4; b < 4 + 8; b++) {
                String strB = Integer.toHexString(((int) Data.get(b) & 0xFF));
                if (strB.length() == 1)
                    strB = "0" + strB;

                sbRfid.append(strB.toUpperCase());
            }


            rfidStr = sbRfid.toString().toUpperCase();
            if ("0000000000000000".equals(rfidStr)) {
                rfidStr = null;
            }


        } else {
            Logger2.debugBytes("PrintStatus", "耗材识别推送的返回值长度异常：", Data);
        }

        return rfidStr;
    }


    /// <summary>
    /// 当前的数据包
    /// </summary>
    public List<Byte> Data;

    /**
     * Filled in by the receivers as bytes arrive, and compared with Length + 1 to detect a
     * complete packet.
     */
    public int ReceivedLength;

    public int Length;

    /**
     * 触发此次回调的指令
     */
    public CommandType CallbackCmd;

 public   Packet() {
        Data = new ArrayList<Byte>();
    }
}
