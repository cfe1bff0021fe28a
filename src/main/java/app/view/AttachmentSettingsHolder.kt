package app.view

import app.consent.PrivacySettings
import app.forms.Clock
import app.dispatch5.PreferencesManager
import com.google.android.gms.internal.ads.kx_2

/**
 * Exposes the constructor arguments as public properties; the setMessageRead argument becomes
 * settings and may be null.
 */
class AttachmentSettingsHolder(preferencesManager: PreferencesManager, setMessageRead: Clock?, privacySettings: PrivacySettings) : kx_2(6, false) {
    val preferencesManager = preferencesManager
    val settings = setMessageRead
    val privacySettings = privacySettings

    /** The info box's close icon (ImageAttachmentListView): hides the box on the attached view. */
    fun closeInfoView() {
        (a as InfoViewToggle?)?.setInfoViewVisibility(false)
    }
}
