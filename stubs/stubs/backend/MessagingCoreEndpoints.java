/* Part of the backend stand-in (see BackendStub): the messaging library's REST API (api.ApiRest, base
 * URL ApiEndpoints.messagingUrl): a user's inbox (their conversations, the latest first), a user's
 * conversation read a page at a time, and a message sent into it; the reasons to report a user for
 * ("mcReportReasons"), and a report of a conversation's partner by the other party, for one of those
 * reasons ("mcReports"). Conversations ("mcConversations": seller and buyer of an item) and their messages ("mcMessages")
 * are kept in the store; only the conversation's two users may read or write it. Also the XMPP side the
 * library's connection needs: a user's XMPP credentials (JID and token, registered on the XMPP server,
 * stubs.xmpp.ProsodyServer, whose port they carry), and a chat message through that server, from the sender's
 * JID to the partner's, for each message sent. The location screen's place service: the address at a point (the
 * nearest of the places kept, "mcPlaces", within about a hundred metres, in the geocoder's form) and the
 * places whose names hold what was typed. A message keeps its type attributes (a location's coordinates). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.xmpp.ProsodyServer;

final class MessagingCoreEndpoints {
    private static final int PAGE = 20;

    private MessagingCoreEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/messaging/users/{userId}/conversations", r -> {
            String user = r.param("userId");
            List<JsonObject> mine = b.store.find("mcConversations",
                    c -> user.equals(c.get("sellerId").getAsString()) || user.equals(c.get("buyerId").getAsString()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject conversation : mine) {
                JsonObject row = context(conversation, messages(b, conversation), user);
                JsonObject partner = b.store.byField("users", "id", row.get("partnerId").getAsString());
                if (partner != null) {
                    row.addProperty("partnerName", partner.get("name").getAsString());
                }
                rows.add(row);
            }
            rows.sort((x, y) -> y.get("lastMessageDate").getAsString().compareTo(x.get("lastMessageDate").getAsString()));
            JsonArray conversations = new JsonArray();
            rows.forEach(conversations::add);
            JsonObject embedded = new JsonObject();
            embedded.add("conversations", conversations);
            JsonObject answer = new JsonObject();
            answer.add("_embedded", embedded);
            return BackendStub.Response.ok(answer);
        });
        b.route("GET", "/messaging/users/{userId}/conversations/{conversationId}", r -> {
            String user = r.param("userId");
            JsonObject conversation = b.store.byField("mcConversations", "conversationId", r.param("conversationId"));
            BackendStub.Response refused = refusal(conversation, user);
            if (refused != null) {
                return refused;
            }
            List<JsonObject> all = messages(b, conversation);
            String anchor = r.params.get("pageHash");
            int from = 0;
            int to = all.size();
            if (anchor != null) {
                int at = indexOf(all, anchor);
                if (at < 0) {
                    return BackendStub.Response.json(404, Map.of("error", "no such message: " + anchor));
                }
                if ("true".equals(r.params.get("next"))) {
                    from = at + 1;
                } else {
                    to = at;
                    from = Math.max(0, to - PAGE);
                }
            } else {
                from = Math.max(0, to - PAGE);
            }
            JsonArray page = new JsonArray();
            for (JsonObject m : all.subList(from, to)) {
                page.add(view(m, user));
            }
            JsonObject embedded = new JsonObject();
            embedded.add("messages", page);
            JsonObject answer = new JsonObject();
            answer.add("conversationContext", context(conversation, all, user));
            answer.add("_embedded", embedded);
            return BackendStub.Response.ok(answer);
        });
        b.route("POST", "/messaging/users/{userId}/conversations/{conversationId}/messages", r -> {
            String user = r.param("userId");
            JsonObject conversation = b.store.byField("mcConversations", "conversationId", r.param("conversationId"));
            BackendStub.Response refused = refusal(conversation, user);
            if (refused != null) {
                return refused;
            }
            JsonObject body = r.json().getAsJsonObject();
            JsonElement text = body.get("text");
            if (text == null || text.isJsonNull() || text.getAsString().isBlank()) {
                return BackendStub.Response.json(400, Map.of("error", "empty message"));
            }
            JsonObject message = new JsonObject();
            message.addProperty("conversationId", conversation.get("conversationId").getAsString());
            message.addProperty("from", user);
            message.addProperty("text", text.getAsString());
            message.addProperty("type", body.has("type") ? body.get("type").getAsString() : "TEXT");
            if (body.has("clientMessageId")) {
                message.addProperty("clientMessageId", body.get("clientMessageId").getAsString());
            }
            if (body.has("typeAttributes") && body.get("typeAttributes").isJsonObject()) {
                message.add("typeAttributes", body.get("typeAttributes"));
            }
            message.addProperty("date", LocalDateTime.now().withNano(0).toString());
            b.store.insert("mcMessages", message);
            String seller = conversation.get("sellerId").getAsString();
            ProsodyServer.running().send(user, token(b, user),
                    jid(user.equals(seller) ? conversation.get("buyerId").getAsString() : seller), text.getAsString());
            return BackendStub.Response.json(201, view(message, user));
        });
        b.route("GET", "/messaging/location/geocode", r -> {
            String[] point = String.valueOf(r.params.get("latlng")).split(",");
            JsonArray results = new JsonArray();
            JsonObject answer = new JsonObject();
            try {
                double lat = Double.parseDouble(point[0].trim());
                double lng = Double.parseDouble(point[1].trim());
                JsonObject nearest = null;
                double best = 0.001;
                for (JsonObject place : b.store.find("mcPlaces", x -> true)) {
                    double d = Math.hypot(place.get("lat").getAsDouble() - lat, place.get("lng").getAsDouble() - lng);
                    if (d <= best) {
                        best = d;
                        nearest = place;
                    }
                }
                if (nearest != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("formatted_address", nearest.get("formatted_address").getAsString());
                    item.add("address_components", nearest.get("address_components"));
                    results.add(item);
                } else {
                    answer.addProperty("error_message", "no address at " + lat + "," + lng);
                }
            } catch (RuntimeException e) {
                return BackendStub.Response.json(400, Map.of("error_message", "latlng is not a point"));
            }
            answer.add("results", results);
            return BackendStub.Response.ok(answer);
        });
        b.route("GET", "/messaging/location/autocomplete", r -> {
            String input = String.valueOf(r.params.getOrDefault("input", "")).trim().toLowerCase(java.util.Locale.ROOT);
            JsonArray predictions = new JsonArray();
            for (JsonObject place : b.store.find("mcPlaces", x -> true)) {
                if (!input.isEmpty() && place.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(input)) {
                    JsonObject prediction = new JsonObject();
                    prediction.addProperty("description", place.get("name").getAsString());
                    prediction.addProperty("lat", place.get("lat").getAsDouble());
                    prediction.addProperty("lng", place.get("lng").getAsDouble());
                    predictions.add(prediction);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("predictions", predictions);
            return BackendStub.Response.ok(answer);
        });
        b.route("GET", "/messaging/reportReasons", r -> {
            JsonArray reasons = new JsonArray();
            for (JsonObject reason : b.store.find("mcReportReasons", x -> true)) {
                JsonObject out = new JsonObject();
                out.addProperty("id", reason.get("reasonId").getAsString());
                out.addProperty("text", reason.get("text").getAsString());
                out.addProperty("locale", r.params.getOrDefault("locale", ""));
                reasons.add(out);
            }
            JsonObject answer = new JsonObject();
            answer.add("reasons", reasons);
            answer.addProperty("locale", r.params.getOrDefault("locale", ""));
            return BackendStub.Response.ok(answer);
        });
        b.route("POST", "/messaging/users/{userId}/conversations/{conversationId}/reports/{partnerId}", r -> {
            String user = r.param("userId");
            JsonObject conversation = b.store.byField("mcConversations", "conversationId", r.param("conversationId"));
            BackendStub.Response refused = refusal(conversation, user);
            if (refused != null) {
                return refused;
            }
            String partner = r.param("partnerId");
            if (partner.equals(user) || refusal(conversation, partner) != null) {
                return BackendStub.Response.json(403, Map.of("error", "not this conversation's partner"));
            }
            JsonObject body = r.json().getAsJsonObject();
            JsonElement reasonId = body.get("id");
            if (reasonId == null || reasonId.isJsonNull() || b.store.byField("mcReportReasons", "reasonId", reasonId.getAsString()) == null) {
                return BackendStub.Response.json(400, Map.of("error", "unknown reason"));
            }
            JsonObject report = new JsonObject();
            report.addProperty("reporterId", user);
            report.addProperty("reportedId", partner);
            report.addProperty("conversationId", conversation.get("conversationId").getAsString());
            report.addProperty("reasonId", reasonId.getAsString());
            JsonElement text = body.get("additionalText");
            report.addProperty("text", text == null || text.isJsonNull() ? "" : text.getAsString());
            b.store.insert("mcReports", report);
            return BackendStub.Response.json(201, Map.of());
        });
        b.route("GET", "/messaging/users/{userId}/xmpp", r -> {
            String user = r.param("userId");
            JsonObject xmppUser = new JsonObject();
            xmppUser.addProperty("id", user);
            xmppUser.addProperty("site", "evrezo");
            xmppUser.addProperty("token", token(b, user));
            xmppUser.addProperty("xmppJid", jid(user));
            xmppUser.addProperty("connectionDelayInSeconds", 0);
            xmppUser.addProperty("xmppPort", ProsodyServer.running().port());
            JsonObject answer = new JsonObject();
            answer.add("xmppUser", xmppUser);
            return BackendStub.Response.ok(answer);
        });
    }

    private static String jid(String user) {
        return user + "@" + ProsodyServer.DOMAIN;
    }

    /** The user's XMPP token, made (and registered on the XMPP server as the user's password) the first time it is asked for. */
    private static String token(BackendStub b, String user) {
        synchronized (b.store) {
            JsonObject held = b.store.byField("mcXmppTokens", "userId", user);
            if (held == null) {
                held = new JsonObject();
                held.addProperty("userId", user);
                held.addProperty("token", UUID.randomUUID().toString());
                ProsodyServer.running().register(user, held.get("token").getAsString());
                b.store.insert("mcXmppTokens", held);
            }
            return held.get("token").getAsString();
        }
    }

    /** 404 for an unknown conversation, 403 for a user who is neither its seller nor its buyer. */
    private static BackendStub.Response refusal(JsonObject conversation, String user) {
        if (conversation == null) {
            return BackendStub.Response.json(404, Map.of("error", "no such conversation"));
        }
        if (!user.equals(conversation.get("sellerId").getAsString()) && !user.equals(conversation.get("buyerId").getAsString())) {
            return BackendStub.Response.json(403, Map.of("error", "not a party to this conversation"));
        }
        return null;
    }

    /** The conversation's messages in the order they were written (their ids grow). */
    private static List<JsonObject> messages(BackendStub b, JsonObject conversation) {
        String id = conversation.get("conversationId").getAsString();
        List<JsonObject> all = b.store.find("mcMessages", m -> m.get("conversationId").getAsString().equals(id));
        all.sort((x, y) -> Long.compare(x.get("id").getAsLong(), y.get("id").getAsLong()));
        return all;
    }

    private static int indexOf(List<JsonObject> all, String id) {
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).get("id").getAsString().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** A message as the given user sees it: outgoing when the user wrote it. */
    private static JsonObject view(JsonObject m, String user) {
        JsonObject v = new JsonObject();
        v.addProperty("id", m.get("id").getAsString());
        v.addProperty("date", m.get("date").getAsString());
        v.addProperty("outgoing", m.get("from").getAsString().equals(user));
        v.addProperty("text", m.get("text").getAsString());
        v.addProperty("type", m.get("type").getAsString());
        if (m.has("clientMessageId")) {
            v.addProperty("clientMessageId", m.get("clientMessageId").getAsString());
        }
        if (m.has("typeAttributes")) {
            v.add("typeAttributes", m.get("typeAttributes"));
        }
        return v;
    }

    /** The conversation as the given user sees it: the other user is the partner. */
    private static JsonObject context(JsonObject conversation, List<JsonObject> all, String user) {
        JsonObject c = new JsonObject();
        c.addProperty("conversationId", conversation.get("conversationId").getAsString());
        c.addProperty("itemId", conversation.get("itemId").getAsString());
        c.addProperty("itemType", conversation.get("itemType").getAsString());
        c.addProperty("subject", conversation.get("subject").getAsString());
        String seller = conversation.get("sellerId").getAsString();
        c.addProperty("partnerId", user.equals(seller) ? conversation.get("buyerId").getAsString() : seller);
        JsonObject last = all.isEmpty() ? null : all.get(all.size() - 1);
        c.addProperty("lastMessageDate", last == null ? "" : last.get("date").getAsString());
        c.addProperty("lastMessagePreview", last == null ? null : last.get("text").getAsString());
        return c;
    }
}
