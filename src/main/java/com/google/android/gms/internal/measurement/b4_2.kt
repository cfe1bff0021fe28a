package com.google.android.gms.internal.measurement

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * R8's merge of small statics under an obfuscated name, with the members
 * its callers use: [l] joins an amount and its unit into the text shown ("1500" and " Ft" give
 * "1500 Ft"), [k] is a null check that hands the value on, [j] makes the in-app update manager, [m] is
 * the search icon.
 */
object b4_2 {
    // Inferred from its callers: the amount and its unit joined.
    @JvmStatic
    fun l(amount: Any?, suffix: String): String = amount.toString() + suffix

    @JvmStatic
    fun <T : Any> k(value: T?): T = checkNotNull(value)

    @JvmStatic
    fun j(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)

    @JvmStatic
    fun m(): ImageVector = Icons.Filled.Search
}
