// Stand-in for ZBar's Java binding (net.sourceforge.zbar.Image), not served by Maven Central.
package net.sourceforge.zbar;

/** A picture to scan: width x height bytes of grey ("Y800"; an NV21 frame's first plane is one). */
public class Image {
    final int width;
    final int height;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
