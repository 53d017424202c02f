/*
 * Describes a downloadable font and its local download state, and converts itself to and from a
 * single pipe-separated line. toString writes the ten fields in a fixed order and fromString reads
 * them back by position, so the two must change together if a field is added or reordered.
 * getDownloadProgress derives a whole-number percentage from savedLength and contentLength.
 */
package com.telrovex.app.module.my.bean;

import java.io.Serializable;

public class Font implements Serializable {
    /**
     * 字体名字
     */
    private String name;
    /**
     * 此字体文件是否存在可用
     */
    private boolean isExists;
    /**
     * 此字体文件在本地的地址
     */
    private String lpath;
    /**
     * 此字体文件的大小
     */
    private long contentLength;
    /**
     * 已经保存的大小
     */
    private long savedLength;

    //字体下载状态
    private int downloadStatus;

    //字体下载地址
    private String fontfaceUrl;

    //字体变更前的图片
    private String front_picture_url;

    //字体变更后的图片
    private String after_picture_url;

    /**
     * Included in the string form as the tenth and last value.
     */
    private boolean isShowManagementUi;

    public Font() {

    }

    // 名字,下载地址,变更后的图片
    public Font(String name, String fontfaceUrl, String after_picture_url) {
        this.name = name;
        this.fontfaceUrl = fontfaceUrl;
        this.after_picture_url = after_picture_url;
    }

    /**
     * Sets only the name, the existence flag and the local path. The sizes and status stay 0,
     * every URL stays null, and isShowManagementUi stays false.
     */
    public Font(String name, boolean isExists, String lpath) {
        this.name = name;
        this.isExists = isExists;
        this.lpath = lpath;
    }

    public static Font fromString(String str) {
        // The pipe is escaped because split takes a regular expression.
        String[] strs = str.split("\\|");
        int arrayLength = 10;
        // Only a line with exactly ten parts is accepted. Any other count returns null rather than
        // a partly filled Font.
        if (strs.length == arrayLength) {
            Font font = new Font();
            font.setName(strs[0]);
            font.setExists(Boolean.parseBoolean(strs[1]));
            font.setLpath(strs[2]);
            // The numeric parts go through parseLong and parseInt, which throw
            // NumberFormatException on non-numeric text instead of returning null. parseBoolean
            // yields false for anything except "true", ignoring case.
            font.setContentLength(Long.parseLong(strs[3]));
            font.setSavedLength(Long.parseLong(strs[4]));
            font.setDownloadStatus(Integer.parseInt(strs[5]));
            font.setFontfaceUrl(strs[6]);
            font.setFront_picture_url(strs[7]);
            font.setAfter_picture_url(strs[8]);
            font.setShowManagementUi(Boolean.parseBoolean(strs[9]));
            return font;
        }
        return null;
    }

    public String getAfter_picture_url() {
        return after_picture_url;
    }

    public long getContentLength() {
        return contentLength;
    }

    public int getDownloadProgress() {
        // A contentLength of zero reports 0 rather than dividing by zero.
        if (contentLength == 0){
            return 0;
        }
        float sp = (float) savedLength;
        float cl = (float) contentLength;
        float progressFloat = sp / cl;
        // The cast truncates toward zero. For example, savedLength 512 of contentLength 2048 gives
        // 0.25 and returns 25, and 2047 of 2048 gives 99; only a complete download reaches 100.
        int progress = (int) (progressFloat * 100);
        String log = "getDownloadProgress: savedLength = " + savedLength + " ,contentLength = " + contentLength + " ,progress = " + progress;
        return progress;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public String getFontfaceUrl() {
        return fontfaceUrl;
    }

    public String getFront_picture_url() {
        return front_picture_url;
    }

    public String getLpath() {
        return lpath;
    }

    public String getName() {
        return name;
    }

    public long getSavedLength() {
        return savedLength;
    }

    public boolean isExists() {
        return isExists;
    }

    public boolean isShowManagementUi() {
        return isShowManagementUi;
    }

    public void setAfter_picture_url(String after_picture_url) {
        this.after_picture_url = after_picture_url;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setExists(boolean exists) {
        isExists = exists;
    }

    public void setFontfaceUrl(String fontfaceUrl) {
        this.fontfaceUrl = fontfaceUrl;
    }

    public void setFront_picture_url(String front_picture_url) {
        this.front_picture_url = front_picture_url;
    }

    public void setLpath(String lpath) {
        this.lpath = lpath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSavedLength(long savedLength) {
        this.savedLength = savedLength;
    }

    public void setShowManagementUi(boolean showManagementUi) {
        isShowManagementUi = showManagementUi;
    }

    @Override
    public String toString() {
        // The field order here must match the indexes that fromString reads.
        return name + "|" + isExists + "|" + lpath + "|" + contentLength + "|" + savedLength + "|" + downloadStatus + "|" + fontfaceUrl + "|" + front_picture_url + "|" + after_picture_url + "|" + isShowManagementUi;
    }
}
