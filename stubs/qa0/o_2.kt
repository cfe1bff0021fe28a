/*
 * Stand-in for the chat SDK's message composer controller's members by their obfuscated names (no
 * registry serves the SDK): the SDK's copied blocks name the controller's client b (the one chat client).
 * v is the client call that androidx.lifecycle.o0_2 kind 21 awaits after a message is sent (nothing in
 * the tree builds that kind); the call's body is not in the tree, so its result is a failure.
 */
package qa0

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.call.RetrofitCall
import io.getstream.chat.android.ui.common.feature.messages.composer.MessageComposerController

val MessageComposerController.b: ChatClient get() = ChatClient.instance()

fun ChatClient.v(channelType: String, channelId: String, messageId: String): RetrofitCall<Unit> =
    RetrofitCall { throw UnsupportedOperationException("The chat SDK's call for message $messageId is not in the tree") }
