/*
 * Empty static helpers; static interface methods aren't inherited, so SppCallback's default
 * methods stay in effect.
 */
package listener;

public interface SppCallbackDefaults extends SppCallback {
    static void packetReceived(SppCallback callback, String sppAddr, String info, String param4, byte[] bytes) {
    }

    static void sendPacketProgress(SppCallback callback, String sppAddr, int progress, byte[] bytes) {
    }
}
