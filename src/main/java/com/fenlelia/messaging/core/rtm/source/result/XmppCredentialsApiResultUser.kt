/*
 * Holds XMPP login data and connection settings, defaulting to zero delay and port 5227.
 */
package com.fenlelia.messaging.core.rtm.source.result

data class XmppCredentialsApiResultUser(
        val id: String,
        val site: String,
        val token: String,
        val xmppJid: String,
        val connectionDelayInSeconds: Long = 0,
        val xmppPort: Int = 5227
)
