/*
 * Mutable record with no behavior that pairs any object with one of twelve edge or center
 * alignment relations and two floats.
 */
package com.telrovex.app.view.stv;

public class AdsorbInfo {
    public static enum AdsorbPosition {
        LEFT_TO_LEFT,
        LEFT_TO_RIGHT,
        TOP_TO_TOP,
        TOP_TO_BOTTOM,
        RIGHT_TO_LEFT,
        RIGHT_TO_RIGHT,
        BOTTOM_TO_TOP,
        BOTTOM_TO_BOTTOM,
        CENTER_HORIZONTAL,
        CENTER_VERTICAL,
        PARENT_CENTER_HORIZONTAL,
        PARENT_CENTER_VERTICAL
    }

    /**
     * Declared as Object, so a reader must cast it back.
     */
    public Object object;
    public AdsorbPosition adsorbPosition;
    public float adsorbPoint;
    public float adsorbDistance;
}
