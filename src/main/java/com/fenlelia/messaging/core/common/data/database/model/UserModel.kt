/*
 * Holds the stored user's profile fields, and can be built from conversation user data, where a
 * null source leaves every field null and oldestPageHash is never copied.
 */
package com.fenlelia.messaging.core.common.data.database.model

import com.fenlelia.messaging.core.conversation.data.model.CreateConversationUserData

data class UserModel(
    var name: String? = null,
    var receiveEmail: Boolean? = null,
    var profilePictureUrl: String? = null,
    var oldestPageHash: String? = null
) {
    // The id is fixed at 1; the setter ignores new values.
    var id: Long = 1L
        set(value) {}

    constructor(data: CreateConversationUserData?) : this(
        name = data?.name,
        receiveEmail = data?.receiveEmail,
        profilePictureUrl = data?.profileUrl
    )
}
