/*
 * Groups a channel's type and id with optional query options.
 */
package app.channels

import app.chat5.ChannelOptions

internal class ChannelIdentity(
    val channelType: String,
    val channelId: String,
    val queryConfig: ChannelOptions?,
)
