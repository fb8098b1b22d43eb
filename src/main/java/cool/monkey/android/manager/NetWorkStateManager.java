/*
 * Tracks the device connection type in a static cache and posts events when connectivity is lost
 * or regained. register installs one broadcast receiver for connectivity and Wi-Fi changes. Each
 * broadcast reruns updateNetworkState, which reads the current type through getNetworkType and
 * compares it with the cached one. isConnected and isMobileNetwork read the cache, not the live
 * state.
 */
package cool.monkey.android.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cool.monkey.android.event.NoInternetEvent;
import cool.monkey.android.event.ReConnectSuccessEvent;
import cool.monkey.android.base.CCApplication;

public class NetWorkStateManager extends BroadcastReceiver {
    /**
     * Holds a code from getNetworkType; 0 means no connection and is also the value before any
     * update.
     */
    private static int networkType;
    private static NetWorkStateManager instance;

    /**
     * Calls a handler only when connectivity flips between none (<= 0) and some, and returns
     * whether connected. Because the cache starts at 0, the first connected reading posts
     * ReConnectSuccessEvent.
     */
    public static boolean updateNetworkState() {
        int oldType = networkType;
        networkType = getNetworkType(CCApplication.getInstance());
        // For example, a move from Wi-Fi (1) to LTE (4) posts nothing, because both values are
        // above 0.
        if (networkType <= 0) {
            if (oldType > 0) {
                NoInternetEvent.post();
            }
            return false;
        } else {
            if (oldType <= 0) {
                ReConnectSuccessEvent.post();
            }
            return true;
        }
    }

    /**
     * Synchronized and guarded by the null check, so only one receiver is registered however often
     * this is called.
     */
    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new NetWorkStateManager();
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            context.registerReceiver(instance, filter);
        }
    }

    public static boolean isConnected() {
        return networkType > 0;
    }

    public void onReceive(Context context, Intent intent) {
        updateNetworkState();
    }

    /**
     * Maps the active network to a code: 0 when nothing is connected, 1 for Wi-Fi (type 1), 2 for
     * older mobile subtypes such as GPRS or EDGE, 4 for LTE, 3 for other mobile subtypes, 6 for
     * Ethernet (type 9) and 10 for any other connected type.
     */
    public static int getNetworkType(Context context) {
        int type = 0;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == 1) {
                type = 1;
            } else if (info.getType() == 0) {
                info.getSubtypeName();
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = 4;
                        break;
                    default:
                        type = 3;
                }
            } else {
                type = 10;
                if (info.getType() == 9) {
                    type = 6;
                }
            }
        }

        return type;
    }

    public static boolean isMobileNetwork() {
        return networkType == 2 || networkType == 3 || networkType == 4 || networkType == 5;
    }
}
