/* Part of the backend stand-in (see BackendStub): the chat's pushes. The app's messaging API subscribes the signed-in
 * account's device with its push token (/messages/v2/subscribeToPush, kept in "chatPushDevices") and drops it
 * (unsubscribeFromPush); the chat service builds the push of a new message for each device of the channel's other
 * members: the chat server's data (sender, version, type, channel and message) with a notification part (the sender's
 * name and the text) in the keys the push transport hands the device. Its channel_id is the channel's cid, which the
 * app's tap opens. Delivering them is the host's part. */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatPushEndpoints {
    private ChatPushEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/messages/v2/subscribeToPush", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            String token = r.json().isJsonObject() ? AccountEndpoints.text(r.json().getAsJsonObject(), "token") : null;
            if (token == null || token.isBlank()) {
                return AccountEndpoints.error(400, "TOKEN_MISSING", "No push token.");
            }
            synchronized (store) {
                store.remove("chatPushDevices", d -> d.get("token").getAsString().equals(token));
                JsonObject device = new JsonObject();
                device.addProperty("token", token);
                device.addProperty("user_id", user.get("id").getAsString());
                store.insert("chatPushDevices", device);
            }
            return AccountEndpoints.success();
        });
        b.route("POST", "/messages/v2/unsubscribeFromPush", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            String token = r.json().isJsonObject() ? AccountEndpoints.text(r.json().getAsJsonObject(), "token") : null;
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            if (!store.remove("chatPushDevices", d -> d.get("token").getAsString().equals(token)
                    && d.get("user_id").getAsString().equals(user.get("id").getAsString()))) {
                return AccountEndpoints.error(404, "NOT_FOUND", "No such device.");
            }
            return AccountEndpoints.success();
        });
    }

    /** The pushes of the chat message [messageId] to the devices of its channel's members other than its sender. */
    public static List<Map<String, String>> pushes(BackendStub b, String messageId) {
        List<Map<String, String>> out = new ArrayList<>();
        Store store = b.store;
        JsonObject m = store.byField("chat_messages", "id", messageId);
        if (m == null) {
            return out;
        }
        String cid = m.get("cid").getAsString();
        JsonObject channel = store.byField("chat_channels", "id", cid.substring(cid.indexOf(':') + 1));
        String sender = m.get("user_id").getAsString();
        JsonObject user = store.byField("users", "id", sender);
        for (JsonElement member : channel.getAsJsonArray("members")) {
            if (member.getAsString().equals(sender)) {
                continue;
            }
            for (JsonObject device : store.find("chatPushDevices", d -> d.get("user_id").getAsString().equals(member.getAsString()))) {
                Map<String, String> push = new LinkedHashMap<>();
                push.put("sender", "stream.chat");
                push.put("version", "v2");
                push.put("type", "message.new");
                push.put("channel_type", channel.get("type").getAsString());
                push.put("channel_id", cid);
                push.put("message_id", messageId);
                push.put("gcm.n.e", "1");
                push.put("gcm.n.title", user == null ? "" : user.get("name").getAsString());
                push.put("gcm.n.body", m.get("text").getAsString());
                push.put("google.to", device.get("token").getAsString());
                out.add(push);
            }
        }
        return out;
    }
}
