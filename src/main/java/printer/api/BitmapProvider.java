/*
 * Supplies the bitmap to print for a given page number.
 */
package printer.api;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap GenerateBitmap(int pageNumber);
}
