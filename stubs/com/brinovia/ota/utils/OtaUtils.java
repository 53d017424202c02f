// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.ota.utils.OtaUtils): whether sending a
// firmware file restarts the module first (a boot loader image does), so the link is to be
// re-made before the transfer.
package com.brinovia.ota.utils;

import java.io.File;
import java.util.Locale;

public final class OtaUtils {
    private OtaUtils() {
    }

    public static boolean needsReconnect(File dfuFile) {
        return dfuFile != null && dfuFile.getName().toLowerCase(Locale.ROOT).contains("boot");
    }
}
