/*
 * Converts bytes to unsigned ints and to uppercase hex text, either contiguous or space-separated
 * for logs.
 */
package printer.bytes;

/**
 * byte 类型的相关工具类
 */
public class ByteUtils {
    /**
     * 转成正整数值
     */
    public static int getPositiveValue(byte b) {
        // Adds 256 to negative bytes, so -1 becomes 255 and -128 becomes 128.
        if (b < 0) return b + 256;
        return b;
    }

    /**
     * 转成连续的十六进制字符串，如 {0x0A,0xFF} -> "0AFF"
     */
    public static String bytes2HexString(byte[] bytes) {
        // Null gives an empty string, whereas bytes2HexStringLog returns the text null.
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    /**
     * 转成日志用的十六进制字符串，字节间以空格分隔，如 "0A FF"
     */
    public static String bytes2HexStringLog(byte[] bytes) {
        if (bytes == null) return "null";
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 字节转十六进制文本（日志用）
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        // Each byte is followed by a space, and trim drops the last one. The result matches
        // bytes2HexStringLog for every input except null.
        for (byte b : bytes) sb.append(String.format("%02X ", b & 0xFF));
        return sb.toString().trim();
    }
}
