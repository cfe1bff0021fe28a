/*
 * Part of the backend stand-in (see BackendStub): the account endpoints of the app's REST API —
 * login, logout, the signed-in account, registration, lost and changed password, an account's online
 * status (online while it holds a session), its marketing-push parameters and whether it accepted
 * the terms of use. Users live in the
 * "users" collection (seeded from seed.json), sign-in tokens in "sessions".
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/v2/account/login", r -> {
            JsonObject body = fields(r);
            JsonObject user = store.byField("users", "email", text(body, "email"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(text(body, "password"))) {
                return error(400, "LOGIN_WRONG_CREDENTIALS", "Wrong email address or password.");
            }
            String token = UUID.randomUUID().toString();
            JsonObject session = new JsonObject();
            session.addProperty("token", token);
            session.addProperty("account_id", user.get("id").getAsLong());
            store.insert("sessions", session);
            JsonObject out = new JsonObject();
            out.addProperty("account_token", token);
            out.addProperty("business", user.has("business") ? user.get("business").getAsString() : "private");
            return BackendStub.Response.ok(out);
        });
        b.route("GET", "/v2/account", r -> {
            JsonObject user = signedIn(store, r);
            return user == null ? unauthorized() : BackendStub.Response.ok(account(user));
        });
        b.route("POST", "/v2/account/logout", r -> {
            String token = r.headers.getFirst("account_token");
            if (token == null || !store.remove("sessions", s -> s.get("token").getAsString().equals(token))) {
                return unauthorized();
            }
            return success();
        });
        b.route("POST", "/v2/account/registration", r -> {
            JsonObject body = fields(r);
            String email = text(body, "email");
            String password = text(body, "password");
            if (email == null || password == null) {
                return error(400, "REGISTRATION_MISSING_FIELD", "Email address and password are required.");
            }
            synchronized (store) {
                if (store.byField("users", "email", email) != null) {
                    return error(400, "REGISTRATION_EMAIL_TAKEN", "This email address is already registered.");
                }
                JsonObject user = new JsonObject();
                user.addProperty("email", email);
                user.addProperty("password", password);
                // The form sends an address only once its terms box is ticked.
                user.addProperty("terms_accepted", true);
                user.addProperty("newsletter_subscribed", body.has("newsletter_subscription")
                        && body.get("newsletter_subscription").getAsBoolean());
                store.insert("users", user);
            }
            return success();
        });
        b.route("POST", "/v2/account/lostPassword", r -> {
            JsonObject user = store.byField("users", "email", text(fields(r), "email"));
            if (user == null) {
                return error(400, "LOST_PASSWORD_UNKNOWN_EMAIL", "No account uses this email address.");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("email", user.get("email").getAsString());
            mail.addProperty("reset_code", UUID.randomUUID().toString());
            store.insert("password_resets", mail);
            return success();
        });
        b.route("POST", "/v2/account/changePassword", r -> {
            JsonObject user = signedIn(store, r);
            if (user == null) {
                return unauthorized();
            }
            if (!user.get("password").getAsString().equals(r.param("old_password"))) {
                return error(400, "ERROR_PASSWORD_WRONG", "The old password is wrong.");
            }
            user.addProperty("password", r.param("password"));
            return success();
        });
        b.route("GET", "/v2/account/hasAcceptedTerms", r -> {
            JsonObject user = signedIn(store, r);
            if (user == null) {
                return unauthorized();
            }
            if (!String.valueOf(user.get("id").getAsLong()).equals(r.param("accountId"))) {
                return error(403, "FORBIDDEN", "This is not your account.");
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("status_code", 200);
            out.addProperty("termsAccepted", user.has("terms_accepted") && user.get("terms_accepted").getAsBoolean());
            out.addProperty("termsText", "Please accept the terms of use and the privacy notice.");
            out.add("links", new com.google.gson.JsonArray());
            return BackendStub.Response.ok(out);
        });
        b.route("POST", "/v2/account/acceptTerms", r -> {
            JsonObject user = signedIn(store, r);
            if (user == null) {
                return unauthorized();
            }
            if (!String.valueOf(user.get("id").getAsLong()).equals(r.param("accountId"))) {
                return error(403, "FORBIDDEN", "This is not your account.");
            }
            user.addProperty("terms_accepted", true);
            return success();
        });
        b.route("GET", "/v2/account/status", r -> {
            JsonObject user = byListId(store, r.param("account_list_id"));
            if (user == null) {
                return error(404, "ACCOUNT_NOT_FOUND", "No such account.");
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("status_code", 200);
            out.addProperty("status", status(store, user));
            return BackendStub.Response.ok(out);
        });
        b.route("GET", "/v2/account/statuses", r -> {
            com.google.gson.JsonArray statuses = new com.google.gson.JsonArray();
            for (String listId : String.valueOf(r.param("account_list_ids")).split(",")) {
                JsonObject user = byListId(store, listId);
                if (user != null) {
                    JsonObject one = new JsonObject();
                    one.addProperty("account_list_id", listId);
                    one.addProperty("status", status(store, user));
                    statuses.add(one);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("status_code", 200);
            out.add("statuses", statuses);
            return BackendStub.Response.ok(out);
        });
        b.route("GET", "/v2/account/params/{listId}", r -> {
            JsonObject user = signedIn(store, r);
            if (user == null) {
                return unauthorized();
            }
            if (!r.param("listId").equals("list-" + user.get("id").getAsLong())) {
                return error(403, "FORBIDDEN", "This is not your account.");
            }
            JsonObject params = new JsonObject();
            params.addProperty("marketing_push_subscribe", user.has("marketing_push_subscribe")
                    && user.get("marketing_push_subscribe").getAsBoolean());
            params.add("marketing_push_subscribe_from", user.get("marketing_push_subscribe_from"));
            JsonObject out = new JsonObject();
            out.add("params", params);
            out.addProperty("status_code", 200);
            return BackendStub.Response.ok(out);
        });
        b.route("PUT", "/v2/account/params/{listId}", r -> {
            JsonObject user = signedIn(store, r);
            if (user == null) {
                return unauthorized();
            }
            if (!r.param("listId").equals("list-" + user.get("id").getAsLong())) {
                return error(403, "FORBIDDEN", "This is not your account.");
            }
            JsonObject body = fields(r);
            if (!body.has("marketing_push_subscribe") || body.get("marketing_push_subscribe").isJsonNull()) {
                return error(400, "PARAMS_MISSING_FIELD", "marketing_push_subscribe is required.");
            }
            user.addProperty("marketing_push_subscribe", body.get("marketing_push_subscribe").getAsBoolean());
            user.addProperty("marketing_push_subscribe_from", text(body, "marketing_push_subscribe_from"));
            return success();
        });
        PhoneEndpoints.register(b);
    }

    /** The user whose account list id ("list-" and the user's id) is given, or null. */
    private static JsonObject byListId(Store store, String listId) {
        List<JsonObject> users = store.find("users", u -> ("list-" + u.get("id").getAsLong()).equals(listId));
        return users.isEmpty() ? null : users.get(0);
    }

    /** "online" while the user holds a sign-in session, else "offline". */
    private static String status(Store store, JsonObject user) {
        long id = user.get("id").getAsLong();
        return store.find("sessions", s -> s.get("account_id").getAsLong() == id).isEmpty() ? "offline" : "online";
    }

    /** The JSON body, or the form fields as an object. */
    private static JsonObject fields(Request r) {
        JsonElement json = r.params.isEmpty() ? r.json() : null;
        if (json != null && json.isJsonObject()) {
            return json.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        r.params.forEach(o::addProperty);
        return o;
    }

    /** The text of field [name] of [o], or null when [o] or the field is missing or null. */
    static String text(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** The user whose session token came in the account_token header, or null. */
    static JsonObject signedIn(Store store, Request r) {
        return byToken(store, r.headers.getFirst("account_token"));
    }

    /** The user who holds the session [token], or null. */
    static JsonObject byToken(Store store, String token) {
        if (token == null) {
            return null;
        }
        List<JsonObject> sessions = store.find("sessions", s -> s.get("token").getAsString().equals(token));
        if (sessions.isEmpty()) {
            return null;
        }
        long id = sessions.get(0).get("account_id").getAsLong();
        List<JsonObject> users = store.find("users", u -> u.get("id").getAsLong() == id);
        return users.isEmpty() ? null : users.get(0);
    }

    /** The account as the API shows it: the stored user less its password. */
    private static JsonObject account(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.addProperty("has_password", user.has("password"));
        // The account's kind: "normal" unless the user is stored as another (shop, restricted, ...).
        out.addProperty("account_type", user.has("account_type") ? user.get("account_type").getAsString() : "normal");
        out.remove("id");
        out.addProperty("account_id", user.get("id").getAsLong());
        out.addProperty("account_list_id", "list-" + user.get("id").getAsLong());
        out.addProperty("success", true);
        out.addProperty("status_code", 200);
        return out;
    }

    static BackendStub.Response success() {
        return BackendStub.Response.ok(Map.of("success", true, "status_code", 200));
    }

    static BackendStub.Response unauthorized() {
        return error(401, "UNAUTHORIZED", "Please sign in again.");
    }

    static BackendStub.Response error(int status, String code, String message) {
        return BackendStub.Response.json(status, Map.of("success", false, "status_code", status,
                "errors", List.of(Map.of("code", code, "message", message))));
    }
}
