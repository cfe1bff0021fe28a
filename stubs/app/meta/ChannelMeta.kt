/*
 * Stand-in for the chat SDK's channel data (no registry serves the SDK), under the decompiler's name:
 * app.ui2.MultiCaseLambda kind 16 hands it on as it is; the attachment picker's view model turns it
 * into the channel model.
 */
package app.meta

import io.getstream.chat.android.models.Channel

interface ChannelMeta {
    fun toChannel(): Channel
}
