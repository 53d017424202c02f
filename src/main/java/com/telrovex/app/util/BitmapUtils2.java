/*
 * Stateless helpers that mostly return a new bitmap and leave the input as it was. Only the
 * Base64, file and convertBitmap helpers accept null. rotatingPicture can return its own argument
 * unchanged, so a caller that recycles bitmaps must compare before recycling.
 */
package com.telrovex.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Base64;

import com.telrovex.app.base.PrintApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap operations of the label screens and printers: crop, scale, rotate, join, grey and
 * black-and-white conversion, Base64 and files.
 */
public class BitmapUtils2 {

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; NO_WRAP keeps the output on one
        // line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            // DEFAULT decoding tolerates line breaks. Invalid Base64 returns null through the
            // catch, and bytes that are not an image give null from decodeByteArray.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Saves under the app's files directory (JPEG for a .jpg name, else PNG); null when it fails.
     */
    public static File saveBitmapFile(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(PrintApplication.getInstance().getFilesDir(), name);
        // The name is lowercased for the check, so "A.JPG" is saved as JPEG.
        boolean jpeg = name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".jpeg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Bytes of pixel memory, not file size: 100 × 50 in ARGB_8888 is 20000.
        return bitmap.getByteCount();
    }

    /**
     * The centre part of the given size.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        width = Math.max(1, Math.min(width, bitmap.getWidth()));
        height = Math.max(1, Math.min(height, bitmap.getHeight()));
        // Sizes are clamped to 1..bitmap size first. Cropping 40 × 80 from 100 × 60 gives 40 × 60
        // taken at x 30, y 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    /**
     * The left part of the given width.
     */
    public static Bitmap cropBitmapX(Bitmap bitmap, int width) {
        width = Math.max(1, Math.min(width, bitmap.getWidth()));
        return Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight());
    }

    /**
     * The top part of the given height.
     */
    public static Bitmap cropBitmapY(Bitmap bitmap, int height) {
        height = Math.max(1, Math.min(height, bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // Filtered scaling smooths edges. Sizes are raised to at least 1 because
        // createScaledBitmap rejects zero.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * Scaled without filtering, keeping hard dot edges.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Same size guard as resizeBitmap, but unfiltered, so each source dot maps to whole target
        // dots.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), false);
    }

    /**
     * Scaled by a matrix to the given size.
     */
    public static Bitmap scaleMatrix(Bitmap bitmap, float width, float height) {
        Matrix matrix = new Matrix();
        // The scale factors are floats, so the result size is the source size times them, rounded
        // by createBitmap.
        matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotatingPicture(Bitmap bitmap, int degrees) {
        // A multiple of 360 returns the very same object, not a copy.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // 90 or 270 degrees swaps the sides, so 240 × 80 becomes 80 × 240. Other angles grow the
        // result to the rotated bounding box.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap levelMosaicPictures(Bitmap left, Bitmap right) {
        return levelMosaicPictures(left, right, null);
    }

    /**
     * The two side by side, over the background stretched to the whole.
     */
    public static Bitmap levelMosaicPictures(Bitmap left, Bitmap right, Bitmap background) {
        // Height is the taller input's, so below the shorter one the background shows, or
        // transparency when there is none.
        Bitmap result = Bitmap.createBitmap(left.getWidth() + right.getWidth(),
                Math.max(left.getHeight(), right.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawBackground(canvas, result, background);
        canvas.drawBitmap(left, 0, 0, null);
        canvas.drawBitmap(right, left.getWidth(), 0, null);
        return result;
    }

    public static Bitmap verticalMosaicPictures(Bitmap top, Bitmap bottom) {
        return verticalMosaicPictures(top, bottom, null);
    }

    /**
     * The two one above the other, over the background stretched to the whole.
     */
    public static Bitmap verticalMosaicPictures(Bitmap top, Bitmap bottom, Bitmap background) {
        Bitmap result = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawBackground(canvas, result, background);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }

    private static void drawBackground(Canvas canvas, Bitmap result, Bitmap background) {
        if (background != null) {
            // Stretched with filtering to exactly cover the result; drawn first so both pictures
            // sit on top of it.
            canvas.drawBitmap(resizeBitmap(background, result.getWidth(), result.getHeight()), 0, 0, null);
        }
    }

    /**
     * Transparent parts become white.
     */
    public static Bitmap setWhiteBackground(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Half-transparent pixels blend onto white rather than just becoming opaque.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * On the given background colour, turned by the given degrees.
     */
    public static Bitmap convertBitmap(Bitmap bitmap, int backgroundColor, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Colour first, rotation second, so any area the rotation adds stays transparent and is
        // not filled with the colour.
        return rotatingPicture(result, degrees);
    }

    public static Bitmap toGrayscale(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 removes colour and keeps alpha.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Black where the grey level is below the threshold, else white; transparent stays
     * transparent.
     */
    public static Bitmap convertToBMW(Bitmap bitmap, int width, int height, int threshold) {
        width = Math.min(width, bitmap.getWidth());
        height = Math.min(height, bitmap.getHeight());
        // Reads only the top-left width × height region, clamped to the bitmap; both values must
        // be positive.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int alpha = Color.alpha(pixels[i]);
            if (alpha == 0) {
                continue;
            }
            // Any non-zero alpha becomes opaque black or white. With threshold 128, (200, 100, 50)
            // gives grey 124, so it turns black.
            pixels[i] = grey(pixels[i]) < threshold ? Color.BLACK : Color.WHITE;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Black and white by Floyd-Steinberg error diffusion, so grey areas keep their shade.
     */
    public static Bitmap convertGreyImgByDither(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Fully transparent pixels count as white (255), so they print nothing.
            grey[i] = Color.alpha(pixels[i]) == 0 ? 255 : grey(pixels[i]);
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                // Accumulated values can run below 0 or above 255; the 128 split still decides
                // them.
                int value = grey[i] < 128 ? 0 : 255;
                int error = grey[i] - value;
                pixels[i] = value == 0 ? Color.BLACK : Color.WHITE;
                // Integer division truncates small errors. Grey 100 becomes black with error 100,
                // passing +43 right, +18 below-left, +31 below and +6 below-right.
                if (x + 1 < width) grey[i + 1] += error * 7 / 16;
                if (y + 1 < height) {
                    if (x > 0) grey[i + width - 1] += error * 3 / 16;
                    grey[i + width] += error * 5 / 16;
                    if (x + 1 < width) grey[i + width + 1] += error / 16;
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Colours inverted (white on black), transparency kept.
     */
    public static Bitmap convertAntWhite(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Keeps the alpha byte and flips the colour bits: 0xFF336699 becomes 0xFFCC9966.
            pixels[i] = (pixels[i] & 0xFF000000) | (~pixels[i] & 0x00FFFFFF);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int grey(int color) {
        // The Rec. 601 luma weights in thousandths; the result stays within 0..255, with white
        // giving exactly 255.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }
}
