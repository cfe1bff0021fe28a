package com.google.android.gms.internal.measurement

import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import m5.ConversationFragment

/**
 * The inbox's navigator (a library class under a made-up name), which
 * `InboxFragment` builds on itself and hands each launched inbox item: it opens the library's
 * conversation with the extras the conversation reads.
 */
class m3_2(private val fragment: Fragment) {
    fun openConversation(conversationId: String, userId: String) {
        fragment.startActivity(Intent(fragment.requireContext(), ConversationActivity::class.java)
            .putExtra(ConversationFragment.CONVERSATION_ID, conversationId)
            .putExtra(ConversationFragment.USER_ID, userId))
    }
}
