/*
 * Reports a cached position through a callback, synchronously on the caller's thread. It fails at
 * once when neither location permission is granted. Otherwise it tries the network provider, then
 * GPS, and passes on the first non-null last-known location.
 */
package com.telrovex.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * The device's last known position (network or GPS), without asking for a new fix.
 */
public class LocationUtil {

    public interface LocationCallback {
        void onSuccess(Location location);

        void onFail(String msg);
    }

    public static void getCurrentLocation(Context context, LocationCallback callback) {
        // Either fine or coarse permission is enough; the call fails here only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onFail("no location permission");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (manager != null) {
            // Network is asked first; GPS is asked only when the network provider is off or has no
            // cached fix.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                // Disabled providers are skipped, so a fix still held by a provider that is off is
                // never returned.
                if (manager.isProviderEnabled(provider)) {
                    location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        break;
                    }
                }
            }
        }
        // Exactly one of the two callbacks runs for each call, before this method returns.
        if (location != null) {
            callback.onSuccess(location);
        } else {
            callback.onFail("no location");
        }
    }
}
