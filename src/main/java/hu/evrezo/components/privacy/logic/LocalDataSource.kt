/*
 * Stores each privacy consent as a boolean in SharedPreferences, keyed by the consent's enum name.
 */
package hu.evrezo.components.privacy.logic

import android.content.SharedPreferences

import hu.evrezo.components.privacy.PrivacyConsent

import javax.inject.Inject

class LocalDataSource @Inject constructor(
    private val sharedPreference: SharedPreferences
) {

    fun save(type: PrivacyConsent, value: Boolean) {
        val editor = sharedPreference.edit()
        editor.putBoolean(type.name, value).apply()
        editor.apply()
    }

    /**
     * A consent that was never saved reads as true, so it counts as granted until it is set to
     * false.
     */
    fun read(type: PrivacyConsent): Boolean = sharedPreference.getBoolean(type.name, true)
}
