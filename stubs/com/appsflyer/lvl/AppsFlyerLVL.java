/* Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer.lvl), which no registry serves: the AppsFlyer SDK
 * (af-android-sdk) names it when it logs an event. Only the members the SDK calls; as a licence-server stand-in it always
 * refuses. */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    /** What the licence check answers. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    /** Always refuses: no licence server answers here. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence server"));
    }
}
