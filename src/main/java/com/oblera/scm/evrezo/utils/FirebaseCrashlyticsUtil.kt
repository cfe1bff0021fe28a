/*
 * Static wrappers over the FirebaseCrashlytics singleton that log view attach and detach events
 * and tagged text, and record non-fatal throwables.
 */
package com.oblera.scm.evrezo.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseCrashlyticsUtil {
    @JvmStatic
    fun attached(viewName: String?) {
        // A null viewName is logged as "null attached".
        FirebaseCrashlytics.getInstance().log("${viewName} attached")
    }

    @JvmStatic
    fun detached(viewName: String?) {
        FirebaseCrashlytics.getInstance().log("${viewName} detached")
    }

    @JvmStatic
    fun log(tag: String, text: String) {
        FirebaseCrashlytics.getInstance().log("${tag} $text")
    }

    @JvmStatic
    fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
