package com.fenlelia.messaging.core.rtm.source.result

import nh.c_2

/**
 * Holds one user entry; every credential field lives in XmppCredentialsApiResultUser.
 */
internal data class XmppCredentialsApiResult(
        @c_2("xmppUser")
        val xmppUser: XmppCredentialsApiResultUser
)
