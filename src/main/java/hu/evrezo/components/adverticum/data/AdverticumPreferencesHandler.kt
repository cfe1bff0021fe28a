/*
 * Persists one user id string in the private shared preferences file named adverticum, written
 * asynchronously by apply(). getUserId yields an empty string when nothing is stored, so only
 * hasUserId distinguishes a missing id from a stored empty one.
 */
package hu.evrezo.components.adverticum.data

import android.content.Context

internal class AdverticumPreferencesHandler(private val context: Context) {

    private var sharedPreferences =
        context.getSharedPreferences("adverticum", Context.MODE_PRIVATE)

    companion object {
        private const val USER_ID = "user_id"
    }

    fun setUserId(userId: String) =
        sharedPreferences.edit().putString(USER_ID, userId).apply()

    fun getUserId(): String = sharedPreferences.getString(USER_ID, "") ?: ""

    fun hasUserId(): Boolean = sharedPreferences.contains(USER_ID)

}
