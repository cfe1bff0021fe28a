/*
 * Loads one page of channels matching a filter through the API held by the given options, and
 * returns the channel list on success.
 */
package app.chat.filter

import app.chat.request.ChannelQueryRequest
import app.chat5.ChannelOptions
import app.outcome.Failure
import app.outcome.Success
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject

object ChannelQueryLoader {
    /**
     * Suspends until the query completes; offset and limit are passed through unchanged for
     * paging.
     */
    suspend fun queryFilteredChannels(
        options: ChannelOptions,
        filterObject: FilterObject,
        offset: Int,
        limit: Int,
    ): List<Channel> {
        // Message and member limits are fixed at zero, so only the filter and paging vary between
        // calls.
        val request = ChannelQueryRequest(
            filterObject = filterObject,
            offset = offset,
            limit = limit,
            messageLimit = 0,
            memberLimit = 0,
        )
        // A failed query throws, so callers do not take it for a query with no matches.
        return when (val result = options.api.querySuspend(request).await()) {
            is Success -> result.value
            is Failure -> throw IllegalStateException("Channel query failed: $result")
        }
    }
}
