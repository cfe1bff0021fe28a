package xmpp

import app.config2.ApiEndpoints
import com.fenlelia.messaging.core.rtm.model.RtmMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmInMessage
import com.fenlelia.messaging.core.rtm.source.result.XmppCredentialsApiResultUser
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jxmpp.jid.impl.JidCreate
import java.net.InetAddress

/**
 * The messaging library's hold on its XMPP connection, written from
 * `XmppConnectionAgent` (pending), which reads `connection?.isConnected`/`isAuthenticated` (Smack's
 * `XMPPConnection`) and hands each packet on as an RTM message: a "message" stanza is `RtmInMessage`
 * (from, to). The connection is Smack's, signed in with the credentials the library fetched (the JID,
 * the token as password, the port) on the XMPP server at the setting `ApiEndpoints.xmppHost`.
 * Until the agent lands, the conversation screen hands it the packet handler.
 */
internal class XmppConnection(private val onPacket: (RtmMessage) -> Unit) {

    @Volatile
    var connection: AbstractXMPPConnection? = null
        private set

    @Volatile
    private var closed = false

    /** Signs in as the credentials' JID; blocks, so call it off the main thread. */
    fun login(credentials: XmppCredentialsApiResultUser) {
        val jid = JidCreate.entityBareFrom(credentials.xmppJid)
        val client = XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
            .setXmppDomain(jid.asDomainBareJid())
            .setHostAddress(InetAddress.getByName(ApiEndpoints().xmppHost))
            .setPort(credentials.xmppPort)
            .setUsernameAndPassword(jid.localpart.toString(), credentials.token)
            .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
            .build())
        client.addAsyncStanzaListener({ stanza ->
            onPacket(RtmInMessage(stanza.from?.toString(), stanza.to?.toString()))
        }, StanzaTypeFilter.MESSAGE)
        try {
            client.connect().login()
        } catch (e: Exception) {
            client.disconnect()
            throw e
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
