package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer.lvl, not served): the
 * AppsFlyer SDK asks it for the app's Play licence when it logs an event. As a licence-server
 * stand-in it always refuses; on a device without the add-on the SDK gets no licence either.
 * (The SDK names the add-on in a class the JVM verifies eagerly, so without it no event is logged.)
 */
public final class AppsFlyerLVL {

    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licensing service"));
    }
}
