package appearance

import androidx.appcompat.app.AppCompatDelegate
import app.dispatch5.PreferencesManager
import com.google.android.gms.internal.ads.kx_2
import q20.ThemePreference

/**
 * The theme choice's presenter (app.ui.compose4.SwitchingLambda kind 28 shows
 * its view the stored choice, extraservices.RadioCheckListener kind 1 saves a new one and applies it):
 * the choice is kept as [ThemePreference]'s ordinal under "theme_preference" in the app's preferences,
 * where the about screen reads it.
 */
class ThemePresenter(private val preferencesManager: PreferencesManager) : kx_2(6, false) {

    /** The stored choice; none stored is the first, SYSTEM. */
    fun load(): ThemePreference = ThemePreference.entries[preferencesManager.preferences.getInt(KEY, 0)]

    fun save(preference: ThemePreference) {
        preferencesManager.preferences.edit().putInt(KEY, preference.ordinal).apply()
    }

    fun applyTheme(preference: ThemePreference) {
        AppCompatDelegate.setDefaultNightMode(
            when (preference) {
                ThemePreference.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                ThemePreference.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemePreference.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
    }

    private companion object {
        const val KEY = "theme_preference"
    }
}
