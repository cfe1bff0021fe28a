package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK's entry (com.appsflyer:af-android-sdk, an attribution and ad-measurement service: its
 * start needs its servers and classes the JVM host lacks), with the members the app calls. No attribution server is
 * reached, so a start after {@link #init} answers the conversion listener as the SDK does when no conversion data
 * comes: {@code onConversionDataFail}, later on the main thread. A start before {@code init} (no dev key) does not
 * start. Events are sent nowhere.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        if (listener != null) {
            conversionListener = listener;
        }
        return this;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void setDebugLog(boolean debug) {
    }

    public void setLogLevel(AFLogger.LogLevel level) {
    }

    public void start(Context context) {
        final AppsFlyerConversionListener listener = conversionListener;
        if (devKey == null || listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
            () -> listener.onConversionDataFail("No conversion data: the attribution server cannot be reached"));
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
