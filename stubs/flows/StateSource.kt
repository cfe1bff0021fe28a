/*
 * Stand-in for the chat SDK's watched channel state (no registry serves the SDK), under the
 * decompiler's name: the state of the channel a screen watches, null until it is known.
 */
package flows

import app.context.ChannelScopeBase
import kotlinx.coroutines.flow.StateFlow

typealias StateSource = StateFlow<ChannelScopeBase?>
