/*
 * Callbacks the presenter uses to report loading and saving of the push setting.
 */
package com.oblera.scm.evrezo.features.pushnotification.view

interface NotificationSettingsView {
    fun handleAccountParamsResponse(pushEnabled: Boolean)
    fun handleAccountParamsError()
    fun handleModifyAccountParamsResponse()
    fun handleModifyAccountParamsError()
}
