/*
 * Converts a rendered bitmap into packed ImageData rows for printing.
 */
package printer.api;

import android.graphics.Bitmap;

import printer.bitmap.ImageData;

public interface ImageDataGenerator {
    ImageData GenerateImageData(Bitmap bitmap);
}
