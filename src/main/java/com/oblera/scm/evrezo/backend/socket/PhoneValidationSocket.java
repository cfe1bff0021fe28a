/*
 * Opens a separate Socket.IO connection to the chat socket URL that listens for one app-level
 * event, "phone_validation", and turns its JSON payload into a PhoneValidatonModel for the given
 * PhoneValidationListener. It keeps SocketClient's connection-state handlers, including the
 * connect handler that emits "online" with the account token. It registers none of the parent's
 * chat event handlers. onCreate must run before any result can arrive, and onDestroy removes each
 * handler that onCreate attached.
 */
package com.oblera.scm.evrezo.backend.socket;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.config2.ApiEndpoints;

import io.socket.client.IO;
import io.socket.emitter.Emitter;

import java.net.URI;
import java.util.Arrays;

import org.json.JSONObject;

import timber.log.Timber;

public class PhoneValidationSocket extends SocketClient {
    /**
     * May be null; the event handler then ignores incoming results.
     */
    PhoneValidationListener listener;

    /**
     * Uses the token-only parent constructor, so the inherited chat SocketListener stays null, and
     * this class registers none of the chat events whose handlers call it.
     */
    public PhoneValidationSocket(PhoneValidationListener listener, String accountToken) {
        super(accountToken);
        this.listener = listener;

    }

    @Override
    public void onCreate() {
        // forceNew gives this socket its own connection manager, and the transport list keeps it
        // on websocket with no polling fallback.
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
        // Each handler is passed as a field so onDestroy can remove the same instance.
        socket.on("phone_validation", onPhoneValidationListener);
        socket = socket.connect();
    }

    @Override
    public void onDestroy() {
        // Clearing the field afterwards makes a second call a no-op and makes the inherited
        // connect handler skip its emit.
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
            socket.off("phone_validation", onPhoneValidationListener);
            socket.disconnect();
            socket = null;
        }
    }

    private Emitter.Listener onPhoneValidationListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Timber.tag(TAG).d(String.format("%s received - %s", "phone_validation", Arrays.toString(args)));

            if (listener != null) {
                // An event with no arguments reaches the listener as null. The first argument is
                // cast to JSONObject, so any other type throws ClassCastException.
                if (args.length > 0) {
                    listener.onPhoneValidationResponse(createPhoneValidationModelFromResponse((JSONObject) args[0]));
                } else {
                    listener.onPhoneValidationResponse(null);
                }
            }
        }
    };

    /**
     * Serializes the JSONObject back to text and parses it with Gson, mapping keys by the model's
     * SerializedName values. Missing keys keep their defaults, so {"ok":true} gives a successful
     * model with a null phone number. A null response throws NullPointerException.
     */
    public PhoneValidatonModel createPhoneValidationModelFromResponse(JSONObject response) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.fromJson(response.toString(), PhoneValidatonModel.class);
    }
}
