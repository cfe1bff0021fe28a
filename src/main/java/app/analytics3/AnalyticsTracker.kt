package app.analytics3

import app.analytics.FirebaseAnalyticsHolder
import settings.TrackingSettings
import usecase.UseCase

/**
 * Gives Firebase Analytics the id of the account that just signed in
 * (`AccountManagerImpl.saveAccount`), only with the user's consent for it, as [EventTracker] sends.
 */
class AnalyticsTracker(val settings: TrackingSettings) : UseCase<String, Unit>() {
    override suspend fun execute(input: String) {
        if (settings.consentProvider.hasVendorConsent("c:googleana-jdazKLCc")) {
            FirebaseAnalyticsHolder.firebaseAnalytics.setUserId(input)
        }
    }
}
