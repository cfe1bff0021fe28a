package settings

import app.analytics.FirebaseAnalyticsHolder
import app.consent.DidomiConsentManager

/** What EventTracker asks before it sends: the user's consent for each vendor. */
class TrackingSettings(val consentProvider: DidomiConsentManager) {

    /**
     * The consent step of app.dispatch5.ActionInvoker kind 0, between Braze's and Facebook's: Firebase
     * Analytics collects only while its vendor has the user's consent, as EventTracker sends.
     */
    fun applyConsent() {
        // Inferred from its callers: collection is on only with its vendor's consent.
        FirebaseAnalyticsHolder.firebaseAnalytics.setAnalyticsCollectionEnabled(
            consentProvider.hasVendorConsent("c:googleana-jdazKLCc")
        )
    }
}
