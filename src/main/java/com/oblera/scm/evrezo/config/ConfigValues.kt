/*
 * Wraps Firebase Remote Config to expose boolean feature flags. On construction it applies default
 * settings, registers in-code defaults, activates any values fetched in an earlier session and
 * starts a fetch whose values stay pending. fetchIfRequired uses a timestamp kept in
 * PreferencesManager to fetch and activate at most once per five-hour window. Most getters read
 * the activated value, or the default until one is activated.
 */
package com.oblera.scm.evrezo.config

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.oblera.scm.evrezo.backend.manager.PreferencesManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigValues @Inject constructor(private val preferencesManager: PreferencesManager) {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Used in two ways: as hours for the local throttle in fetchIfRequired, and converted to
     * seconds as the minimum fetch interval passed to Firebase.
     */
    private val cacheInHour = 5L

    init {
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .build()
        )
        val defaults = getDefaults()
        remoteConfig.setDefaultsAsync(defaults)
        // Applies values fetched in a previous session, so flags can change on the first read
        // after a restart.
        remoteConfig.activate()
        // Fetch only; the result does not show until the next activate(), at the next start
        // or in fetchAndActivate().
        fetch()
    }

    fun isDraftAdEnabled(): Boolean {
        return remoteConfig.getBoolean(ANDROID_DRAFT_AD_ENABLED)
    }

    fun isDefaultAdTypeEnabled(): Boolean {
        return remoteConfig.getBoolean(ANDROID_DEFAULT_AD_TYPE)
    }

    fun isWishEnabled(): Boolean {
        return false
    }

    fun isPushNotificationTrackingEnabled(): Boolean {
        return remoteConfig.getBoolean(ANDROID_PUSH_NOTIFICATION_TRACKING_PROPER)
    }

    fun isNewBuyersideEnabled(): Boolean {
        return remoteConfig.getBoolean(ANDROID_NEW_BUYERSIDE_ENABLED)
    }

    fun isPackagePointClosureActive(): Boolean {
        return remoteConfig.getBoolean(ANDROID_PACKAGE_POINT_CLOSURE_ACTIVE)
    }

    fun isImageFlowRedesignEnabled(): Boolean {
        return remoteConfig.getBoolean(ANDROID_IMAGE_FLOW_REDESIGN_ENABLED)
    }

    fun fetchIfRequired() {
        val lastUpdatedTimeStampInMillis = preferencesManager.configCacheTime
        val currentTimeMillis = System.currentTimeMillis()
        val diffInMillis = currentTimeMillis - lastUpdatedTimeStampInMillis
        val hours = TimeUnit.MILLISECONDS.toHours(diffInMillis)
        // A stored -1 counts as never fetched. toHours truncates, so with a stamp at 10:00 a call
        // at 14:59 gives 4 and skips, while one at 15:00 gives 5 and fetches.
        if (lastUpdatedTimeStampInMillis == -1L || hours >= cacheInHour) {
            fetchAndActivate()
            // The time is saved when the fetch starts, not when it finishes, so a failed fetch
            // still waits a full window before the next attempt.
            preferencesManager.setConfigCacheTime(currentTimeMillis)
        }
    }

    private fun fetchAndActivate() {
        // Activates on completion whether or not the fetch succeeded; activate only applies values
        // from a successful fetch.
        fetch()
            .addOnCompleteListener { remoteConfig.activate() }
    }

    private fun fetch(): Task<Void> {
        return remoteConfig.fetch(cacheTime)
    }

    /**
     * 5 hours gives 18000 seconds; Firebase serves its cached result instead of fetching when its
     * last fetch is newer than this.
     */
    private val cacheTime: Long
        get() = TimeUnit.HOURS.toSeconds(cacheInHour)

    private fun getDefaults(): Map<String, Boolean> {
        return mapOf(
            ANDROID_DEFAULT_AD_TYPE to false,
            ANDROID_PUSH_NOTIFICATION_TRACKING_PROPER to true,
            ANDROID_DRAFT_AD_ENABLED to false,
            ANDROID_PACKAGE_POINT_CLOSURE_ACTIVE to false,
            ANDROID_NEW_BUYERSIDE_ENABLED to false,
            ANDROID_IMAGE_FLOW_REDESIGN_ENABLED to false,
        )
    }

    companion object {
        private const val ANDROID_DEFAULT_AD_TYPE = "ANDROID_DEFAULT_AD_TYPE"
        private const val ANDROID_PUSH_NOTIFICATION_TRACKING_PROPER =
            "ANDROID_PUSH_NOTIFICATION_TRACKING_PROPER"
        private const val ANDROID_DRAFT_AD_ENABLED = "ANDROID_DRAFT_AD_ENABLED"
        private const val ANDROID_PACKAGE_POINT_CLOSURE_ACTIVE =
            "ANDROID_PACKAGE_POINT_CLOSURE_ACTIVE"
        private const val ANDROID_NEW_BUYERSIDE_ENABLED = "ANDROID_NEW_BUYERSIDE_ENABLED"
        private const val ANDROID_IMAGE_FLOW_REDESIGN_ENABLED = "ANDROID_IMAGE_FLOW_REDESIGN_ENABLED"
    }
}
