/*
 * Part of the backend stand-in (see BackendStub): the account endpoints of the app's REST API —
 * login, logout, the signed-in account, registration, lost and changed password. Users live in the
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
            if (user == null || !user.get("password").getAsString().equals(text(body, "password"))) {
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
        PhoneEndpoints.register(b);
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

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** The user whose session token came in the account_token header, or null. */
    static JsonObject signedIn(Store store, Request r) {
        String token = r.headers.getFirst("account_token");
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
        out.remove("id");
        out.addProperty("account_id", user.get("id").getAsLong());
        out.addProperty("account_list_id", "list-" + user.get("id").getAsLong());
        out.addProperty("success", true);
        out.addProperty("status_code", 200);
        return out;
    }

    private static BackendStub.Response success() {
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
