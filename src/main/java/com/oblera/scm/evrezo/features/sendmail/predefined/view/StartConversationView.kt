/*
 * Contract for the start-conversation screen: it combines attachment and predefined-message
 * callbacks with send-result feedback.
 */
package com.oblera.scm.evrezo.features.sendmail.predefined.view

import com.oblera.scm.evrezo.features.fileattachment.presenter.AttachmentView

interface StartConversationView : AttachmentView, PredefinedMessageView {
    fun showError()
    fun showSuccess()
    fun showInputError(message: String)
}
