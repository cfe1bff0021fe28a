/*
 * Callbacks for an account list result: success, or an error with an optional message.
 */
package com.oblera.scm.evrezo.features.accountstatus.view

interface AccountListStatusView {
    fun handleAccountListResponse()
    fun handleAccountListStatusError(error: String? = null)
}
