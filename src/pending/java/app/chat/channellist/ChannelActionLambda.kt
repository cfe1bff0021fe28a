/*
 * Callback bound to one ChatViewModel and one Channel. Invoking it sets the view model's
 * pendingChannel and menuChannel to null, then enqueues a mute or unmute call built from the
 * channel's type and id, and returns Unit without waiting for that call's result.
 */
package app.chat.channellist

import io.getstream.chat.android.models.Channel

/** Clears the channel menu state and mutes (kind 0) or unmutes (other kinds) the channel. */
class ChannelActionLambda : Function0<Any?> {
    @JvmField
    val kind: Int

    constructor(viewModel: ChatViewModel, channel: Channel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
        this.channel = channel
    }

    @JvmField
    val viewModel: ChatViewModel
    @JvmField
    val channel: Channel

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Both branches clear the two state fields before the request is enqueued, so the
                // menu state is reset whatever the call's outcome.
                viewModel.pendingChannel.value = null
                viewModel.menuChannel.value = null
                val repository = viewModel.chatRepository
                val type = channel.type
                val id = channel.id
                repository.client.muteChannel(type, id).enqueue()
            }
            else -> {
                viewModel.pendingChannel.value = null
                viewModel.menuChannel.value = null
                val repository = viewModel.chatRepository
                val type = channel.type
                val id = channel.id
                repository.client.unmuteChannel(type, id).enqueue()
            }
        }
        return Unit
    }
}
