/*
 * Enables or disables the Braze SDK based on a consent vendor check, and forwards filtered custom
 * events to it. When consent is present, setUpBraze takes the shared Braze instance, sets its
 * image loader, registers activity lifecycle callbacks once and installs a deeplink handler. When
 * consent is absent, it disables the SDK, wipes its data and clears the reference. Each run then
 * re-invokes setUpBraze on consent changes, and logEvent only sends while braze is non-null.
 */
package app.analytics4

import android.app.Application
import app.consent.DidomiConsentManager
import app.consent.PrivacySettings
import app.deeplink.BrazeDeeplinkHandler2
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.models.outgoing.BrazeProperties
import com.braze.ui.BrazeDeeplinkHandler
import holders.MultiTypeHolder
import com.bumptech.glide.request.RequestOptions as Card2
import java.util.Date

class BrazeAnalytics(
    internal val application: Application,
    internal val userProfile: app.delegates.DelegatingHandler,
    private val privacySettings: PrivacySettings,
) {
    /**
     * Set only after consent is granted and reset to null on refusal, so logEvent sends nothing in
     * between.
     */
    var braze: Braze? = null
    /**
     * Consent callbacks can call setUpBraze repeatedly, so this flag keeps the lifecycle listener
     * from being registered twice.
     */
    private var lifecycleRegistered = false

    fun setUpBraze() {
        // Throws ClassCastException unless privacySettings is a DidomiConsentManager.
        with(privacySettings as DidomiConsentManager) {
            if (hasVendorConsent("c:braze-K2VYzZpR")) {
                Braze.getInstance(application).apply {
                    imageLoader = MultiTypeHolder('\u0000', 19).apply { delegate = Card2() }
                    braze = this
                }
                if (!lifecycleRegistered) {
                    lifecycleRegistered = true
                    application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(null))
                }
                BrazeDeeplinkHandler.setBrazeDeeplinkHandler(BrazeDeeplinkHandler2())

                Braze.enableSdk(application)
            } else {
                Braze.disableSdk(application)
                Braze.wipeData(application)
                braze = null
            }
            addConsentListener { setUpBraze() }
        }
    }

    fun logEvent(eventName: String?, params: Map<String, Any>) {
        val properties =
            BrazeProperties().apply {
                // A param is kept only when AnalyticsEvents.EVENTS lists its key for this event
                // name, so a null or unknown name sends no properties. Values of types not matched
                // below are dropped.
                params
                    .filter { param -> AnalyticsEvents.EVENTS[eventName]?.contains(param.key) == true }
                    .forEach { param ->
                        when (val value = param.value) {
                            is String -> addProperty(param.key, value)
                            is Int -> addProperty(param.key, value)
                            is Long -> addProperty(param.key, value)
                            is Double -> addProperty(param.key, value)
                            is Boolean -> addProperty(param.key, value)
                            is Date -> addProperty(param.key, value)
                        }
                    }
            }
        braze?.logCustomEvent(eventName, properties)
    }
}
