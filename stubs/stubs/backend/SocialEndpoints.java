/*
 * Part of the backend stand-in (see BackendStub): the social sign-in of the account API (under v2/).
 * The provider's token names its user: the sign-in stand-ins (stubs.signin.StandInGoogleSignIn and
 * StandInFacebookSignIn) give an id token shaped as Google's, a JWT whose payload holds the user's "sub" and "email"; its
 * signature is not checked. A user connected to a provider keeps the provider's subject under
 * "social_" and the site ("social_google", "social_facebook"). socialLogin signs a connected user in, else tells that the
 * address has an account or that there is none; socialRegistration creates the account (or, with the
 * account's password, connects an existing one) and signs it in.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SocialEndpoints {
    private SocialEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/v2/account/socialLogin", r -> {
            JsonObject body = r.json().getAsJsonObject();
            String site = AccountEndpoints.text(body, "social_site");
            JsonObject identity = identity(AccountEndpoints.text(body, "social_access_token"));
            if (identity == null || site == null) {
                return AccountEndpoints.error(400, "LOGIN_SOCIAL_TOKEN_INVALID", "The sign-in could not be checked.");
            }
            String subject = identity.get("sub").getAsString();
            List<JsonObject> connected = store.find("users", u -> u.has("social_" + site)
                    && u.get("social_" + site).getAsString().equals(subject));
            if (!connected.isEmpty()) {
                return signIn(store, connected.get(0));
            }
            String email = AccountEndpoints.text(identity, "email");
            if (email != null && store.byField("users", "email", email) != null) {
                return AccountEndpoints.error(400, "LOGIN_ACCOUNT_EXISTS_WITH_THIS_EMAIL", "An account already uses this email address.");
            }
            return AccountEndpoints.error(400, "LOGIN_ACCOUNT_NOT_FOUND", "No account is connected to this sign-in.");
        });
        b.route("POST", "/v2/account/socialRegistration", r -> {
            JsonObject body = r.json().getAsJsonObject();
            String site = AccountEndpoints.text(body, "social_site");
            JsonObject identity = identity(AccountEndpoints.text(body, "social_access_token"));
            if (identity == null || site == null) {
                return AccountEndpoints.error(400, "LOGIN_SOCIAL_TOKEN_INVALID", "The sign-in could not be checked.");
            }
            String email = AccountEndpoints.text(identity, "email");
            if (email == null) {
                return AccountEndpoints.error(400, "EMPTY_SOCIAL_ACCOUNT_EMAIL", "The sign-in shares no email address.");
            }
            synchronized (store) {
                JsonObject user = store.byField("users", "email", email);
                if (user != null) {
                    if (user.has("social_" + site)) {
                        return AccountEndpoints.error(400, "ACCOUNT_ALREADY_CONNECTED", "This account is already connected.");
                    }
                    if (!user.has("password") || !user.get("password").getAsString().equals(AccountEndpoints.text(body, "password"))) {
                        return AccountEndpoints.error(400, "ERROR_PASSWORD_WRONG", "The password is wrong.");
                    }
                } else {
                    user = new JsonObject();
                    user.addProperty("email", email);
                    user.addProperty("terms_accepted", true);
                    user.addProperty("newsletter_subscribed", body.has("newsletter_subscribe") && body.get("newsletter_subscribe").getAsBoolean());
                    store.insert("users", user);
                }
                user.addProperty("social_" + site, identity.get("sub").getAsString());
                return signIn(store, user);
            }
        });
    }

    /** The payload of a JWT-shaped token that names a subject, or null. */
    private static JsonObject identity(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return payload.has("sub") ? payload : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static BackendStub.Response signIn(Store store, JsonObject user) {
        String token = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("account_id", user.get("id").getAsLong());
        store.insert("sessions", session);
        return BackendStub.Response.ok(Map.of("account_token", token));
    }
}
