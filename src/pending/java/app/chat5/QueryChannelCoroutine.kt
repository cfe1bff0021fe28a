/*
 * Logs the start of a channel query, then, unless skipOnRequest is set, forwards the channel type,
 * id and request to each client scope in options.
 */
package app.chat5

import a50.e_2

internal class QueryChannelCoroutine(
    private val options: ChannelOptions,
    private val skipOnRequest: Boolean,
    private val channelType: String,
    private val channelId: String,
    private val request: e_2,
) {
    suspend fun run() {
        options.logger().d { "[queryChannel] #doOnStart; skipOnRequest: $skipOnRequest, cid: $channelType:$channelId, request: $request" }

        // Skipping still writes the log line.
        if (skipOnRequest) return
        options.clientScopes
            .forEach {
                it.onQueryChannelRequest(channelType, channelId, request)
            }
    }
}
