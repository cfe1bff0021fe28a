package com.google.android.gms.internal.measurement

import androidx.core.util.Preconditions
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

/**
 * R8's merge of small static helpers under one name: only what the
 * conversation screen calls is written. m(channel, currentUser) is the chat SDK's other member of a
 * one-to-one channel: the first member who is not the current user; h(value) is androidx.core's
 * Preconditions.checkArgumentNonnegative (TextViewCompat.setLineHeight's check, copied into ChatUiUtils).
 */
object i4_2 {
    @JvmStatic
    fun m(channel: Channel, currentUser: User?): User? =
        channel.members.map { it.user }.firstOrNull { it.id != currentUser?.id }

    @JvmStatic
    fun h(value: Int): Int = Preconditions.checkArgumentNonnegative(value)
}
