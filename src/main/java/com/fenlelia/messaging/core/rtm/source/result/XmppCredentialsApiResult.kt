/*
 * Gson maps the JSON field xmppUser onto the nested user object.
 */
package com.fenlelia.messaging.core.rtm.source.result

import com.google.gson.annotations.SerializedName

data class XmppCredentialsApiResult(
        @SerializedName("xmppUser")
        val xmppUser: XmppCredentialsApiResultUser
)
