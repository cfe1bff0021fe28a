/* Part of the backend stand-in (see BackendStub): the push service (Signal, SignalApi under the v3 root). It keeps
 * the devices a signed-in account subscribes with their push token ("pushDevices"), drops them on unsubscribe, keeps
 * the signals the app reports ("pushSignals"), and builds the pushes it sends: a message's data for each device of an
 * account, addressed to it by the SHA-1 of the account's id and the device's token. Delivering them is the host's part. */
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SignalEndpoints {
    private SignalEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/v3/signal/user/subscribe", r -> {
            JsonObject user = AccountEndpoints.byToken(store, r.param("account_token"));
            JsonObject device = r.json().getAsJsonObject();
            // An account token it does not know is refused as forbidden: the push service holds no sign-in session of
            // its own to end (a 401 would tell the app's authorize interceptor that the app's session ended).
            if (user == null) {
                return AccountEndpoints.error(403, "FORBIDDEN", "Unknown account token.");
            }
            if (!device.has("token")) {
                return AccountEndpoints.error(400, "TOKEN_MISSING", "No push token.");
            }
            String token = device.get("token").getAsString();
            store.remove("pushDevices", d -> d.get("token").getAsString().equals(token));
            device.addProperty("account_id", user.get("id").getAsLong());
            store.insert("pushDevices", device);
            return AccountEndpoints.success();
        });
        b.route("POST", "/v3/signal/user/unsubscribe", r -> {
            JsonObject device = r.json().getAsJsonObject();
            String token = device.has("token") ? device.get("token").getAsString() : "";
            if (!store.remove("pushDevices", d -> d.get("token").getAsString().equals(token))) {
                return AccountEndpoints.error(404, "NOT_FOUND", "No such device.");
            }
            return AccountEndpoints.success();
        });
        b.route("POST", "/v3/signal/metrics/set", r -> {
            store.insert("pushSignals", r.json().getAsJsonObject());
            return AccountEndpoints.success();
        });
    }

    /** The pushes of [data] to each device the user of [email] subscribed, each with its user_sha1 and a notification id. */
    public static List<Map<String, String>> pushes(BackendStub b, String email, Map<String, String> data) {
        return pushes(b, email, null, data);
    }

    /** The same, to the device of push [token] alone when it is given (the transport reaches only a live token). */
    public static List<Map<String, String>> pushes(BackendStub b, String email, String token, Map<String, String> data) {
        List<Map<String, String>> out = new ArrayList<>();
        JsonObject user = b.store.byField("users", "email", email);
        if (user == null) {
            return out;
        }
        long id = user.get("id").getAsLong();
        for (JsonObject device : b.store.find("pushDevices", d -> d.get("account_id").getAsLong() == id
                && (token == null || token.equals(d.get("token").getAsString())))) {
            Map<String, String> push = new LinkedHashMap<>(data);
            push.put("user_sha1", sha1(id + device.get("token").getAsString()));
            push.put("notification_id", "n-" + b.store.insert("pushesSent", new JsonObject()).get("id").getAsString());
            out.add(push);
        }
        return out;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
