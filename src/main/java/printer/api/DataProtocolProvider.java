/*
 * Reports which data protocol to use; FAST_PRINT_PROTOCOL is the one value defined here.
 */
package printer.api;

public interface DataProtocolProvider {
    static final int FAST_PRINT_PROTOCOL = 1;

    int getDataProtocol();
}
