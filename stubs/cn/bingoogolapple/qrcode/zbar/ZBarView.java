// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.zbar.ZBarView), not served by Maven Central.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The scanning view whose frames are read by ZBar's ImageScanner. */
public class ZBarView extends QRCodeView {
    private final ImageScanner scanner = new ImageScanner();

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        Image image = new Image(width, height, "Y800");
        image.setData(data);
        if (scanner.scanImage(image) != 0) {
            for (Symbol symbol : scanner.getResults()) {
                return symbol.getData();
            }
        }
        return null;
    }
}
