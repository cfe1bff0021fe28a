package app.config2

import android.content.Context
import android.util.Log
import app.configcache.ConfigContainer
import app.coroutines.await
import app.executors.DirectExecutor
import app.firebase.CompletionListener
import app.firebase.FirebaseCore
import app.forms.Clock
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigComponent
import app.tasks.TaskFactory
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.internal.ads.s0_2
import com.google.firebase.messaging.g_2
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * Wraps the "firebase" remote config instance. Construction sets the fetch interval and local
 * defaults; the flags read from it afterwards.
 */
class RemoteConfigHelper(
    val context: Context,
    clock: Clock
) {
    val remoteConfig: RemoteConfig =
        FirebaseCore.getInstance().get(RemoteConfigComponent::class.java).get("firebase")

    init {
        // Value is in seconds: 30 * 60 = 1800, so fetches within 30 minutes of the last one reuse
        // cached values.
        val minimumFetchInterval = 30 * 60L // 30 minutes
        val settingsBuilder = s0_2(2)
        if (minimumFetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. $minimumFetchInterval is an invalid argument"
            )
        }
        settingsBuilder.b = minimumFetchInterval
        val configSettings = s0_2()
        configSettings.a = settingsBuilder.a
        configSettings.b = settingsBuilder.b

        val executor = remoteConfig.executor
        // Settings are applied asynchronously on the config's own executor, and the constructor
        // does not wait for them.
        TaskFactory.call(g_2(1, remoteConfig, configSettings), executor)

        // Set default values
        val defaults = mapOf(
            "ANDROID_FACEBOOK_LOGIN_ENABLED" to true,
            "ANDROID_GOOGLE_LOGIN_ENABLED" to true,
            "ANDROID_IN_APP_UPDATE_ENABLED" to false,
            "ANDROID_LICENSE_HEADER_YEAR" to clock.year
        )

        // Defaults are stored as strings; byte arrays are decoded first
        val stringDefaults = HashMap<String, String>()
        // Every default is stored as a string. For example, true becomes "true", and clock.year
        // becomes its decimal digits.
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
                // If JSONObject rejects the map, the error is logged and no defaults are stored,
                // so flags fall back to the library's own defaults.
                builder.b = JSONObject(stringDefaults)
                defaultsContainer = builder.a()
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                TaskFactory.forResult(null)
                return@run
            }
            // The store completes in the background, and the constructor returns before it
            // finishes.
            remoteConfig.defaultsCache.put(defaultsContainer)
                .addOnCompleteListener(DirectExecutor.INSTANCE, CompletionListener(11))
        }
    }

    /**
     * Returns false on any exception, including a null fetch result, since !! throws there and is
     * caught.
     */
    suspend fun fetchConfig(): Boolean {
        return try {
            val result = remoteConfig.fetchAndActivate().await()
            result!!
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns true only when the flag is on and the availability status is 0 or 2. Any other
     * status hides Google login.
     */
    fun isGoogleLoginEnabled(): Boolean {
        if (remoteConfig.getBoolean("ANDROID_GOOGLE_LOGIN_ENABLED")) {
            val status = GoogleApiAvailability.e.c(context, com.google.android.gms.common.a_2.a)
            if (status == 0 || status == 2) {
                return true
            }
        }
        return false
    }
}
