/*
 * Stand-in for the chat SDK's offline handler of a failed channel creation by its obfuscated name (no
 * registry serves the SDK), with what app.compose.SuspendBlock kind 7 reads: b = the channels stored on
 * the device, c = the client state it asks whether the client is online.
 */
package l90

import io.getstream.chat.android.models.Channel

class a_2(@JvmField val b: Channels, @JvmField val c: q60.a_2) {
    /** The channels stored on the device: l = those with the given cids. */
    interface Channels {
        suspend fun l(cids: List<String>): List<Channel>
    }
}
