package printer.bytes;

/**
 * byte 类型的相关工具类
 */
public class ByteUtils {
    /**
     * 转成正整数值
     */
    public static int getPositiveValue(byte b) {
        if (b < 0) return b + 256;
        return b;
    }


}
