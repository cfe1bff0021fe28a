/*
 * Contract the presenter drives: four streams report each field's validity, and callbacks set the
 * submit button and show the outcome.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.ui

import io.reactivex.Observable

interface AdReplySendMailView {
    val policyCheck: Observable<Boolean>
    val phoneSpinner: Observable<Boolean>
    val nameInput: Observable<Boolean>
    val messageInput: Observable<Boolean>

    fun showInitialViewState()

    fun updateSubmitButtonViewState(isEnabled: Boolean)

    fun showSuccess()

    fun showError(errorMessage: String? = null)
}
