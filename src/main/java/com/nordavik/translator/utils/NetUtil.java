/*
 * Reads the active network from ConnectivityManager and reports its kind as an int code; a missing
 * service counts as no network.
 */
package com.nordavik.translator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state: 1 wifi, 0 mobile, -1 none.
 */
public class NetUtil {

    public static int getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A connected network of another type, such as Ethernet, also returns -1, the same as no
        // network.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 0;
            }
        }
        return -1;
    }
}
