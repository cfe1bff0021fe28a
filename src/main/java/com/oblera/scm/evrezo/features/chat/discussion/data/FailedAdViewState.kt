/*
 * Failure result of getView, where message holds the HTTP status message.
 */
package com.oblera.scm.evrezo.features.chat.discussion.data

class FailedAdViewState(val message: String?) : AdViewState()
