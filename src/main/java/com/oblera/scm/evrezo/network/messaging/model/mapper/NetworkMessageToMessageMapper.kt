package com.oblera.scm.evrezo.network.messaging.model.mapper

import chat.model.Message2
import com.oblera.scm.evrezo.network.messaging.model.NetworkMessage

/** Maps a message fetched from the chat service for a push notification. */
class NetworkMessageToMessageMapper {
    /**
     * A message without a channel id cannot be shown and maps to null; a missing message id maps to
     * an empty one, which the gateway logs.
     */
    fun map(networkModel: NetworkMessage): Message2? {
        val channel = networkModel.channel ?: return null
        val channelId = channel.id ?: return null
        return Message2(
            messageId = networkModel.id.orEmpty(),
            text = networkModel.text,
            channelName = channel.name,
            channelId = channelId,
            hasAttachments = !networkModel.attachments.isNullOrEmpty(),
        )
    }
}
