// Stand-in for PictureSelector (com.luck.picture.lib.entity.LocalMedia), not served by Maven Central.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked picture: its path (a file path, or a content:// address) and MIME type. */
public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    /** No compressed copy is made here. */
    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public String getPictureType() {
        return pictureType;
    }
}
