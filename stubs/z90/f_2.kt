/*
 * Stand-in for the chat SDK's channel state logic (no registry serves the SDK), by the R8 name that
 * androidx.lifecycle.r_2 kind 3 calls: r is updateDataForChannel with its defaults mask; the state
 * keeps the channel and how many of its messages were taken in.
 */
package z90

import io.getstream.chat.android.models.Channel

class f_2 {
  @JvmField var channel: Channel? = null
  @JvmField var messageLimit = 0

  companion object {
    @JvmStatic
    fun r(
      logic: f_2, channel: Channel, messageLimit: Int, shouldRefreshMessages: Boolean, scrollUpdate: Boolean,
      isNotificationUpdate: Boolean, isChannelsStateUpdate: Boolean, isWatchChannel: Boolean, mask: Int,
    ) {
      logic.channel = channel
      logic.messageLimit = messageLimit
    }
  }
}
