/*
 * DiscussionAgent.getView maps each ad view response to a subclass of this sealed type.
 */
package com.oblera.scm.evrezo.features.chat.discussion.data

sealed class AdViewState
