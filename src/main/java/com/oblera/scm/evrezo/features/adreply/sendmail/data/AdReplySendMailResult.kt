/*
 * Outcome of sending a reply: Success, or Error with the HTTP status message.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.data

sealed class AdReplySendMailResult {
    object Success: AdReplySendMailResult()
    class Error(val message: String): AdReplySendMailResult()
}
