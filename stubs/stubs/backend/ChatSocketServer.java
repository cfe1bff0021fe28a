/* Part of the backend stand-in (see BackendStub): the older discussions' socket.io chat server, which the app's
 * backend/socket/SocketClient reaches at the setting ApiEndpoints.chatSocketUrl (system property evrezo.socket.url).
 * A served socket.io server (io.socket:socket.io-server with its engine.io server) on a WebSocket host
 * (org.java-websocket), on this machine's loopback address and a free port, namespace /chat:
 * - online (an account token): the token's account joins its own room and gets online_ok; an unknown token
 *   gets online_fail;
 * - typing ({to, discussion_id}) by an account that is online: handed to the room of the account named by "to" when
 *   the discussion is between the two;
 * - new_message ({discussion_id}): sent to the other side of a discussion when DiscussionEndpoints keeps a reply;
 * - phone_validation ({phone, ok}): sent to the account when PhoneEndpoints' text-message inbox validates its number.
 * Started with each backend stand-in (Endpoints.java) on its store, running() gives it. */
package stubs.backend;

import com.google.gson.JsonObject;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.engineio.server.EngineIoWebSocket;
import io.socket.engineio.server.utils.ParseQS;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class ChatSocketServer extends WebSocketServer {

    private static ChatSocketServer running;

    private final Store store;
    private final EngineIoServer engineIo = new EngineIoServer(EngineIoServerOptions.newFromDefault().setCorsHandlingDisabled(true));
    private final SocketIoNamespace chat = new SocketIoServer(engineIo).namespace("/chat");
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatSocketServer(Store store) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = store;
        setReuseAddr(true);
        chat.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            socket.on("online", a -> online(socket, a.length > 0 ? String.valueOf(a[0]) : null));
        });
    }

    static synchronized void register(BackendStub backend) {
        if (running == null || running.store != backend.store) {
            if (running != null) {
                try {
                    running.stop();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            running = new ChatSocketServer(backend.store);
            running.setDaemon(true);
            running.start();
            try {
                running.started.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The server started with the backend stand-in (null before BackendStub.start()). */
    public static ChatSocketServer running() {
        return running;
    }

    /** The URL the app's socket client connects to (the setting evrezo.socket.url). */
    public String url() {
        return "http://127.0.0.1:" + getPort() + "/chat";
    }

    /** Tells the account's connected clients that a discussion has a new message. */
    void newMessage(long accountId, long discussionId) {
        chat.broadcast(room(accountId), "new_message", discussion(discussionId));
    }

    /** Tells the account's connected clients that the text message it sent validated [phone]. */
    void phoneValidation(long accountId, String phone) {
        JSONObject out = new JSONObject();
        try {
            out.put("phone", phone);
            out.put("ok", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        chat.broadcast(room(accountId), "phone_validation", out);
    }

    /** How many clients the account has online (announced with its token). */
    public int onlineClients(long accountId) {
        return chat.getAdapter().listClients(room(accountId)).length;
    }

    private void online(SocketIoSocket socket, String token) {
        JsonObject user = AccountEndpoints.byToken(store, token);
        if (user == null) {
            socket.send("online_fail", "Unknown account token.");
            return;
        }
        long me = user.get("id").getAsLong();
        socket.joinRoom(room(me));
        socket.on("typing", a -> {
            JSONObject typing = (JSONObject) a[0];
            try {
                long to = Long.parseLong(typing.getString("to"));
                long discussionId = Long.parseLong(typing.getString("discussion_id"));
                boolean between = !store.find("discussions", d -> d.get("discussion_id").getAsLong() == discussionId
                        && d.get("advertiser_id").getAsLong() + d.get("inquirer_id").getAsLong() == me + to
                        && (d.get("advertiser_id").getAsLong() == me || d.get("inquirer_id").getAsLong() == me)).isEmpty();
                if (between) {
                    chat.broadcast(room(to), "typing", discussion(discussionId));
                }
            } catch (JSONException | NumberFormatException e) {
                socket.send("error", "Bad typing event.");
            }
        });
        socket.send("online_ok", String.valueOf(me));
    }

    private static String room(long accountId) {
        return "account:" + accountId;
    }

    private static JSONObject discussion(long discussionId) {
        JSONObject out = new JSONObject();
        try {
            out.put("discussion_id", discussionId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Link link = new Link(conn, handshake);
        conn.setAttachment(link);
        engineIo.handleWebSocket(link);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        ((Link) conn.getAttachment()).emit("message", message);
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        ((Link) conn.getAttachment()).emit("message", (Object) bytes);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Link link = conn.getAttachment();
        if (link != null) {
            link.emit("close");
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        Link link = conn == null ? null : conn.getAttachment();
        if (link != null) {
            link.emit("error", "write error", String.valueOf(ex.getMessage()));
        }
    }

    /** One WebSocket connection as the engine.io server sees it. */
    private static final class Link extends EngineIoWebSocket {
        private final WebSocket conn;
        private final Map<String, String> query;
        private final Map<String, List<String>> headers = new HashMap<>();

        Link(WebSocket conn, ClientHandshake handshake) {
            this.conn = conn;
            String resource = handshake.getResourceDescriptor();
            int q = resource.indexOf('?');
            query = ParseQS.decode(q < 0 ? "" : resource.substring(q + 1));
            for (Iterator<String> it = handshake.iterateHttpFields(); it.hasNext(); ) {
                String name = it.next();
                headers.computeIfAbsent(name, k -> new ArrayList<>()).add(handshake.getFieldValue(name));
            }
        }

        @Override
        public Map<String, String> getQuery() {
            return query;
        }

        @Override
        public Map<String, List<String>> getConnectionHeaders() {
            return headers;
        }

        @Override
        public void write(String message) {
            conn.send(message);
        }

        @Override
        public void write(byte[] message) {
            conn.send(message);
        }

        @Override
        public void close() {
            conn.close();
        }
    }
}
