/*
 * Keeps three static floats shared by the whole process, so every caller sees the last value set.
 */
package com.telrovex.app.bean;

public class TTYBean {
    /**
     * Starts at 6.0f; displayLength and templateWidth start at 0.
     */
    private static float displayHeight=6.0f;
    private static float displayLength;
    private static float templateWidth;
    public static float getDisplayHeight() {
        return displayHeight;
    }
    public static float getDisplayLength() {
        return displayLength;
    }
    public static float getTemplateWidth() {
        return templateWidth;
    }


    public static void setDisplayHeight(float displayHeight) {
        TTYBean.displayHeight = displayHeight;
    }

    public static void setDisplayLength(float displayLength) {
        TTYBean.displayLength = displayLength;
    }

    public static void setTemplateWidth(float templateWidth) {
        TTYBean.templateWidth = templateWidth;
    }
}
