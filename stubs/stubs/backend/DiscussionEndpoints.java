/* Part of the backend stand-in (see BackendStub): the older discussions (api.ApiTemplate, under apitemplates/),
 * between an ad's advertiser and an inquirer, each caller named by its account_token:
 * - send_reply.json: a reply (form fields body, discussion_id, media) by one of the two, kept in
 *   "discussionMessages"; the sender needs a validated phone number (the user's valid_phones), else the
 *   answer carries the label ERROR_SENDER_PHONE_NUMBER_NOT_VALIDATED; the other side hears of it over the socket.io
 *   chat (ChatSocketServer's new_message);
 * - discussions.json: the caller's discussions, newest message first, with their unread counts, the last message
 *   (preview) and its time in seconds (discussion_timestamp);
 * - messages.json: one discussion's messages, oldest first, with each side's read mark;
 * - update_discussion.json: the caller's read mark moved up to read_until (a message time), or, with deleted=1,
 *   the discussion taken off the caller's list (the other side keeps it);
 * - v1/private/send_reply.json (ApiV1's startConversation, the older ad page's form to a seller, the caller named by its
 *   account_token header): the caller's discussion about the ad (list_id) with its seller, opened on the first message,
 *   keeps the message (with the name and phone sent); an empty message or the caller's own ad is refused with the
 *   form's message.
 * Discussions live in "discussions" (discussion_id, list_id, advertiser_id, inquirer_id, each side's read mark
 * read_until_ID and deleted_ID),
 * the ad's subject and price come from "ads". */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class DiscussionEndpoints {
    private DiscussionEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/apitemplates/send_reply.json", r -> {
            // Inferred from its callers: the reply rules (from the labels the agent reads), times in seconds, sender as role.
            JsonObject user = AccountEndpoints.byToken(store, r.param("account_token"));
            JsonObject discussion = discussionOf(store, user, r.param("discussion_id"));
            if (user == null || discussion == null) {
                return failure(user == null ? 401 : 404, null, user == null ? "Please sign in again." : "No such discussion.");
            }
            String body = r.param("body");
            String media = r.param("media");
            if ((body == null || body.isBlank()) && media == null) {
                return failure(400, null, "The message is empty.");
            }
            if (!user.has("valid_phones") || user.getAsJsonArray("valid_phones").isEmpty()) {
                return failure(403, "ERROR_SENDER_PHONE_NUMBER_NOT_VALIDATED", null);
            }
            synchronized (store) {
                JsonObject message = new JsonObject();
                message.addProperty("discussion_id", discussion.get("discussion_id").getAsLong());
                message.addProperty("message_id", store.collection("discussionMessages").size() + 1);
                message.addProperty("account_id", user.get("id").getAsLong());
                message.addProperty("body", body == null ? "" : body);
                if (media != null) {
                    message.addProperty("media", media);
                }
                message.addProperty("created_at", System.currentTimeMillis() / 1000);
                store.insert("discussionMessages", message);
            }
            long me = user.get("id").getAsLong();
            long other = discussion.get("advertiser_id").getAsLong() == me ? discussion.get("inquirer_id").getAsLong() : discussion.get("advertiser_id").getAsLong();
            ChatSocketServer.running().newMessage(other, discussion.get("discussion_id").getAsLong());
            JsonObject data = new JsonObject();
            data.addProperty("status", "OK");
            data.addProperty("msg", "Message sent.");
            JsonObject out = new JsonObject();
            out.addProperty("_status", "OK");
            out.add("_data", data);
            return BackendStub.Response.ok(out);
        });
        b.route("POST", "/v1/private/send_reply.json", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return failure(401, null, "Please sign in again.");
            }
            String listId = r.param("list_id");
            JsonObject seller = listId == null ? null : store.byField("adSellers", "list_id", listId);
            if (seller == null) {
                return failure(404, null, "No such ad.");
            }
            long me = user.get("id").getAsLong();
            long advertiser = seller.get("account_id").getAsLong();
            String body = r.param("body");
            // The older API answers a refused form with 200 and its message, which the form shows.
            if (advertiser == me || body == null || body.isBlank()) {
                return failure(200, "ERROR_MESSAGE_REFUSED", advertiser == me ? "This is your own ad." : "The message is empty.");
            }
            long messageId;
            synchronized (store) {
                List<JsonObject> open = store.find("discussions", d -> d.get("list_id").getAsString().equals(listId) && d.get("inquirer_id").getAsLong() == me);
                JsonObject discussion = open.isEmpty() ? null : open.get(0);
                if (discussion == null) {
                    discussion = new JsonObject();
                    long next = store.find("discussions", d -> true).stream().mapToLong(d -> d.get("discussion_id").getAsLong()).max().orElse(7000) + 1;
                    discussion.addProperty("discussion_id", next);
                    discussion.addProperty("list_id", Long.parseLong(listId));
                    discussion.addProperty("advertiser_id", advertiser);
                    discussion.addProperty("inquirer_id", me);
                    store.insert("discussions", discussion);
                }
                JsonObject message = new JsonObject();
                messageId = store.collection("discussionMessages").size() + 1;
                message.addProperty("discussion_id", discussion.get("discussion_id").getAsLong());
                message.addProperty("message_id", messageId);
                message.addProperty("account_id", me);
                message.addProperty("body", body);
                for (String field : new String[] {"name", "phone", "media_ids"}) {
                    if (r.param(field) != null) {
                        message.addProperty(field, r.param(field));
                    }
                }
                message.addProperty("created_at", System.currentTimeMillis() / 1000);
                store.insert("discussionMessages", message);
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("status_code", 200);
            out.addProperty("message_id", String.valueOf(messageId));
            return BackendStub.Response.ok(out);
        });
        b.route("GET", "/apitemplates/discussions.json", r -> {
            JsonObject user = AccountEndpoints.byToken(store, r.param("account_token"));
            if (user == null) {
                return failure(401, null, "Please sign in again.");
            }
            long me = user.get("id").getAsLong();
            JsonArray list = new JsonArray();
            int unreadSum = 0;
            List<JsonObject> mine = store.find("discussions", d -> (d.get("advertiser_id").getAsLong() == me || d.get("inquirer_id").getAsLong() == me) && !d.has("deleted_" + me));
            mine.sort(Comparator.comparingLong((JsonObject d) -> lastAt(store, d)).reversed());
            for (JsonObject d : mine) {
                JsonObject item = summary(store, d, me);
                int unread = unread(store, d, me);
                item.addProperty("unread_count", unread);
                List<JsonObject> messages = messagesOf(store, d);
                if (!messages.isEmpty()) {
                    item.addProperty("preview", messages.get(messages.size() - 1).get("body").getAsString());
                }
                item.addProperty("discussion_timestamp", lastAt(store, d));
                unreadSum += unread;
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", "OK");
            data.addProperty("sum_unread_count", unreadSum);
            data.add("discussions", list);
            JsonObject out = new JsonObject();
            out.addProperty("_status", "OK");
            out.add("_data", data);
            return BackendStub.Response.ok(out);
        });
        b.route("POST", "/apitemplates/update_discussion.json", r -> update(store, r));
        b.route("GET", "/apitemplates/messages.json", r -> {
            JsonObject user = AccountEndpoints.byToken(store, r.param("account_token"));
            JsonObject discussion = discussionOf(store, user, r.param("discussion_id"));
            if (user == null || discussion == null) {
                return failure(user == null ? 401 : 404, null, user == null ? "Please sign in again." : "No such discussion.");
            }
            long me = user.get("id").getAsLong();
            JsonObject data = summary(store, discussion, me);
            JsonArray messages = new JsonArray();
            for (JsonObject m : messagesOf(store, discussion)) {
                JsonObject out = m.deepCopy();
                out.remove("account_id");
                out.addProperty("sender", roleOf(discussion, m.get("account_id").getAsLong()));
                out.addProperty("user_name", nameOf(store, m.get("account_id").getAsLong()));
                messages.add(out);
            }
            String other = roleOf(discussion, me).equals("advertiser") ? "inquirer_id" : "advertiser_id";
            data.addProperty("user_read_until", readUntil(discussion, me));
            data.addProperty("other_read_until", readUntil(discussion, discussion.get(other).getAsLong()));
            data.addProperty("status", "OK");
            data.add("messages", messages);
            JsonObject out = new JsonObject();
            out.addProperty("_status", "OK");
            out.add("_data", data);
            return BackendStub.Response.ok(out);
        });
    }

    /** update_discussion.json: the caller's read mark (read_until) or, with deleted=1, the discussion off the caller's list. */
    private static BackendStub.Response update(Store store, Request r) {
        JsonObject user = AccountEndpoints.byToken(store, r.param("account_token"));
        JsonObject discussion = discussionOf(store, user, r.param("discussion_id"));
        if (user == null || discussion == null) {
            return failure(user == null ? 401 : 404, null, user == null ? "Please sign in again." : "No such discussion.");
        }
        long me = user.get("id").getAsLong();
        String readUntil = r.param("read_until");
        boolean deleted = "1".equals(r.param("deleted"));
        if (readUntil == null && !deleted) {
            return failure(400, null, "Nothing to update.");
        }
        JsonObject data = new JsonObject();
        synchronized (store) {
            if (readUntil != null) {
                discussion.addProperty("read_until_" + me, Math.max(readUntil(discussion, me), Long.parseLong(readUntil)));
            }
            if (deleted) {
                discussion.addProperty("deleted_" + me, true);
                data.addProperty("msg", "The discussion was deleted.");
            }
        }
        data.addProperty("status", "success");
        JsonObject out = new JsonObject();
        out.addProperty("_status", "success");
        out.add("_data", data);
        return BackendStub.Response.ok(out);
    }

    /** The discussion [id] if [user] takes part in it, else null. */
    private static JsonObject discussionOf(Store store, JsonObject user, String id) {
        if (user == null || id == null) {
            return null;
        }
        JsonObject d = store.byField("discussions", "discussion_id", id);
        long me = user.get("id").getAsLong();
        return d != null && (d.get("advertiser_id").getAsLong() == me || d.get("inquirer_id").getAsLong() == me) ? d : null;
    }

    private static List<JsonObject> messagesOf(Store store, JsonObject d) {
        long id = d.get("discussion_id").getAsLong();
        List<JsonObject> found = store.find("discussionMessages", m -> m.get("discussion_id").getAsLong() == id);
        found.sort(Comparator.comparingLong(m -> m.get("created_at").getAsLong()));
        return found;
    }

    private static long lastAt(Store store, JsonObject d) {
        List<JsonObject> messages = messagesOf(store, d);
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).get("created_at").getAsLong();
    }

    private static long readUntil(JsonObject d, long accountId) {
        return d.has("read_until_" + accountId) ? d.get("read_until_" + accountId).getAsLong() : 0;
    }

    /** The other side's messages after [me]'s read mark. */
    private static int unread(Store store, JsonObject d, long me) {
        long read = readUntil(d, me);
        return (int) messagesOf(store, d).stream()
                .filter(m -> m.get("account_id").getAsLong() != me && m.get("created_at").getAsLong() > read).count();
    }

    private static String roleOf(JsonObject d, long accountId) {
        return d.get("advertiser_id").getAsLong() == accountId ? "advertiser" : "inquirer";
    }

    private static String nameOf(Store store, long accountId) {
        List<JsonObject> users = store.find("users", u -> u.get("id").getAsLong() == accountId);
        return users.isEmpty() ? null : AccountEndpoints.text(users.get(0), "name");
    }

    /** The discussion as both lists show it, seen by [me]. */
    private static JsonObject summary(Store store, JsonObject d, long me) {
        JsonObject out = new JsonObject();
        out.add("discussion_id", d.get("discussion_id"));
        out.add("list_id", d.get("list_id"));
        JsonObject ad = store.byField("ads", "list_id", d.get("list_id").getAsString());
        if (ad != null) {
            out.add("ad_subject", ad.get("subject"));
            out.add("ad_id", ad.get("ad_id"));
        }
        long advertiser = d.get("advertiser_id").getAsLong();
        long inquirer = d.get("inquirer_id").getAsLong();
        out.addProperty("role", roleOf(d, me));
        out.addProperty("advertiser_name", nameOf(store, advertiser));
        out.addProperty("inquirer_name", nameOf(store, inquirer));
        out.addProperty("user_account_id", me);
        out.addProperty("other_account_id", me == advertiser ? inquirer : advertiser);
        out.addProperty("other_account_list_id", "list-" + (me == advertiser ? inquirer : advertiser));
        return out;
    }

    private static BackendStub.Response failure(int status, String label, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("_status", "ERROR");
        if (label != null) {
            out.addProperty("_error_label", label);
        }
        if (message != null) {
            out.addProperty("_error_msg", message);
        }
        return BackendStub.Response.json(status, out);
    }
}
