/*
 * Stand-in for the chat SDK's merged user-state transition handlers (no registry serves the SDK), by
 * the obfuscated name that app.handlers.LambdaDispatcher kind 22 gives them: kind 0 handles an event
 * that has no transition, kind 1 unsets the user while none is set. The SDK's machine is not rebuilt.
 */
package l50

import io.getstream.chat.android.client.ChatClient

class g_2(@JvmField val client: ChatClient, @JvmField val kind: Int)
