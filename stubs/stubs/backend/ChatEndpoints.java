/*
 * Part of the backend stand-in (see BackendStub): the chat. Two sides share the data:
 * - the app's messaging API (ApiMessaging, under messages/ and /v2/): the signed-in account's chat
 *   session token, contacting the seller of an ad (opens the buyer's channel with the seller and
 *   posts the first message), the first contact's attachments (posted in that channel), unread count, channel access, deleting a channel, and the sticker set
 *   of the older discussions ("stickerSets");
 * - the chat service that the chat SDK stand-in (io.getstream.chat.android.client.ChatClient) and
 *   ApiStream call with that token (under stream/, and /messages/{id}): connect the user, the user's
 *   channels, one channel with its messages, upload a message's file, send a message, get one message.
 * Channels live in "chat_channels" (members, the ad's list_id, the read mark of each member),
 * messages in "chat_messages", tokens in "chat_tokens" (with the time of the user's last chat call,
 * its "last active"), a user's mutes of users and channels in
 * "chat_mutes"; an ad's seller comes from "adSellers".
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ChatEndpoints {
    private ChatEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("GET", "/messages/v2/sessionToken", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            synchronized (store) {
                String id = user.get("id").getAsString();
                JsonObject token = store.byField("chat_tokens", "user_id", id);
                if (token == null) {
                    token = new JsonObject();
                    token.addProperty("user_id", id);
                    token.addProperty("token", UUID.randomUUID().toString());
                    store.insert("chat_tokens", token);
                }
                return BackendStub.Response.ok(Map.of("token", token.get("token").getAsString()));
            }
        });
        b.route("POST", "/messages/v2/createUser", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            return user == null ? AccountEndpoints.unauthorized() : ok();
        });
        b.route("POST", "/messages/v2/contactSeller", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
            String listId = AccountEndpoints.text(body, "list_id");
            String text = AccountEndpoints.text(body, "message");
            if (text == null || text.isBlank()) {
                return AccountEndpoints.error(400, "MESSAGE_EMPTY", "Please write a message.");
            }
            JsonObject ad = listId == null ? null : store.byField("ads", "list_id", listId);
            JsonObject seller = ad == null ? null : store.byField("adSellers", "list_id", listId);
            if (seller == null) {
                return AccountEndpoints.error(404, "AD_NOT_FOUND", "This ad is no longer available.");
            }
            String buyerId = user.get("id").getAsString();
            String sellerId = seller.get("account_id").getAsString();
            if (buyerId.equals(sellerId)) {
                return AccountEndpoints.error(400, "OWN_AD", "This is your own ad.");
            }
            synchronized (store) {
                String channelId = listId + "-" + buyerId;
                JsonObject channel = store.byField("chat_channels", "id", channelId);
                if (channel == null) {
                    channel = new JsonObject();
                    channel.addProperty("id", channelId);
                    channel.addProperty("type", "messaging");
                    channel.addProperty("name", ad.get("subject").getAsString());
                    JsonArray members = new JsonArray();
                    members.add(buyerId);
                    members.add(sellerId);
                    channel.add("members", members);
                    channel.add("read", new JsonObject());
                    JsonObject extra = new JsonObject();
                    extra.addProperty("list_id", listId);
                    channel.add("extra_data", extra);
                    store.insert("chat_channels", channel);
                }
                addMessage(store, channel, buyerId, text, new JsonArray());
            }
            return ok();
        });
        // An attachment of the first contact (multipart `list_id`, `file`): kept as a discussion medium and
        // posted by the buyer in their channel with the ad's seller, which the first message opened.
        b.route("POST", "/v2/contactSeller/attachment", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            Map<String, byte[]> parts = MediaEndpoints.parts(r);
            byte[] file = parts.get("file");
            String listId = parts.containsKey("list_id") ? new String(parts.get("list_id"), java.nio.charset.StandardCharsets.UTF_8) : "";
            if (file == null || file.length == 0) {
                return AccountEndpoints.error(400, "FILE_EMPTY", "Please choose a file.");
            }
            java.util.regex.Matcher head = java.util.regex.Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"\r\nContent-Type: ([^\r\n]+)")
                    .matcher(new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1));
            boolean described = head.find();
            String name = described ? head.group(1) : "";
            String type = described ? head.group(2) : "";
            synchronized (store) {
                JsonObject c = store.byField("chat_channels", "id", listId + "-" + user.get("id").getAsString());
                if (c == null) {
                    return AccountEndpoints.error(404, "CHANNEL_NOT_FOUND", "Send a message to the seller first.");
                }
                JsonObject media = new JsonObject();
                media.addProperty("account_id", user.get("id").getAsLong());
                media.addProperty("media_type", "discussion");
                media.addProperty("data", java.util.Base64.getEncoder().encodeToString(file));
                store.insert("media", media);
                String url = b.baseUrl() + "media/" + media.get("id").getAsString();
                JsonObject attachment = new JsonObject();
                attachment.addProperty("type", type.startsWith("image/") ? "image" : "file");
                attachment.addProperty("name", name);
                attachment.addProperty(type.startsWith("image/") ? "image_url" : "asset_url", url);
                attachment.addProperty("file_size", file.length);
                JsonArray attachments = new JsonArray();
                attachments.add(attachment);
                addMessage(store, c, user.get("id").getAsString(), "", attachments);
                return BackendStub.Response.ok(Map.of("success", true, "status_code", "200"));
            }
        });
        b.route("GET", "/messages/v2/unreadMessageCount", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            String id = user.get("id").getAsString();
            int count = 0;
            synchronized (store) {
                for (JsonObject channel : channelsOf(store, id)) {
                    JsonElement read = channel.getAsJsonObject("read").get(id);
                    long readUntil = read == null ? 0 : read.getAsLong();
                    count += store.find("chat_messages", m -> m.get("cid").getAsString().equals(cid(channel))
                            && !m.get("user_id").getAsString().equals(id) && m.get("created_at").getAsLong() > readUntil).size();
                }
            }
            return BackendStub.Response.ok(Map.of("count", count));
        });
        b.route("GET", "/messages/v2/stickers", r -> {
            List<JsonObject> sets = store.collection("stickerSets");
            return sets.isEmpty() ? AccountEndpoints.error(404, "NO_STICKERS", "No stickers.") : BackendStub.Response.ok(sets.get(0));
        });
        b.route("GET", "/v2/checkChannelAccess/{channel_id}", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonObject channel = store.byField("chat_channels", "id", r.param("channel_id"));
            return channel != null && isMember(channel, user.get("id").getAsString())
                    ? ok() : AccountEndpoints.error(403, "NO_ACCESS", "This conversation is not yours.");
        });
        b.route("DELETE", "/messages/v2/channel/{channelId}", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            String id = user.get("id").getAsString();
            String channelId = r.param("channelId");
            if (!store.remove("chat_channels", c -> c.get("id").getAsString().equals(channelId) && isMember(c, id))) {
                return AccountEndpoints.error(404, "CHANNEL_NOT_FOUND", "No such conversation.");
            }
            store.remove("chat_messages", m -> m.get("cid").getAsString().equals("messaging:" + channelId));
            return ok();
        });

        // The user is connected by one plain POST that answers the user once, whereas Stream's
        // chat client connects over a WebSocket that stays open and pushes events such as new
        // messages.
        b.route("POST", "/stream/connect", r -> {
            String id = chatUser(store, r);
            JsonObject asked = r.json().getAsJsonObject().getAsJsonObject("user");
            if (id == null || !id.equals(AccountEndpoints.text(asked, "id"))) {
                return chatError(401, "The token is not valid for this user.");
            }
            return BackendStub.Response.ok(Map.of("user", user(store, id)));
        });
        b.route("GET", "/stream/channels", r -> {
            String id = chatUser(store, r);
            if (id == null) {
                return chatError(401, "The token is not valid.");
            }
            JsonArray out = new JsonArray();
            synchronized (store) {
                List<JsonObject> channels = channelsOf(store, id);
                channels.sort(Comparator.comparingLong(c -> -lastMessageAt(c)));
                for (JsonObject c : channels) {
                    List<JsonObject> messages = messagesOf(store, c);
                    // Each listed channel carries only its latest message, unlike Stream's channel
                    // query, which returns a page of each channel's recent messages.
                    out.add(channel(store, c, messages.isEmpty() ? messages : messages.subList(messages.size() - 1, messages.size())));
                }
            }
            return BackendStub.Response.ok(Map.of("channels", out));
        });
        b.route("GET", "/stream/channels/{type}/{id}", r -> {
            String id = chatUser(store, r);
            synchronized (store) {
                JsonObject c = memberChannel(store, r, id);
                if (c == null) {
                    return chatError(id == null ? 401 : 404, "No such channel.");
                }
                // Fetching a channel marks it read for the caller here, whereas Stream moves a
                // member's read mark only on a separate mark-read call.
                c.getAsJsonObject("read").addProperty(id, System.currentTimeMillis());
                return BackendStub.Response.ok(Map.of("channel", channel(store, c, messagesOf(store, c))));
            }
        });
        b.route("POST", "/stream/channels/{type}/{id}/message", r -> {
            String id = chatUser(store, r);
            JsonObject message = r.json().getAsJsonObject().getAsJsonObject("message");
            String text = message == null ? null : AccountEndpoints.text(message, "text");
            JsonArray attachments = message == null || !message.has("attachments") ? new JsonArray() : message.getAsJsonArray("attachments");
            synchronized (store) {
                JsonObject c = memberChannel(store, r, id);
                if (c == null) {
                    return chatError(id == null ? 401 : 404, "No such channel.");
                }
                if ((text == null || text.isBlank()) && attachments.isEmpty()) {
                    return chatError(400, "A message needs a text or an attachment.");
                }
                return BackendStub.Response.ok(Map.of("message", message(store, addMessage(store, c, id, text, attachments))));
            }
        });
        // The chat SDK's upload of a message's picked file (multipart `file`) to the channel, before the message
        // goes out: kept as a discussion medium, answered with the address the message then carries.
        for (String kind : new String[]{"image", "file"}) {
            b.route("POST", "/stream/channels/{type}/{id}/" + kind, r -> {
                String id = chatUser(store, r);
                byte[] file = MediaEndpoints.parts(r).get("file");
                synchronized (store) {
                    JsonObject c = memberChannel(store, r, id);
                    if (c == null) {
                        return chatError(id == null ? 401 : 404, "No such channel.");
                    }
                    if (file == null || file.length == 0) {
                        return chatError(400, "The upload holds no file.");
                    }
                    JsonObject media = new JsonObject();
                    media.addProperty("account_id", id);
                    media.addProperty("media_type", "discussion");
                    media.addProperty("data", java.util.Base64.getEncoder().encodeToString(file));
                    store.insert("media", media);
                    return BackendStub.Response.ok(Map.of("file", b.baseUrl() + "media/" + media.get("id").getAsString()));
                }
            });
        }
        BackendStub.Route getMessage = r -> {
            String id = chatUser(store, r);
            synchronized (store) {
                JsonObject m = store.byField("chat_messages", "id", r.param("id"));
                JsonObject c = m == null ? null : store.byField("chat_channels", "id", m.get("cid").getAsString().substring("messaging:".length()));
                if (c == null || id == null || !isMember(c, id)) {
                    return chatError(id == null ? 401 : 404, "No such message.");
                }
                JsonObject out = message(store, m);
                JsonObject channel = new JsonObject();
                channel.addProperty("id", c.get("id").getAsString());
                channel.addProperty("name", c.get("name").getAsString());
                out.add("channel", channel);
                return BackendStub.Response.ok(Map.of("message", out));
            }
        };
        for (String action : new String[]{"mute", "unmute"}) {
            b.route("POST", "/stream/moderation/" + action, r -> mute(store, r, action.equals("mute"), "target_id"));
            b.route("POST", "/stream/moderation/" + action + "/channel", r -> mute(store, r, action.equals("mute"), "channel_cid"));
        }
        b.route("GET", "/stream/messages/{id}", getMessage);
        b.route("GET", "/messages/{id}", getMessage);
    }

    private static JsonObject addMessage(Store store, JsonObject channel, String userId, String text, JsonArray attachments) {
        JsonObject m = new JsonObject();
        m.addProperty("id", UUID.randomUUID().toString());
        m.addProperty("cid", cid(channel));
        m.addProperty("user_id", userId);
        m.addProperty("text", text == null ? "" : text);
        m.add("attachments", attachments);
        // Message times are kept and sent as epoch milliseconds, whereas Stream's chat API sends
        // created_at as an RFC 3339 date-time string.
        m.addProperty("created_at", System.currentTimeMillis());
        channel.getAsJsonObject("read").addProperty(userId, m.get("created_at").getAsLong());
        channel.add("last_message_at", m.get("created_at"));
        return store.insert("chat_messages", m);
    }

    /**
     * Opens a channel of [type] and [id] between [members] about the ad [listId], its first message [text] by the
     * first member (the order stand-in's claim conversation, which a buyer's complaint opens).
     */
    static JsonObject openChannel(Store store, String type, String id, String name, String listId, String text, String... members) {
        synchronized (store) {
            JsonObject channel = new JsonObject();
            channel.addProperty("id", id);
            channel.addProperty("type", type);
            channel.addProperty("name", name);
            JsonArray memberIds = new JsonArray();
            for (String member : members) {
                memberIds.add(member);
            }
            channel.add("members", memberIds);
            channel.add("read", new JsonObject());
            JsonObject extra = new JsonObject();
            extra.addProperty("list_id", listId);
            channel.add("extra_data", extra);
            store.insert("chat_channels", channel);
            addMessage(store, channel, members[0], text, new JsonArray());
            return channel;
        }
    }

    /**
     * Mutes (or unmutes) a user or one of the caller's channels for the caller: one row per caller and
     * target in "chat_mutes". A user must exist, a channel must be the caller's.
     */
    private static BackendStub.Response mute(Store store, Request r, boolean mute, String field) {
        String id = chatUser(store, r);
        if (id == null) {
            return chatError(401, "The token is not valid.");
        }
        String target = r.json().isJsonObject() ? AccountEndpoints.text(r.json().getAsJsonObject(), field) : null;
        synchronized (store) {
            boolean known = target != null && (field.equals("target_id")
                    ? store.byField("users", "id", target) != null
                    : store.find("chat_channels", c -> cid(c).equals(target) && isMember(c, id)).size() == 1);
            if (!known) {
                return chatError(404, field.equals("target_id") ? "No such user." : "No such channel.");
            }
            store.remove("chat_mutes", m -> m.get("user_id").getAsString().equals(id) && m.get("target").getAsString().equals(target));
            if (mute) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", id);
                row.addProperty("target", target);
                store.insert("chat_mutes", row);
            }
        }
        return ok();
    }

    /** The account whose chat token came in the Authorization header, or null. */
    private static String chatUser(Store store, Request r) {
        String token = r.headers.getFirst("Authorization");
        JsonObject t = token == null ? null : store.byField("chat_tokens", "token", token);
        if (t != null) {
            t.addProperty("last_active", System.currentTimeMillis());
        }
        return t == null ? null : t.get("user_id").getAsString();
    }

    private static JsonObject memberChannel(Store store, Request r, String userId) {
        JsonObject c = store.byField("chat_channels", "id", r.param("id"));
        return c == null || userId == null || !c.get("type").getAsString().equals(r.param("type")) || !isMember(c, userId) ? null : c;
    }

    private static boolean isMember(JsonObject channel, String userId) {
        for (JsonElement m : channel.getAsJsonArray("members")) {
            if (m.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> channelsOf(Store store, String userId) {
        return store.find("chat_channels", c -> isMember(c, userId));
    }

    private static List<JsonObject> messagesOf(Store store, JsonObject channel) {
        return store.find("chat_messages", m -> m.get("cid").getAsString().equals(cid(channel)));
    }

    private static long lastMessageAt(JsonObject channel) {
        return channel.has("last_message_at") ? channel.get("last_message_at").getAsLong() : 0;
    }

    private static String cid(JsonObject channel) {
        return channel.get("type").getAsString() + ":" + channel.get("id").getAsString();
    }

    private static JsonObject user(Store store, String id) {
        JsonObject u = store.byField("users", "id", id);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("name", u == null ? "" : u.get("name").getAsString());
        JsonObject token = store.byField("chat_tokens", "user_id", id);
        if (token != null && token.has("last_active")) {
            out.add("last_active", token.get("last_active"));
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("account_list_id", "list-" + id);
        out.add("extra_data", extra);
        return out;
    }

    private static JsonObject message(Store store, JsonObject m) {
        JsonObject out = m.deepCopy();
        out.add("user", user(store, out.remove("user_id").getAsString()));
        return out;
    }

    private static JsonObject channel(Store store, JsonObject c, List<JsonObject> messages) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"id", "type", "name", "extra_data"}) {
            out.add(f, c.get(f));
        }
        JsonArray members = new JsonArray();
        c.getAsJsonArray("members").forEach(m -> members.add(user(store, m.getAsString())));
        out.add("members", members);
        JsonArray list = new JsonArray();
        messages.forEach(m -> list.add(message(store, m)));
        out.add("messages", list);
        out.addProperty("last_message_at", lastMessageAt(c));
        return out;
    }

    private static BackendStub.Response ok() {
        return BackendStub.Response.ok(Map.of("success", true, "status_code", 200));
    }

    private static BackendStub.Response chatError(int status, String message) {
        return BackendStub.Response.json(status, Map.of("error", message));
    }
}
