/*
 * Saves bitmaps as PNG files under random names in a named app directory, and deletes them by
 * path.
 */
package com.telrovex.app.module.tubeprinter.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Preview images of tube labels, kept as PNG files in the app's external files directory. */
public class PutyBitmapUtils {

    public static String getExternalDirectory(String dirName) {
        // This returns null when shared storage is unavailable, so the directory falls back to the
        // same name under the internal files directory.
        File dir = Utils.getApp().getExternalFilesDir(dirName);
        if (dir == null) {
            dir = new File(Utils.getApp().getFilesDir(), dirName);
        }
        // A failed mkdirs is not checked here; the later FileOutputStream then fails and
        // saveBitmap returns null.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Saves the bitmap under a new name in dirName and returns the file path, or null on failure. */
    public static String saveBitmap(Bitmap bitmap, String dirName) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getExternalDirectory(dirName), RandomUtils.randomId() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void deleteImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The delete result is ignored, so a missing file passes silently.
            new File(path).delete();
        }
    }
}
