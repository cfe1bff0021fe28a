/* Part of the backend stand-in (see BackendStub): the push signal service (app.signal.SignalApi, under v3/):
 * a device's push token registered for the signed-in account (the start's LoginStateListener) and
 * unregistered on logout, kept in "signal_devices". */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class SignalEndpoints {
    private SignalEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/v3/signal/user/subscribe", r -> {
            JsonObject user = AccountEndpoints.byToken(store, r.param("account_token"));
            JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
            String token = AccountEndpoints.text(body, "token");
            // An account token it does not know is refused as forbidden: the signal service holds no sign-in session of
            // its own to end (a 401 would tell the app's authorize interceptor that the app's session ended).
            if (user == null) {
                return BackendStub.Response.json(403, Map.of("error", "unknown account token"));
            }
            if (token == null) {
                return BackendStub.Response.json(400, Map.of("error", "no push token"));
            }
            synchronized (store) {
                store.remove("signal_devices", d -> d.get("token").getAsString().equals(token));
                JsonObject device = body.deepCopy();
                device.addProperty("account_id", user.get("id").getAsLong());
                device.addProperty("app_version", r.headers.getFirst("X-App_version"));
                store.insert("signal_devices", device);
            }
            return BackendStub.Response.ok(Map.of("status", "ok"));
        });
        b.route("POST", "/v3/signal/user/unsubscribe", r -> {
            JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
            String token = AccountEndpoints.text(body, "token");
            boolean removed = token != null && store.remove("signal_devices", d -> d.get("token").getAsString().equals(token));
            return removed ? BackendStub.Response.ok(Map.of("status", "ok"))
                    : BackendStub.Response.json(404, Map.of("error", "no such device"));
        });
    }
}
