/*
 * Configures the Remote Config instance for the "firebase" namespace at construction, with a
 * 30-minute minimum fetch interval and defaults for four keys, one of them taken from the clock's
 * year. fetchConfig pulls and activates remote values, and isGoogleLoginEnabled combines one
 * remote flag with a Play Services availability check.
 */
package app.config2

import android.content.Context
import android.util.Log
import com.google.firebase.remoteconfig.internal.ConfigContainer
import kotlinx.coroutines.tasks.await
import com.google.firebase.FirebaseApp as FirebaseCore
import app.forms.Clock
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.android.gms.tasks.Tasks as TaskFactory
import com.google.android.gms.common.GoogleApiAvailability
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

class RemoteConfigHelper(
    val context: Context,
    clock: Clock
) {
    /**
     * FirebaseApp.getInstance throws unless the default app is already initialised, so
     * constructing this class depends on that.
     */
    val remoteConfig: RemoteConfig =
        FirebaseCore.getInstance().get(RemoteConfigComponent::class.java).get("firebase")

    init {
        val minimumFetchInterval = 30 * 60L // 30 minutes
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        if (minimumFetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. $minimumFetchInterval is an invalid argument"
            )
        }
        settingsBuilder.setMinimumFetchIntervalInSeconds(minimumFetchInterval)
        val configSettings = settingsBuilder.build()

        remoteConfig.setConfigSettingsAsync(configSettings)

        // Set default values
        val defaults = mapOf<String, Any>(
            "ANDROID_FACEBOOK_LOGIN_ENABLED" to true,
            "ANDROID_GOOGLE_LOGIN_ENABLED" to true,
            "ANDROID_IN_APP_UPDATE_ENABLED" to false,
            "ANDROID_LICENSE_HEADER_YEAR" to clock.year
        )

        // Defaults are stored as strings; byte arrays are decoded first
        val stringDefaults = HashMap<String, String>()
        // For example, true becomes "true" and the Int year becomes its decimal digits.
        for ((key, value) in defaults) {
            if (value is ByteArray) {
                stringDefaults[key] = String(value, Charset.defaultCharset())
                continue
            }
            stringDefaults[key] = value.toString()
        }

        run {
            val defaultsContainer: ConfigContainer
            try {
                val builder = ConfigContainer.newBuilder()
                builder.replaceConfigsWith(JSONObject(stringDefaults))
                defaultsContainer = builder.build()
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                TaskFactory.forResult(null)
                // This leaves only the run block: on a JSONException the error is logged,
                // setDefaultsAsync is skipped, and construction still finishes.
                return@run
            }
            // Receives the original typed map, not the string copy.
            remoteConfig.setDefaultsAsync(defaults)
        }
    }

    /**
     * Gives true only when this call activated newly fetched values; an already-active result and
     * any thrown error both give false. Within 30 minutes of the last fetch, cached values are
     * reused instead of fetched.
     */
    suspend fun fetchConfig(): Boolean {
        return try {
            val result = remoteConfig.fetchAndActivate().await()
            result!!
        } catch (e: Exception) {
            false
        }
    }

    fun isGoogleLoginEnabled(): Boolean {
        // The flag is checked first, so Play Services is queried only when the flag is on;
        // statuses 0 and 2 count as enabled, and every other status gives false.
        if (remoteConfig.getBoolean("ANDROID_GOOGLE_LOGIN_ENABLED")) {
            val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            if (status == 0 || status == 2) {
                return true
            }
        }
        return false
    }
}
