package app.prefs.migration

import android.content.SharedPreferences

/**
 * A null allowedKeys allows every key. Otherwise access is limited to the listed keys.
 */
internal class MigrationSharedPreferences(
    private val prefs: SharedPreferences,
    private val allowedKeys: Set<String>?,
) {
    private fun checkKeyAllowed(key: String) {
        // Throws IllegalStateException for keys outside the allowed set.
        check(allowedKeys == null || key in allowedKeys) {
            "Can't access key outside migration: $key"
        }
    }

    fun getAllPreferences(): Map<String, *> {
        return prefs.all.filter { (key, _) -> allowedKeys == null || key in allowedKeys }.mapValues { (_, value) ->
            if (value is Set<*>) {
                // Copy the set as its underlying set can change
                value.toSet()
            } else {
                value
            }
        }
    }

    fun getStringSet(key: String): Set<String?>? {
        checkKeyAllowed(key)

        // A missing key gives an empty set. The result is a mutable copy, so edits never touch the
        // stored set.
        return prefs.getStringSet(key, emptySet())?.toMutableSet()
    }
}
