/*
 * Opens the main activity on its about page, opens the consent preferences dialog from the
 * privacy-settings button, unticks the vendor held in braze and saves. It then checks that this
 * vendor lost consent, that another vendor kept it, and that the reopened dialog shows the row
 * unticked. Afterwards every consent is granted again, so the shared consent SDK starts each test
 * fully agreed.
 */
package app.consent

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import about.AboutFragment
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import io.didomi.sdk.Didomi
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Privacy consent: the about page's privacy settings open the consent SDK's preferences, whose saved choice the app then reads. */
@RunWith(RobolectricTestRunner::class)
class ConsentPreferencesTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", stubs.backend.BackendStub.start().baseUrl())
        }
    }

    private val braze = "c:braze-K2VYzZpR"

    /**
     * Drains the main looper after the click so the dialog is shown, then takes the latest dialog;
     * any dialog other than an AlertDialog fails the cast.
     */
    private fun openPreferences(about: AboutFragment): AlertDialog {
        about.binding.buttonPrivacySettings.performClick()
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aVendorUntickedAndSavedLosesItsConsent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_about)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val about = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as AboutFragment
        val consent = about.privacySettings as DidomiConsentManager
        assertTrue(consent.hasVendorConsent(braze))

        val preferences = openPreferences(about)
        // Rows are found by their toString text; the same row index is then checked in the
        // reopened dialog.
        val items = (0 until preferences.listView.count).map { preferences.listView.getItemAtPosition(it).toString() }
        val row = items.indexOf(braze)
        assertTrue(items.toString(), row >= 0)
        // The vendor starts consented, so this click unticks it; the positive button saves the
        // choice.
        preferences.listView.performItemClick(null, row, row.toLong())
        preferences.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(consent.hasVendorConsent(braze))
        assertTrue(consent.hasVendorConsent("c:googleana-jdazKLCc"))
        val again = openPreferences(about)
        assertFalse(again.listView.isItemChecked(row))
        again.dismiss()
        activity.finish()
    }

    @After
    fun agreeAgain() {
        Didomi.getInstance().setUserAgreeToAll()
    }
}
