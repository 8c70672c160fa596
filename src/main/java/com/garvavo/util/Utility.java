/*
 * Tells whether the device is online, judged by ConnectivityManager's active network.
 */
package com.garvavo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {
    /** Whether the active network is connected. */
    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, as when a test sets it to null, the info is null and the answer
        // is false.
        return info != null && info.isConnected();
    }
}
