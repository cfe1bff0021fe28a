/*
 * Stand-in for the chat SDK's network body of a channel query
 * (io.getstream.chat.android.client.api2.model.requests; no registry serves the SDK): equal
 * queries give equal bodies and hashes.
 */
package io.getstream.chat.android.client.api2.model.requests

data class QueryChannelRequest(
    val state: Boolean,
    val watch: Boolean,
    val presence: Boolean,
    val messages: Map<String, Any>,
    val watchers: Map<String, Any>,
    val members: Map<String, Any>,
    val data: Map<String, Any>,
)
