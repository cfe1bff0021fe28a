/*
 * Reply failure holding the server's error message, or else the HTTP message.
 */
package com.oblera.scm.evrezo.features.chat.discussion.data

class FailedReplyState(val message: String?) : SendReplyState()
