package app.chat.sync

import io.getstream.chat.android.models.Channel

internal suspend fun channelWatchCoroutine(id: Int, arg: Channel) {
    val channelType = arg.type
    val channelId = arg.id
    when (id) {
        0 -> {
            // Id 0 selects this call; any other id selects the one below.
            pd.d_2.v().b.i(channelType, channelId).await()
        }

        else -> {
            pd.d_2.v().b.v(channelType, channelId).await()
        }
    }
}
