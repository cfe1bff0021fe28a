/*
 * Subclass of kx_2 that keeps the GetNotificationSubscription it is built with as its repository;
 * the superclass arguments are fixed.
 */
package app.insertad.push;

import account.GetNotificationSubscription;

import com.google.android.gms.internal.ads.kx_2;

public final class PushSubscriptionReceiver extends kx_2 {
    public final GetNotificationSubscription repository;

    public PushSubscriptionReceiver(GetNotificationSubscription getNotificationSubscription) {
        super(6, false);
        this.repository = getNotificationSubscription;
    }
}
