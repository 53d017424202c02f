/*
 * Reacts to connectivity-change broadcasts and logs the network, Wi-Fi, mobile and connection-type
 * state. When connected, it posts a login-status refresh event on the default EventBus and
 * notifies the optional listener. When disconnected, it only notifies the listener.
 */
package com.telrovex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.NetworkUtils2;

import h.k.c.log.Logger2;

import org.greenrobot.eventbus.EventBus;

public class NetReceiver extends BroadcastReceiver {

    /**
     * Holds a single listener set through setOnNetConnect. A later call replaces it, and null
     * turns the callbacks off.
     */
    private NetStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            boolean isConnected = NetworkUtils2.isNetworkConnected(context);

            Logger2.info("NetReceiver", "网络状态：" + isConnected);
            Logger2.info("NetReceiver", "wifi状态：" + NetworkUtils2.isWifiConnected(context));
            Logger2.info("NetReceiver", "移动网络状态：" + NetworkUtils2.isMobileConnected(context));
            Logger2.info("NetReceiver", "网络连接类型：" + NetworkUtils2.getConnectedType(context));

            // The EventBus post happens before the listener call and whether or not a listener is
            // set.
            if (isConnected){
                EventBus.getDefault().post(new EventMessage(1, "REFRESH_LOGIN_STATUS","",""));
                if (listener != null){
                    listener.onNetConnect();
                }
            } else {
                if (listener != null) {
                    listener.onNetDisConnect();
                }
            }
        }

    }


    public void setOnNetConnect(NetStateListener netStateListener){

        listener = netStateListener;

    }

    public interface NetStateListener {
        void onNetConnect();
        void onNetDisConnect();
    }

}
