/*
 * Sealed result type that DiscussionAgent.sendReply maps each reply response to.
 */
package com.oblera.scm.evrezo.features.chat.discussion.data

sealed class SendReplyState
