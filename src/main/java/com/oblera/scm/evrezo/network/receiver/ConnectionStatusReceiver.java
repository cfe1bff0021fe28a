/*
 * Turns a connectivity broadcast into a NetworkRestoredMessage on the shared message bus. It posts
 * only when the connectivity check reports a connection, so broadcasts that report a lost
 * connection post nothing.
 */
package com.oblera.scm.evrezo.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.NetworkRestoredMessage;
import com.oblera.scm.evrezo.utils.connection.ConnectivityInfo;

public class ConnectionStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityInfo.isConnected(context)) {
            M.getMessageBus().post(new NetworkRestoredMessage());
        }
    }
}
