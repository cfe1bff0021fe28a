package com.oblera.scm.evrezo.network.messaging.model.mapper

import com.oblera.scm.evrezo.network.messaging.model.NetworkUnreadMessageCountResponse

/** The number of unread chat messages the service counted. */
class NetworkUnreadMessageCountToIntMapper {
    fun map(networkModel: NetworkUnreadMessageCountResponse): Int = networkModel.count
}
