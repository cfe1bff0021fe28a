package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

/** Public view of CrashlyticsController's package-private uncaught-exception handling (holders.MultiTypeHolder holds a copy of it). */
public final class CrashlyticsControllers {
    private CrashlyticsControllers() {
    }

    public static void handleUncaughtException(CrashlyticsController controller, SettingsProvider settings, Thread thread, Throwable error) {
        controller.handleUncaughtException(settings, thread, error);
    }
}
