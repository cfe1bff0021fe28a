/*
 * Decides whether privacy tips may be shown, from the consent check and the stored flag.
 */
package io

import app.consent.PrivacySettings
import app.dispatch5.PreferencesManager
import app.network.SafeSuspendCall

class IsPrivacyTipsPresentable(
    val preferencesManager: PreferencesManager,
    val privacySettings: PrivacySettings
) : SafeSuspendCall<Any?, Any>() {
    override suspend fun execute(input: Any?): Any {
        // Without consent the stored flag is never read and true is returned. With consent, a flag
        // that was never saved also yields true.
        return if (privacySettings.hasPurposeConsent("felhasznal-pdX4VnAX")) {
            preferencesManager.preferences.getBoolean("privacy_tips_presentable", true)
        } else {
            true
        }
    }
}
