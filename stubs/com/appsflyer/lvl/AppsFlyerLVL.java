package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's licence verification library (com.appsflyer.lvl, an optional add-on of the
 * AppsFlyer SDK that no registry serves): the SDK's licence check calls {@link #checkLicense}, and
 * without the class the JVM refuses to link the SDK's event logging at all. As a licence-server
 * stand-in it always refuses: the listener hears a failure.
 */
public final class AppsFlyerLVL {

    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence check refused (stand-in)"));
    }
}
