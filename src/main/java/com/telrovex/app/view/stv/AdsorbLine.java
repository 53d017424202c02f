/*
 * Mutable segment between two points with an adsorbed flag, reusable through reset.
 */
package com.telrovex.app.view.stv;

import android.graphics.PointF;

public class AdsorbLine {
    public PointF startPoint = new PointF();
    public PointF stopPoint = new PointF();
    public boolean adsorbed;

    /**
     * Zeroes coordinates in place, keeping the same PointF instances.
     */
    public void reset() {
        startPoint.x = 0;
        startPoint.y = 0;
        stopPoint.x = 0;
        stopPoint.y = 0;
        adsorbed = false;
    }
}
