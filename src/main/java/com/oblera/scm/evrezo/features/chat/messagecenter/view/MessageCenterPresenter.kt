/*
 * Keeps a reference to its MessageCenterView and asks it to configure the action bar as soon as it
 * is attached. It also forwards analytics maps to the signal handler held by UserAccountManager.
 */
package com.oblera.scm.evrezo.features.chat.messagecenter.view

import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import javax.inject.Inject

class MessageCenterPresenter @Inject constructor(private val userAccountManager: UserAccountManager) {

    private var view: MessageCenterView? = null

    fun attachView(messageCenterView: MessageCenterView) {
        view = messageCenterView
        view?.setUpActionBar()
    }

    fun sendAnalyticsToSignal(parameters: Map<String, String>) {
        userAccountManager.signalHandler.sendAnalyticsToSignal(parameters)
    }
}
