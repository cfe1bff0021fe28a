/*
 * Sends a conversation deep link, given either as a mailbox URL or as channel_id and message_id
 * extras, to the conversation screen built by conversationIntent.
 */
package deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.messaging.ui.conversationIntent
import common.StreamDisconnectLock as ConnectLock

class ConversationLinkHandler(
    context: Activity,
    private val streamConnectLock: ConnectLock,
) : DeepLinkHandler() {

    private val context: Context = context

    override fun matches(intent: Intent): Boolean =
        intent.hasExtra("channel_id") ||
                intent.dataString?.contains("/fiok/postalada") == true

    override fun createFragment(intent: Intent) = null

    override fun createIntent(intent: Intent): Intent? {

        val data = intent.dataString

        // The mailbox URL is checked first, so a link carrying both forms takes this path. It
        // passes a null message id and true, and it does not try the lock.
        if (data?.contains("/fiok/postalada") == true) {

            // The conversation id is the last path segment of the mailbox link
            val channelId = intent.data?.takeIf { it.toString().contains("/fiok/postalada") }?.lastPathSegment?.let { "JFG:c-$it" }

            // For example, ".../fiok/postalada/abc" gives "JFG:c-abc"; a URL with no last path
            // segment returns null.
            return channelId?.let { conversationIntent(context, it, null, true) }

        }

        streamConnectLock.lock.tryLock()

        val channelId = intent.getStringExtra("channel_id")
        val messageId = intent.getStringExtra("message_id")

        return channelId?.let { conversationIntent(context, it, messageId, false) }

    }

}
