package q20

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import app.dispatch5.PreferencesManager
import com.oblera.iberica.evrezo.R

/**
 * Missing from the first commit: the theme choice that the about screen opens ("change theme"). It
 * offers the [ThemePreference]s, keeps the chosen one's ordinal under "theme_preference" (where the
 * about screen reads it) and applies it at once.
 */
class DialogThemeFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val preferences = PreferencesManager(requireContext()).preferences
        val titles = arrayOf(
            getString(R.string.theme_system_single_line),
            getString(R.string.theme_light_single_line),
            getString(R.string.theme_dark_single_line),
        )
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(titles, preferences.getInt("theme_preference", 0)) { dialog, which ->
                preferences.edit().putInt("theme_preference", which).apply()
                AppCompatDelegate.setDefaultNightMode(
                    when (ThemePreference.entries[which]) {
                        ThemePreference.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        ThemePreference.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                        ThemePreference.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                    }
                )
                dialog.dismiss()
            }
            .create()
    }
}
