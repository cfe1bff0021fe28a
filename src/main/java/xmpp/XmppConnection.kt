package xmpp

import com.fenlelia.messaging.core.rtm.model.RtmMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmInMessage
import com.fenlelia.messaging.core.rtm.source.result.XmppCredentialsApiResultUser
import stubs.xmpp.XmppClientStandIn

/**
 * Missing from the first commit: the messaging library's hold on its XMPP connection, written from
 * `XmppConnectionAgent` (pending), which reads `connection?.isConnected`/`isAuthenticated` and hands
 * each packet on as an RTM message: a "message" stanza is `RtmInMessage` (from, to). The connection
 * is the stand-in client (stubs/stubs/xmpp), signed in with the credentials the library fetched.
 * Until the agent lands, the conversation screen hands it the packet handler.
 */
internal class XmppConnection(private val onPacket: (RtmMessage) -> Unit) {

    @Volatile
    var connection: XmppClientStandIn? = null
        private set

    @Volatile
    private var closed = false

    /** Signs in as the credentials' JID on the relay at [relayUrl]; blocks, so call it off the main thread. */
    fun login(relayUrl: String, credentials: XmppCredentialsApiResultUser) {
        val client = XmppClientStandIn(relayUrl, credentials.xmppJid, credentials.token)
        client.connect { type, fromJid, toJid ->
            if (type == "message") {
                onPacket(RtmInMessage(fromJid, toJid))
            }
        }
        connection = client
        // A disconnect that came while signing in still ends this connection.
        if (closed) {
            disconnect()
        }
    }

    fun disconnect() {
        closed = true
        connection?.disconnect()
        connection = null
    }
}
