/*
 * Supplies a connectivity checker for a context. It uses the application context's
 * ConnectivityManager when that service exists and the ACCESS_NETWORK_STATE check returns
 * PERMISSION_GRANTED, and ConnectivityChecker.DEFAULT otherwise.
 */
package app.chat2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

object ConnectivityCheckerFactory : (Context) -> ConnectivityChecker {
    override fun invoke(context: Context): ConnectivityChecker {
        val applicationContext = context.applicationContext
        val connectivityManager = applicationContext
            .getSystemService(ConnectivityManager::class.java)

        return if (connectivityManager != null && o4.a_2.a(applicationContext, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            // If building the manager-backed checker throws any Exception, the default checker is
            // returned instead of propagating the failure.
            try {
                KeywordComposables(connectivityManager)
            } catch (_: Exception) {
                ConnectivityChecker.DEFAULT
            }
        } else {
            ConnectivityChecker.DEFAULT
        }
    }
}
