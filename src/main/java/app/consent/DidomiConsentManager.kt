package app.consent

import android.app.Application
import android.content.Context
import app.config2.MockServerDetector
import app.forms.ErrorLogger
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener

/**
 * The privacy settings backed by the consent SDK: [initialize] starts the SDK for the
 * application, and each listener given to [addConsentListener] runs once, at the next change of the
 * user's consent. Its callers take it so: those that follow every change register again as they run
 * (`BrazeAnalytics.setUpBraze`, `AppInitializer.initSdks`), the others wait for one screen's answer
 * (the consent gate, the deeplink flow).
 */
class DidomiConsentManager(
    private val context: Context,
    private val mockServerDetector: MockServerDetector,
    private val errorLogger: ErrorLogger,
) : PrivacySettings {

    private val consentListeners = mutableListOf<() -> Unit>()

    private val consentChangedListener = object : EventListener() {
        override fun consentChanged(event: ConsentChangedEvent) {
            val listeners = consentListeners.toList()
            consentListeners.clear()
            listeners.forEach { it() }
        }
    }

    fun initialize() {
        Didomi.getInstance().removeEventListener(consentChangedListener)
        Didomi.getInstance().addEventListener(consentChangedListener)
        Didomi.getInstance().initialize(context.applicationContext as Application)
    }

    fun hasVendorConsent(vendorId: String): Boolean =
        Didomi.getInstance().getUserConsentStatusForVendor(vendorId) == true

    override fun hasPurposeConsent(purposeId: String): Boolean =
        Didomi.getInstance().getUserConsentStatusForPurpose(purposeId) == true

    fun addConsentListener(listener: () -> Unit) {
        consentListeners.add(listener)
    }

    /** Whether the consent SDK has finished starting (the startup gate's timer reads it). */
    fun isDidomiReady(): Boolean = Didomi.getInstance().isReady

    /** [addConsentListener] under the name the deeplink flow calls it. */
    fun addCallback(callback: () -> Any?) = addConsentListener { callback() }
}
