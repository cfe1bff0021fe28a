/*
 * Stores the given Boolean under the flag key that IsPrivacyTipsPresentable reads. An input that
 * is not a Boolean throws ClassCastException, and apply writes the value asynchronously.
 */
package io

import app.network.SafeSuspendCall
import app.dispatch5.PreferencesManager

class SavePrivacyTipsPresentable(
    val preferencesManager: PreferencesManager
) : SafeSuspendCall<Any?, Any?>() {
    override suspend fun execute(input: Any?): Any? {
        val isPresentable = input as Boolean
        val targetKey = "privacy_tips_presentable"
        preferencesManager.preferences.edit()
            .putBoolean(targetKey, isPresentable)
            .apply()
        return Unit
    }
}
