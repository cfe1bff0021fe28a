/*
 * Reply success whose response body is private, so callers cannot read it.
 */
package com.oblera.scm.evrezo.features.chat.discussion.data

import com.oblera.scm.evrezo.model.SendReplyResponseModel

class SuccessfulReplyState(private val response: SendReplyResponseModel) : SendReplyState()
