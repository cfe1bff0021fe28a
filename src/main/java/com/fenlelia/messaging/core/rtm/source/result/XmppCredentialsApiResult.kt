package com.fenlelia.messaging.core.rtm.source.result

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds one user entry; every credential field lives in XmppCredentialsApiResultUser.
 */
data class XmppCredentialsApiResult(
        @c_2("xmppUser")
        val xmppUser: XmppCredentialsApiResultUser
)
