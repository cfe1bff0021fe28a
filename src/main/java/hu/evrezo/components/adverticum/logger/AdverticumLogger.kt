/*
 * Writes debug lines through Timber under one fixed tag, only while enabled and only for non-null
 * values.
 */
package hu.evrezo.components.adverticum.logger

import timber.log.Timber

class AdverticumLogger {

    var enabled = false

    private val loggerTag = "AdverticumLogger"

    fun log(title: String, value: Any?) {
        if (enabled && value != null) {
            Timber.tag(loggerTag).d("$title: $value")
        }
    }
}
