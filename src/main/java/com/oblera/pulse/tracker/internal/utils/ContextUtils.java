/*
 * Wraps common Context calls so that none of them can throw. Any Exception from the call is caught
 * and turned into a null result, the caller's default, or silently doing nothing. A null context
 * ends up the same way, because its NullPointerException is caught too. Callers must therefore
 * check for null results rather than catch errors.
 */
package com.oblera.pulse.tracker.internal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public final class ContextUtils {
    private static final String PREFS = "com.oblera.spt.tracking.sdk.CIS_PREFERENCE_FILE";

    private ContextUtils() {
    }

    /**
     * Returns null instead of throwing when the lookup fails or the context is null.
     */
    public static ApplicationInfo getApplicationInfo(Context context) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getApplicationInfo();
        } catch (Exception e) {
            applicationInfo = null;
        }
        return applicationInfo;
    }

    /**
     * Gives defaultValue in two cases: when no Resources could be obtained, or when getBoolean
     * throws, for example for an id with no boolean resource.
     */
    public static boolean getBoolean(Context context, int id, boolean defaultValue) {
        Resources resources = getResources(context);
        if (resources != null) {
            try {
                return resources.getBoolean(id);
            } catch (Exception ignored) {
            }
        }
        return defaultValue;
    }

    public static PackageManager getPackageManager(Context context) {
        PackageManager packageManager;
        try {
            packageManager = context.getPackageManager();
        } catch (Exception ignored) {
            packageManager = null;
        }
        return packageManager;
    }

    public static String getPackageName(Context context) {
        String packageName;
        try {
            packageName = context.getPackageName();
        } catch (Exception ignored) {
            packageName = null;
        }
        return packageName;
    }

    public static Resources getResources(Context context) {
        Resources resources;
        try {
            resources = context.getResources();
        } catch (Exception ignored) {
            resources = null;
        }
        return resources;
    }

    /**
     * The lookup goes through the application context, not the given one. Because generics are
     * erased, the unchecked cast cannot fail here; a wrong T shows up as a ClassCastException
     * where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getSystemService(Context context, String name) {
        T systemService;
        try {
            systemService = (T) context.getApplicationContext().getSystemService(name);
        } catch (Exception ignored) {
            systemService = null;
        }
        return systemService;
    }

    /**
     * Registers on the application context, so the receiver is tied to the application context and
     * not to the given context. unregisterReceiver uses the same context to match. Failures are
     * swallowed, so the caller gets no sign that registration did not happen.
     */
    public static void registerReceiver(Context context,
            BroadcastReceiver receiver, IntentFilter filter) {
        try {
            context.getApplicationContext().registerReceiver(receiver, filter);
        } catch (Exception ignored) {
        }
    }

    /**
     * Unregisters a receiver that was never registered without any error, because Android's
     * IllegalArgumentException is swallowed.
     */
    public static void unregisterReceiver(Context context,
            BroadcastReceiver receiver) {
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }
}
