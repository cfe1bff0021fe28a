package com.oblera.hungary.analytics.pulse

/**
 * Puts the entry when the value is not null and passes the condition; returns the map, so calls
 * chain.
 */
fun <T : Any> MutableMap<String, Any>.ifAddKeyValue(
    key: String,
    value: T?,
    condition: (T) -> Boolean = { true }
): MutableMap<String, Any> {
    if (value != null && condition(value)) {
        put(key, value)
    }
    return this
}
