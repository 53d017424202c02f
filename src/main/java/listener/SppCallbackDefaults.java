package listener;

/**
 * Empty helpers that callers can use as no-op handlers for packetReceived and sendPacketProgress.
 */
public final class SppCallbackDefaults {
    public static void packetReceived(SppCallback callback, String sppAddr, String info, String param4, byte[] bytes) {
    }

    public static void sendPacketProgress(SppCallback callback, String sppAddr, int progress, byte[] bytes) {
    }
}
