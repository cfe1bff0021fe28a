/*
 * Stand-in for the chat SDK's channel state (no registry serves the SDK's state module), under the
 * decompiler's name: app.ui2.MultiCaseLambda kind 10 narrows it to the state's implementation, and the
 * attachment picker's view model (channel.viewmodel.ChannelViewModel) follows its channel data.
 */
package app.context

import app.meta.ChannelMeta
import kotlinx.coroutines.flow.StateFlow

interface ChannelScopeBase {
    /** The channel's data as it changes. */
    val channelData: StateFlow<ChannelMeta>
}
