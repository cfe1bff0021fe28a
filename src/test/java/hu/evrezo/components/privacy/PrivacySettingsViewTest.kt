/*
 * Builds a PrivacySettingsView inside a bare Robolectric activity and wires it to a presenter over
 * a repository backed by the module's shared preferences. It then checks both directions: bind()
 * shows the stored consents on the toggles, and clicking a toggle writes through the repository
 * and calls the listener.
 */
package hu.evrezo.components.privacy

import android.app.Activity
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import hu.evrezo.components.privacy.di.PrivacySettingsModule
import hu.evrezo.components.privacy.logic.LocalDataSource
import hu.evrezo.components.privacy.logic.PrivacySettings
import hu.evrezo.components.privacy.logic.PrivacySettingsPresenter
import hu.evrezo.components.privacy.logic.PrivacySettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The consent screen's settings view in a plain host activity: stored choices shown, a change saved. */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsViewTest {

    @Test
    fun storedChoicesAreShownAndAChangeIsSavedAndReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = PrivacySettingsModule.provideSharedPreference(activity)
        // Only Targeted is stored, as false, while Comfort has no stored value yet is expected
        // checked; commit() writes synchronously, so the value is in place before bind() reads it.
        prefs.edit().putBoolean(PrivacyConsent.Targeted.name, false).commit()
        val repository = PrivacySettingsRepository(LocalDataSource(prefs))
        // The AppCompat theme wrapper gives the view the theme its SwitchCompat toggles are built
        // with.
        val view = PrivacySettingsView(ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light))
        view.presenter = PrivacySettingsPresenter(repository)
        var heard: Pair<PrivacyConsent, Boolean>? = null
        view.listener = object : PrivacySettingsView.Listener {
            override fun onChange(consent: PrivacyConsent, value: Boolean) { heard = consent to value }
            override fun onClickLink() {}
        }
        activity.setContentView(view)
        // The presenter and listener are set before bind(), and the toggles are checked only after
        // it.
        view.bind()

        // Every settings row holds its own view_toggle switch, so the row is found by its id
        // first.
        fun toggle(id: Int) = view.findViewById<View>(id).findViewById<SwitchCompat>(R.id.view_toggle)
        assertFalse(toggle(R.id.settings_targeted).isChecked)
        assertTrue(toggle(R.id.settings_comfort).isChecked)
        assertEquals(View.GONE, view.findViewById<View>(R.id.settings_statistical).visibility)

        // One click must both persist Comfort as false, read back through a new PrivacySettings
        // over the same repository, and report Comfort to false to the listener.
        toggle(R.id.settings_comfort).performClick()
        assertFalse(PrivacySettings(repository).isComfortEnabled())
        assertEquals(PrivacyConsent.Comfort to false, heard)
    }
}
