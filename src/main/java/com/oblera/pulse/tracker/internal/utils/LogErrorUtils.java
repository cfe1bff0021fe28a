/*
 * Writes the given issue to the Android error log under PULSE_TAG, but only when a condition
 * holds.
 */
package com.oblera.pulse.tracker.internal.utils;

import android.util.Log;

/**
 * Logs issues as errors under the {@link #PULSE_TAG} tag.
 */
public final class LogErrorUtils {
    public static final String PULSE_TAG = "PULSE";

    public static void logErrorIfFalse(String issue, boolean booleanExpression) {
        logErrorIfTrue(issue, !booleanExpression);
    }

    /**
     * Logs only for a null object and goes through logErrorIfTrue, so all three checks end in one
     * Log.e call.
     */
    public static void logErrorIfNull(String issue, Object object) {
        if (object == null) {
            logErrorIfTrue(issue, true);
        }
    }

    public static void logErrorIfTrue(String issue, boolean booleanExpression) {
        if (booleanExpression) {
            Log.e(PULSE_TAG, issue);
        }
    }
}
