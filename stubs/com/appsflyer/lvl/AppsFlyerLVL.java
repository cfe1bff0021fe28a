package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's licence verification library (com.appsflyer.lvl, not served), which the
 * AppsFlyer SDK links to when it logs an event: a licence-server stand-in, so every check is refused.
 */
public final class AppsFlyerLVL {

    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("The licence check was refused."));
    }
}
