package app.view

import app.consent.PrivacySettings
import app.forms.Clock
import app.dispatch5.PreferencesManager
import com.google.android.gms.internal.ads.kx_2

/**
 * Exposes the constructor arguments as public properties; the setMessageRead argument becomes
 * settings and may be null.
 */
internal class AttachmentSettingsHolder(preferencesManager: PreferencesManager, setMessageRead: Clock?, privacySettings: PrivacySettings) : kx_2(6, false) {
    val preferencesManager = preferencesManager
    val settings = setMessageRead
    val privacySettings = privacySettings
}
