package app.consent

/**
 * The user's privacy consent as the app's screens take it from the graph; the graph binds
 * [DidomiConsentManager] to it, and the consent gate casts it back to reach the consent SDK.
 */
interface PrivacySettings {
    /** Whether the user consented to the purpose with this id. */
    fun hasPurposeConsent(purposeId: String): Boolean
}
