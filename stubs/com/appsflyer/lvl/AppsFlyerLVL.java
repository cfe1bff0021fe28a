/* Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer.lvl, not served by Maven Central),
 * which the served AppsFlyer SDK calls when it logs an event: only the members the SDK calls. It is a
 * licence check, so the stand-in always refuses: the listener hears a failure and no result. */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Licence check refused (stand-in)."));
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }
}
