/*
 * Callbacks for one account's status, given as a boolean, or for an error.
 */
package com.oblera.scm.evrezo.features.accountstatus.view

interface SingleAccountStatusView {
    fun handleSingleAccountStatusResponse(bool: Boolean)
    fun handleSingleAccountStatusError()
}
