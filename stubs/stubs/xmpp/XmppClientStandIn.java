/*
 * Stand-in for the messaging library's XMPP client connection (an XMPP server can't be had here): it signs in
 * as the JID with the token of the credentials the library fetched, and receives the stanzas addressed to that
 * JID through the backend stand-in's relay (MessagingCoreEndpoints: GET messaging/rtm/{jid}), which routes one
 * to the partner of each message sent. It asks the relay for new stanzas a few times a second while connected.
 */
package stubs.xmpp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class XmppClientStandIn {

    /** Receives each stanza: its type ("message"), the sender's and the addressee's JIDs. */
    public interface StanzaListener {
        void processStanza(String type, String fromJid, String toJid);
    }

    private final String relayUrl;
    private final String jid;
    private final String token;
    private volatile boolean connected;
    private long after;

    public XmppClientStandIn(String relayUrl, String jid, String token) {
        this.relayUrl = relayUrl;
        this.jid = jid;
        this.token = token;
    }

    /** Signs in (the relay refuses a wrong token) and starts receiving the stanzas sent from now on. */
    public synchronized void connect(StanzaListener listener) throws IOException {
        after = fetch().get("last").getAsLong();
        connected = true;
        Thread poller = new Thread(() -> {
            while (connected) {
                try {
                    JsonObject answer = fetch();
                    for (JsonElement e : answer.getAsJsonArray("stanzas")) {
                        JsonObject stanza = e.getAsJsonObject();
                        after = Math.max(after, stanza.get("seq").getAsLong());
                        if (connected) {
                            listener.processStanza(stanza.get("type").getAsString(), stanza.get("from").getAsString(), jid);
                        }
                    }
                    Thread.sleep(250);
                } catch (IOException | InterruptedException | RuntimeException e) {
                    connected = false;
                }
            }
        }, "xmpp-stand-in " + jid);
        poller.setDaemon(true);
        poller.start();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Signed in while connected: the relay refuses a wrong token at the start and on each ask. */
    public boolean isAuthenticated() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    private JsonObject fetch() throws IOException {
        URL url = new URL(relayUrl + "rtm/" + URLEncoder.encode(jid, StandardCharsets.UTF_8) + "?token="
                + URLEncoder.encode(token, StandardCharsets.UTF_8) + "&after=" + after);
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        try {
            if (http.getResponseCode() != 200) {
                throw new IOException("XMPP sign-in refused for " + jid + ": " + http.getResponseCode());
            }
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } finally {
            http.disconnect();
        }
    }
}
