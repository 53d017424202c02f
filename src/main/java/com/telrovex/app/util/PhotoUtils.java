/*
 * Builds camera and crop intents that write into the app's picture cache through a FileProvider
 * uri, and turns picked uris back into file paths. The caller starts the camera or the crop, then
 * matches REQUEST_CAMERA or REQUEST_CROP in onActivityResult. The crop's output path is returned
 * at once, so the caller must keep it until the result arrives and can then load it with
 * getBitmaoFromSd.
 */
package com.telrovex.app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/** Camera, gallery and crop helpers for pictures put on labels or used as avatars. */
public class PhotoUtils {
    /**
     * Request codes the caller's onActivityResult uses to tell the camera result from the crop
     * result.
     */
    public static final int REQUEST_CAMERA = 1000;
    public static final int REQUEST_CROP = 1002;
    /**
     * Must equal the authority of the FileProvider declared for the app, or getUriForFile fails
     * for every camera and crop call.
     */
    private static final String AUTHORITY = "com.atuding.zhongxingprint.fileprovider";

    /** The app's picture cache: the external cache when there is one, else the internal one. */
    public static File getCacheDirectory(Context context, String type) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (type != null) {
            // A non-null type names a subfolder of the cache, which is created below when it is
            // missing.
            dir = new File(dir, type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Takes a photo into the cache directory under fileName; the result comes back as 1000. */
    public static void startCamera(Activity activity, String fileName) {
        // The file need not exist yet; the camera app writes it through the uri.
        File file = new File(getCacheDirectory(activity, null), fileName);
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app can write the photo only through the content uri, using these grants.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** The file path behind a file or media content uri, or null when none is known. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File uris already carry the path; all other schemes go through the content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // When the cursor is null or has no row, path stays null and null is returned.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    /** Starts the system crop on uri writing into the cache; returns the path of the result. */
    public static String cropImageUri(Uri uri, Activity activity) {
        // The time-stamped name gives each crop its own file in the cache root.
        File out = new File(getCacheDirectory(activity, null), "crop_" + System.currentTimeMillis() + ".png");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        Uri outUri = FileProvider.getUriForFile(activity, AUTHORITY, out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // The output uri is also set as clip data, so the grant flags below cover it and not only
        // the input uri.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
        // The path is returned before any cropping happens; the file exists only once the crop
        // activity has written it.
        return out.getAbsolutePath();
    }

    public static Bitmap getBitmaoFromSd(String path) {
        // Decodes at full size and gives null when the file is missing or cannot be decoded as an
        // image.
        return BitmapFactory.decodeFile(path);
    }
}
