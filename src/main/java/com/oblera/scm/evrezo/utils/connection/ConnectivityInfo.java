package com.oblera.scm.evrezo.utils.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state as the older screens ask for it.
 */
public final class ConnectivityInfo {

    private ConnectivityInfo() {
    }

    /** Whether a network is connected now, or about to be. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnectedOrConnecting();
    }
}
