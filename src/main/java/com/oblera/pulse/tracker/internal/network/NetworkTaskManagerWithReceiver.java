package com.oblera.pulse.tracker.internal.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.utils.ContextUtils;

/**
 * Implementation of a {@link NetworkTaskManager} that relies on a Broadcast Receiver
 * to observe any connectivity changes.
 */
class NetworkTaskManagerWithReceiver extends NetworkTaskManager {
    /**
     * Kept separately because the base class holds its handler privately.
     */
    private final HandlerWrapper businessThreadHandler;
    private final BroadcastReceiver receiver;
    private final Runnable checkConnectionRunnable;

    /**
     * Creates {@link NetworkTaskManagerWithReceiver} in its default state, waiting for a opportunity to execute queued tasks.
     * All the network operations happen exclusively in given {@link HandlerWrapper}; preferably a background thread.
     *
     * @param appContext       The parent application context.
     * @param businessThreadHandler The thread that will check the connection and execute network operations.
     * @param backoffStrategy  The backoff strategy used to delay network operations in case of failures.
     */
    public NetworkTaskManagerWithReceiver(final Context appContext, HandlerWrapper businessThreadHandler,
                                          BackoffStrategy backoffStrategy) {
        super(appContext, businessThreadHandler, backoffStrategy);
        this.businessThreadHandler = businessThreadHandler;
        // A broadcast only triggers a check; the check itself runs on the business thread.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                postCheckConnection();
            }
        };
        checkConnectionRunnable = new Runnable() {
            @Override
            public void run() {
                // Disconnect broadcasts are ignored; only a connected state resets the backoff and
                // retries pending tasks.
                if (isConnected(appContext)) {
                    postConnectionAvailable();
                }
            }
        };
    }

    /**
     * Tells whether the app is connected to the network (without actually binding it) or not.
     *
     * @param appContext The app context
     * @return {@code true} if it is connected
     */
    public boolean isConnected(Context appContext) {
        // Any exception or a missing connectivity service reads as disconnected, so an error never
        // triggers a retry.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ContextUtils.getSystemService(appContext, Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }

            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network also counts as disconnected.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void observeNetwork(Context context) {
        ContextUtils.registerReceiver(
                context,
                receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );
    }

    /**
     * Can be called on any thread to check it there is an internet connection.
     */
    public void postCheckConnection() {
        businessThreadHandler.post(checkConnectionRunnable);
    }
}
