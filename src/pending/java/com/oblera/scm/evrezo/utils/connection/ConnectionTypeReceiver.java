/*
 * On each broadcast received, recalculates the connectivity type through the shared
 * ConnectivityInfo instance, but only while connected.
 */
package com.oblera.scm.evrezo.utils.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectionTypeReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive( Context context, Intent intent ) {
        if(ConnectivityInfo.isConnected(context)) {
            ConnectivityInfo.getInstance().calculateConnectivityType(context);
        }
    }
}
