/*
 * Not a stand-in: the messaging library's XMPP server for a run or a test is Debian's prosody (package prosody,
 * which .ci/run installs), started once per JVM when the backend stand-in first hands out XMPP credentials, as an
 * ordinary process in a temporary directory (its own config, data and log), on the loopback address and a free
 * port, with one virtual host, chat.evrezo.local. The backend stand-in (MessagingCoreEndpoints) registers each
 * user it makes a token for (prosodyctl register: JID {userId}@chat.evrezo.local, the token as password), and
 * tells the partner of each message sent through the server, as the sender (Smack, the served XMPP client).
 */
package stubs.xmpp;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.impl.JidCreate;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class ProsodyServer {

    public static final String DOMAIN = "chat.evrezo.local";

    private static ProsodyServer running;

    private final Path dir;
    private final Path config;
    private final int port;
    private final Process process;
    /** The senders' connections, by user and password, kept open for their next message. */
    private final Map<String, AbstractXMPPConnection> senders = new ConcurrentHashMap<>();

    private ProsodyServer() throws IOException, InterruptedException {
        dir = Files.createTempDirectory("evrezo-prosody");
        Files.createDirectories(dir.resolve("data"));
        Files.createDirectories(dir.resolve("certs"));
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        config = dir.resolve("prosody.cfg.lua");
        Files.writeString(config, String.join("\n",
                "run_as_root = true",
                "prosody_user = \"" + System.getProperty("user.name") + "\"",
                "pidfile = \"" + dir.resolve("prosody.pid") + "\"",
                "data_path = \"" + dir.resolve("data") + "\"",
                "certificates = \"" + dir.resolve("certs") + "\"",
                "modules_enabled = { \"roster\"; \"saslauth\"; \"disco\"; \"ping\" }",
                "modules_disabled = { \"s2s\"; \"offline\"; \"tls\"; \"http\"; \"bosh\"; \"websocket\" }",
                "c2s_ports = { " + port + " }",
                "c2s_interfaces = { \"127.0.0.1\" }",
                "c2s_direct_tls_ports = {}", "legacy_ssl_ports = {}", "s2s_ports = {}", "component_ports = {}",
                "http_ports = {}", "https_ports = {}",
                "c2s_require_encryption = false",
                "authentication = \"internal_plain\"",
                "storage = \"internal\"",
                "log = { info = \"" + dir.resolve("prosody.log") + "\" }",
                "VirtualHost \"" + DOMAIN + "\"", ""), StandardCharsets.UTF_8);
        try {
            process = new ProcessBuilder("prosody", "--config", config.toString(), "-F")
                    .redirectErrorStream(true).redirectOutput(dir.resolve("console.log").toFile()).start();
        } catch (IOException e) {
            throw new IOException("prosody is not installed (apt-get install prosody)", e);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            process.destroy();
            try (var files = Files.walk(dir)) {
                process.waitFor(5, TimeUnit.SECONDS);
                files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            } catch (IOException | InterruptedException ignored) {
                // a temporary directory left behind
            }
        }));
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (true) {
            try (Socket probe = new Socket()) {
                probe.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 500);
                return;
            } catch (IOException notYet) {
                if (!process.isAlive() || System.nanoTime() > deadline) {
                    process.destroy();
                    throw new IOException("prosody did not start; see " + dir.resolve("prosody.log"));
                }
                Thread.sleep(100);
            }
        }
    }

    /** The server, started on first use. */
    public static synchronized ProsodyServer running() {
        if (running == null) {
            try {
                running = new ProsodyServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public int port() {
        return port;
    }

    /** Makes the account {user}@chat.evrezo.local with this password, or gives an existing one this password. */
    public synchronized void register(String user, String password) {
        try {
            Process ctl = new ProcessBuilder(List.of("prosodyctl", "--config", config.toString(), "register", user, DOMAIN, password))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (!ctl.waitFor(20, TimeUnit.SECONDS) || ctl.exitValue() != 0) {
                ctl.destroy();
                throw new IllegalStateException("prosodyctl could not register " + user + "@" + DOMAIN);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** Sends a chat message from {user}@chat.evrezo.local, signed in with its password, to the JID. */
    public void send(String user, String password, String toJid, String body) {
        // Smack finds its XML parser with a ServiceLoader on the thread's context class loader: the backend's thread may
        // carry an earlier test's (Robolectric's sandboxes each load their own copy), which failed Smack's start.
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(ProsodyServer.class.getClassLoader());
        try {
            AbstractXMPPConnection connection = senders.get(user + "\n" + password);
            if (connection == null || !connection.isAuthenticated()) {
                connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                        .setXmppDomain(DOMAIN)
                        .setHostAddress(InetAddress.getLoopbackAddress())
                        .setPort(port)
                        .setUsernameAndPassword(user, password)
                        .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                        .build());
                connection.connect().login();
                senders.put(user + "\n" + password, connection);
            }
            connection.sendStanza(connection.getStanzaFactory().buildMessageStanza()
                    .ofType(Message.Type.chat).to(JidCreate.entityBareFrom(toJid)).setBody(body).build());
        } catch (Exception e) {
            throw new IllegalStateException("could not send to " + toJid + " as " + user + "@" + DOMAIN + " (" + e + ")", e);
        } finally {
            thread.setContextClassLoader(previous);
        }
    }
}
