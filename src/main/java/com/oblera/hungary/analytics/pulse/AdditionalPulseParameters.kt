/*
 * Contract for models that flatten their fields into a Pulse parameter map.
 */
package com.oblera.hungary.analytics.pulse

interface AdditionalPulseParameters {
    fun convertToMap(): Map<String, Any?>
}
