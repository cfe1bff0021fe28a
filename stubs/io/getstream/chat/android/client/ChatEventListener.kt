/*
 * Stand-in for the chat SDK's event listener (io.getstream.chat.android.client.ChatEventListener; the
 * SDK is not served): what ChatClient.subscribeFor tells of each event.
 */
package io.getstream.chat.android.client

import io.getstream.chat.android.client.events.ChatEvent

fun interface ChatEventListener<EventT : ChatEvent> {
    fun onEvent(event: EventT)
}
