/*
 * Answers connectivity questions through the system ConnectivityManager. isNetworkConnected
 * chooses its method by API level. From API 23 (M) it reads the active network's capabilities, and
 * below that it uses the older NetworkInfo. The Wi-Fi and mobile checks always go through
 * getConnectedType, which uses NetworkInfo on every API level.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Objects;

public class NetworkUtils2 {

    public static boolean isNetworkConnected(Context context) {
        // A null context fails at once with NullPointerException carrying this message, rather
        // than failing later at getSystemService.
        Objects.requireNonNull(context, "context is not null");
        ConnectivityManager mConnectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // On M and above, the network must have INTERNET and also VALIDATED, which the system sets
        // only after its own reachability check succeeds. A network joined but not yet validated
        // therefore reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = mConnectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities =
                        mConnectivityManager.getNetworkCapabilities(network);
// 1. 检测其是否支持INTERNET功能，验证APP是否允许访问互联网
// 2. 检测是否网络通，可以连接服务器
                return networkCapabilities != null &&
                        networkCapabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        networkCapabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                return false;
            }
        } else {
            // Below M, the active network must be both connected and available.
            NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            } else {
                return networkInfo.isConnected() && networkInfo.isAvailable();
            }
        }
    }

    public static boolean isWifiConnected(Context context) {
        // Only the active connection is considered, so this is false when Wi-Fi is joined but
        // another transport is the active one.
        return getConnectedType(context) == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        return getConnectedType(context) == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The ConnectivityManager.TYPE_* of the active connection, or -1 with none.
     */
    public static int getConnectedType(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        // A network that exists but is still connecting gives -1, which makes both isWifiConnected
        // and isMobileConnected false.
        if (networkInfo != null && networkInfo.isConnected()) {
            return networkInfo.getType();
        }
        return -1;
    }
}
