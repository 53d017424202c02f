// Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector), not served by Maven Central.
// It hands the pick to the platform's picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE)
// and reads their result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The file the last camera capture was asked to write. */
    private static String cameraPath;
    /** Resolves the picked content uris to the files they name, as the library's own gallery does. */
    private static android.content.Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /** Opens the picture at position in the platform viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** The pictures a picker or camera result holds. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ClipData clipData = data == null ? null : data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                result.add(media(clipData.getItemAt(i).getUri(), data.getType()));
            }
        } else if (data != null && data.getData() != null) {
            result.add(media(data.getData(), data.getType()));
        } else if (cameraPath != null && new File(cameraPath).exists()) {
            result.add(new LocalMedia(cameraPath, "image/jpeg"));
            cameraPath = null;
        }
        return result;
    }

    private static LocalMedia media(Uri uri, String type) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        if ("content".equals(uri.getScheme()) && appContext != null) {
            try (android.database.Cursor c = appContext.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).isFile()) {
                    path = c.getString(0);
                }
            } catch (RuntimeException ignored) {
                // a provider without a file column keeps the uri as the path
            }
        }
        return new LocalMedia(path, type != null ? type : "image/jpeg");
    }

    /** The options of one pick; forResult starts it. */
    public static final class PictureSelectionModel {
        private final Activity activity;
        private final boolean camera;
        private int selectionMode = PictureConfig.MULTIPLE;

        PictureSelectionModel(Activity activity, boolean camera) {
            this.activity = activity;
            this.camera = camera;
        }

        /** The look of the library's own gallery screen; the platform picker has its own. */
        public PictureSelectionModel theme(int themeStyleId) {
            return this;
        }

        /**
         * This stub ignores the selection count limits, while the library's own gallery enforces
         * them.
         */
        public PictureSelectionModel maxSelectNum(int maxSelectNum) {
            return this;
        }

        public PictureSelectionModel minSelectNum(int minSelectNum) {
            return this;
        }

        public PictureSelectionModel imageSpanCount(int imageSpanCount) {
            return this;
        }

        public PictureSelectionModel selectionMode(int selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }

        public PictureSelectionModel previewImage(boolean enable) {
            return this;
        }

        public PictureSelectionModel previewVideo(boolean enable) {
            return this;
        }

        public PictureSelectionModel enablePreviewAudio(boolean enable) {
            return this;
        }

        /**
         * Ignored here, while the library adds a camera tile to its gallery when this is true.
         */
        public PictureSelectionModel isCamera(boolean isCamera) {
            return this;
        }

        public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
            return this;
        }

        /** Compressing is not done here; results report isCompressed() false. */
        public PictureSelectionModel compress(boolean compress) {
            return this;
        }

        public PictureSelectionModel glideOverride(int width, int height) {
            return this;
        }

        public PictureSelectionModel isGif(boolean isGif) {
            return this;
        }

        public PictureSelectionModel openClickSound(boolean openClickSound) {
            return this;
        }

        public void forResult(int requestCode) {
            Intent intent;
            if (camera) {
                File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
                cameraPath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
