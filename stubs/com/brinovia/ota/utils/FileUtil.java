// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.ota.utils.FileUtil): reads a field of a
// module's OTA answer (hexadecimal digits) as a number.
package com.brinovia.ota.utils;

public final class FileUtil {
    private FileUtil() {
    }

    public static int stringToInt(String hex) {
        try {
            return Integer.parseInt(hex.trim(), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
