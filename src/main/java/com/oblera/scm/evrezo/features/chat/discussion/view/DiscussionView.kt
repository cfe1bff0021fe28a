/*
 * Screen contract that the discussion presenter reports to, combining ad view, attachment and
 * emoticon callbacks with reply-outcome and loading callbacks.
 */
package com.oblera.scm.evrezo.features.chat.discussion.view

import com.oblera.scm.evrezo.features.adview.ui.Adview
import com.oblera.scm.evrezo.features.fileattachment.presenter.AttachmentView
import com.oblera.scm.evrezo.messages.emoticon.EmoticonView

interface DiscussionView: Adview, AttachmentView, EmoticonView {
    fun failedSendReply(message: String?)
    fun successfulSendReply(withoutEmoticonMask: Boolean)
    fun hideLoadingView()
}
