// Stand-in for ZBar's Java binding (net.sourceforge.zbar.ImageScanner), not served by Maven Central:
// it decodes with zxing.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ImageScanner {
    private SymbolSet results = new SymbolSet();

    /** Scans the picture for a barcode or 2D code; returns how many were found (0 or 1). */
    public int scanImage(Image image) {
        results = new SymbolSet();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            results.symbols.add(new Symbol(result.getText()));
        } catch (NotFoundException e) {
            return 0;
        }
        return results.symbols.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
