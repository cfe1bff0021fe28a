package compat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistry

/**
 * Saves an AppCompat activity's delegate state under the "androidx:appcompat" key, as the Hilt
 * activities' constructors register it.
 */
class CompatStateProvider(private val activity: AppCompatActivity) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = Bundle().also { activity.delegate.onSaveInstanceState(it) }
}
