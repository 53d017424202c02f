// Stand-in for the Brinovia Bluetooth SDK (com.brinovia.ota.utils.XmodemUtils): the OTA status
// codes reported through otaProgressUpdate when the module's check of a firmware file fails.
package com.brinovia.ota.utils;

public final class XmodemUtils {
    public static final int OTA_STATUS_VERIFY_MODEL_FAILED = -2;
    public static final int OTA_STATUS_VERIFY_APP_VERSION_FAILED = -3;

    private XmodemUtils() {
    }
}
