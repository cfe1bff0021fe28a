/*
 * Stand-in for the chat SDK's network answer to a channels query (no registry serves the SDK): the
 * channels the server sent; only a type the app's mapping callbacks name.
 */
package io.getstream.chat.android.client.api2.model.response

data class QueryChannelsResponse(
    val channels: List<ChannelResponse> = emptyList(),
)
