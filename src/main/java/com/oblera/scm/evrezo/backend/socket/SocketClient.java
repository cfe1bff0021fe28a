/*
 * Manages one Socket.IO connection to the chat socket URL for an account. onCreate builds the
 * socket, attaches the lifecycle and chat handlers and connects, and onDestroy detaches the same
 * handler objects and disconnects. On connect it announces the account by emitting "online" with
 * the token, it answers each "pingpong" with "pongping", and it tears itself down on
 * "online_fail". Incoming "typing" and "new_message" payloads become SocketModel objects for the
 * SocketListener. Outgoing typing notices go through the throttle in emitTyping, and all other
 * events are only logged.
 */
package com.oblera.scm.evrezo.backend.socket;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.config2.ApiEndpoints;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URI;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SocketClient {
    public static final String TAG = "SocketClient";
    /**
     * Null before onCreate and after onDestroy; handlers that emit check it first.
     */
    protected Socket socket;
    protected SocketListener listener;
    private String accountToken;

    /**
     * The last typed value that passed the throttle in emitTyping, or null until one does.
     */
    private Long typingTime;

    public SocketClient(SocketListener listener, String accountToken) {
        this.listener = listener;
        this.accountToken = accountToken;
    }

    /**
     * For Phone Validation socket
     */
    SocketClient(String accountToken) {
        // Leaves listener null. The package-private access limits this constructor to code in this
        // package, such as PhoneValidationSocket.
        this.accountToken = accountToken;
    }

    public void onCreate() {
        // forceNew gives each client its own connection manager, and only the websocket transport
        // is allowed.
        URI uri = URI.create(new ApiEndpoints().chatSocketUrl);
        IO.Options opts = new IO.Options();
        opts.forceNew = true;
        opts.secure = true;
        opts.transports = new String[]{"websocket"};
        socket = IO.socket(uri, opts);
        socket.on("connecting", onConnectingListener);
        socket.on("connect_timeout", onConnectTimeoutListener);
        socket.on("connect_error", onConnectErrorListener);
        socket.on("connect", onConnectListener);
        socket.on("error", onErrorListenner);
        socket.on("disconnect", onDisconnectListener);
        socket.on("reconnecting", onReconnetingListener);
        socket.on("reconnect", onReconnectListener);
        socket.on("reconnect_attempt", onReconnectAttemptListener);
        socket.on("reconnect_error", onReconnectErrorListener);
        socket.on("reconnect_failed", onReconnectFailedListener);
        // App-level events come after the built-in lifecycle ones. Each handler is a field so that
        // onDestroy can remove the exact same instance.
        socket.on("online_ok", onOnlineOkListener);
        socket.on("online_fail", onOnlineFailListener);
        socket.on("typing", onTypingListener);
        socket.on("new_message", onNewMessageListener);
        socket.on("unread_count", onUnreadCountListener);
        socket.on("discussion_read", onDiscussionReadListener);
        socket.on("pingpong", onPingPongListener);
        // The outcome of connecting is reported later through the lifecycle handlers, not by this
        // call.
        socket = socket.connect();
    }

    public void onDestroy() {
        // The null guard and the reset below make repeated calls harmless and stop handlers from
        // emitting on a dropped socket.
        if (socket != null) {
            socket.off("connecting", onConnectingListener);
            socket.off("connect_timeout", onConnectTimeoutListener);
            socket.off("connect_error", onConnectErrorListener);
            socket.off("connect", onConnectListener);
            socket.off("error", onErrorListenner);
            socket.off("disconnect", onDisconnectListener);
            socket.off("reconnecting", onReconnetingListener);
            socket.off("reconnect", onReconnectListener);
            socket.off("reconnect_attempt", onReconnectAttemptListener);
            socket.off("reconnect_error", onReconnectErrorListener);
            socket.off("reconnect_failed", onReconnectFailedListener);
            socket.off("online_ok", onOnlineOkListener);
            socket.off("online_fail", onOnlineFailListener);
            socket.off("typing", onTypingListener);
            socket.off("new_message", onNewMessageListener);
            socket.off("unread_count", onUnreadCountListener);
            socket.off("discussion_read", onDiscussionReadListener);
            socket.off("pingpong", onPingPongListener);
            socket.disconnect();
            socket = null;
        }
    }

    public void emitTyping(Long toAccountId, Long discussionId, Long typed) {
        // Emits at most once per 1500 of the typed value. For example, with typingTime 10000,
        // typed 11000 is dropped because 10000 is not below 9500. Typed 11600 passes, since 10000
        // < 10100, and becomes the new typingTime. A null typed is ignored.
        if (typed != null && (this.typingTime == null || this.typingTime < typed - 1500)) {
            Timber.tag(TAG).v("Typing emit");
            // Recorded before the id and socket checks, so a call that cannot emit still starts a
            // new window.
            this.typingTime = typed;
            if (toAccountId != null && discussionId != null && socket != null) {
                try {

                    JSONObject response = new JSONObject();
                    // Both ids go out as strings, under "to" and "discussion_id".
                    response.put("to", String.valueOf(toAccountId));
                    response.put("discussion_id", String.valueOf(discussionId));
                    socket.emit("typing", response);
                } catch (JSONException ex) {
                    Timber.tag(TAG).e(ex);
                }
            }
        }
    }

    Emitter.Listener onConnectingListener = args -> Timber.tag(TAG).e(String.format("Connecting - %s", Arrays.toString(args)));

    Emitter.Listener onConnectListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Timber.tag(TAG).v(String.format("Connected - %s", Arrays.toString(args)));

            // Sends the token as the payload of "online". The server's reply arrives as
            // "online_ok" or "online_fail".
            if (socket != null) {
                socket.emit("online", accountToken);
            }
        }
    };

    Emitter.Listener onConnectTimeoutListener = args -> Timber.tag(TAG).e(String.format("Connect Timeout - %s", Arrays.toString(args)));

    Emitter.Listener onConnectErrorListener = args -> Timber.tag(TAG).e(String.format("Connect Error - %s", Arrays.toString(args)));

    Emitter.Listener onErrorListenner = args -> Timber.tag(TAG).v(String.format("Error - %s", Arrays.toString(args)));

    Emitter.Listener onDisconnectListener = args -> Timber.tag(TAG).v(String.format("Disconnect - %s", Arrays.toString(args)));

    Emitter.Listener onReconnetingListener = args -> Timber.tag(TAG).v(String.format("Reconnecting - %s", Arrays.toString(args)));

    Emitter.Listener onReconnectListener = args -> Timber.tag(TAG).v(String.format("Reconnect - %s", Arrays.toString(args)));

    Emitter.Listener onReconnectAttemptListener = args -> Timber.tag(TAG).v(String.format("Reconnecting - %s", Arrays.toString(args)));

    Emitter.Listener onReconnectErrorListener = args -> Timber.tag(TAG).v(String.format("Reconnect Error - %s", Arrays.toString(args)));

    Emitter.Listener onReconnectFailedListener = args -> Timber.tag(TAG).v(String.format("Reconnect Failed - %s", Arrays.toString(args)));

    private Emitter.Listener onOnlineOkListener = args -> Timber.tag(TAG).d(String.format("%s received - %s", "online_ok", Arrays.toString(args)));

    private Emitter.Listener onOnlineFailListener = args -> {
        Timber.tag(TAG).d(String.format("%s received - %s", "online_fail", Arrays.toString(args)));
        // Treats a rejected announcement as final. onDestroy detaches every handler and
        // disconnects, and because it is overridable, a subclass's version runs here.
        onDestroy();
    };

    private Emitter.Listener onTypingListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Timber.tag(TAG).d(String.format("%s received - %s", "typing", Arrays.toString(args)));

            // Events with no arguments are dropped. The first argument must be a JSONObject, and
            // listener must be set for this to work.
            if (args.length > 0) {
                listener.onTypingEvent(createSocketModelFromResponse((JSONObject) args[0]));
            }
        }
    };

    private Emitter.Listener onNewMessageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Timber.tag(TAG).d(String.format("%s received - %s", "new_message", Arrays.toString(args)));

            if (args.length > 0) {
                // Same parsing rules as the typing handler; only the listener method differs.
                listener.onNewMessageEvent(createSocketModelFromResponse((JSONObject) args[0]));
            }
        }
    };

    private Emitter.Listener onUnreadCountListener = args -> Timber.tag(TAG).d(String.format("%s received - %s", "unread_count", Arrays.toString(args)));

    private Emitter.Listener onDiscussionReadListener = args -> Timber.tag(TAG).d(String.format("%s received - %s", "discussion_read", Arrays.toString(args)));

    private Emitter.Listener onPingPongListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Timber.tag(TAG).d(String.format("%s received - %s", "pingpong", Arrays.toString(args)));

            if (socket != null) {
                // Answers each pingpong with a pongping message, unless onDestroy has already
                // cleared the socket.
                socket.emit("pongping", "pongping");
            }
        }
    };

    /**
     * Round-trips the JSONObject through its string form into Gson. Only discussion_id is mapped,
     * and other keys are ignored.
     */
    private SocketModel createSocketModelFromResponse(JSONObject response) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.fromJson(response.toString(), SocketModel.class);
    }
}
