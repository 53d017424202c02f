// Stand-in for ZBar's Java binding (net.sourceforge.zbar.Symbol), not served by Maven Central.
package net.sourceforge.zbar;

/** One code found in a picture. */
public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
