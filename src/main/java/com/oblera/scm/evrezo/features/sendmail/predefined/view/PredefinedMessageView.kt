/*
 * Callbacks through which a presenter delivers a fetched predefined message or reports that
 * fetching it failed.
 */
package com.oblera.scm.evrezo.features.sendmail.predefined.view

import com.oblera.scm.evrezo.model.submodels.predefinedmessage.PreDefinedMessage

interface PredefinedMessageView {
    fun handlePredefinedMessageResponse(message: PreDefinedMessage)
    fun handlePredefinedMessageError()
}
