/*
 * Wraps one Braze SDK instance for event tracking. initialize registers the SDK's activity
 * lifecycle listener, the log methods send custom events, registerUserId switches the active user,
 * and disable and enable turn the SDK off and on. Before the map form of log sends anything, it
 * keeps only the parameters that BrazeParameterLists lists for that event. It then turns the
 * supported value types into properties.
 */
package com.oblera.scm.evrezo.tracking.braze

import android.app.Application
import com.braze.Braze as Appboy
import com.braze.BrazeActivityLifecycleCallbackListener as AppboyLifecycleCallbackListener
import com.braze.models.outgoing.BrazeProperties as AppboyProperties
import java.util.Date
import javax.inject.Inject

class BrazeManager @Inject constructor(
    private val application: Application,
    val converter: BrazeParameterConverter
) {

    /**
     * Obtained once at construction, so every call in this class goes to this same instance.
     */
    private var braze: Appboy = Appboy.getInstance(application)

    fun initialize() {
        // Each call adds another listener, so initialize is meant to run once.
        application.registerActivityLifecycleCallbacks(
            AppboyLifecycleCallbackListener()
        )
    }

    fun log(eventName: String) {
        braze.logCustomEvent(eventName)
    }

    fun registerUserId(accountId: String) {
        braze.changeUser(accountId)
    }

    fun disable() {
        Appboy.disableSdk(application)
        // Stored data is wiped after disabling. enable only re-enables the SDK and does nothing to
        // bring that data back.
        Appboy.wipeData(application)
    }

    fun enable() {
        Appboy.enableSdk(application)
    }

    fun log(eventName: String, params: Map<String, Any?>) {
        val properties = createFilteredBrazeParams(eventName, params)
        braze.logCustomEvent(eventName, properties)
    }

    /**
     * Only the params listed for the event in [BrazeParameterLists] are sent to Braze
     */
    private fun createFilteredBrazeParams(
        eventName: String,
        params: Map<String, Any?>
    ): AppboyProperties {
        val properties = AppboyProperties()

        // An event with no entry in eventParameters makes the lookup null, the elvis gives false
        // for every key, and the event is sent with empty properties. For example, allowed
        // ["category"] with params {category, title} keeps only category.
        val allowedParams = params
            .filterKeys { key ->
                BrazeParameterLists.eventParameters[eventName]?.contains(key) ?: false
            }

        allowedParams.forEach { entry ->
            when (val value = entry.value) {
                is String -> properties.addProperty(entry.key, value)
                is Int -> properties.addProperty(entry.key, value)
                is Long -> properties.addProperty(entry.key, value)
                is Double -> properties.addProperty(entry.key, value)
                is Boolean -> properties.addProperty(entry.key, value)
                is Date -> properties.addProperty(entry.key, value)
            }
        }

        return properties
    }
}
