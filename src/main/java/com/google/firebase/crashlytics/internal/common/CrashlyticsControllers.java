package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

/** Public view of CrashlyticsController's package-private uncaught-exception handling (holders.MultiTypeHolder holds a copy of it). */
public final class CrashlyticsControllers {
    private CrashlyticsControllers() {
    }

    public static void handleUncaughtException(Object controller, SettingsProvider settings, Thread thread, Throwable error) {
        ((CrashlyticsController) controller).handleUncaughtException(settings, thread, error);
    }
}
