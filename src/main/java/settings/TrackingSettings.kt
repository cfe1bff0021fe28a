package settings

import app.consent.DidomiConsentManager

/** What EventTracker asks before it sends: the user's consent for each vendor. */
class TrackingSettings(val consentProvider: DidomiConsentManager)
