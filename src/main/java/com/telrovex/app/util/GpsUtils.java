/*
 * Checks whether any location provider is on and opens the system location settings. Both methods
 * go through the PrintApplication singleton, so that instance must already exist when either is
 * called.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.telrovex.app.base.PrintApplication;

/**
 * Location services state (Bluetooth scanning needs them on) and the way to their settings.
 */
public class GpsUtils {

    public static boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) PrintApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS provider or the network provider counts as enabled; a missing
        // LocationManager reads as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK is required because the settings screen is started from the application
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PrintApplication.getInstance().startActivity(intent);
    }
}
