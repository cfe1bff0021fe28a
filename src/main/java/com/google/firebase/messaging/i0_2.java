package com.google.firebase.messaging;

import android.content.Intent;

/**
 * Firebase messaging's wake-lock holder as
 * R8 left it in app.login.DispatchingCallback (kind 20): a handled message's wakeful intent is
 * completed, releasing its wake lock. The holder is package-private in the served library.
 */
public final class i0_2 {
    private i0_2() {
    }

    public static void b(Intent intent) {
        WakeLockHolder.completeWakefulIntent(intent);
    }
}
