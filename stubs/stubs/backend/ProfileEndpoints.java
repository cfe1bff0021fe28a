/*
 * Part of the backend stand-in (see BackendStub): the signed-in account's profile — its data
 * (account/update), newsletter subscription, legal type, phone numbers and addresses, the phone
 * check's text-message code, and the request to delete the account, which removes it with its
 * sessions. Everything is kept on the user in "users".
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/v2/account/update", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            for (String field : new String[] {"name", "phone", "bank_account_number", "pro_privacy_link", "pro_description"}) {
                if (r.params.containsKey(field)) {
                    user.addProperty(field, r.params.get(field));
                }
            }
            for (String flag : new String[] {"is_company", "phone_hidden"}) {
                if (r.params.containsKey(flag)) {
                    user.addProperty(flag, "1".equals(r.params.get(flag)) || "true".equals(r.params.get(flag)));
                }
            }
            return AccountEndpoints.success();
        });
        b.route("GET", "/v2/account/newsletter", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            return BackendStub.Response.ok(Map.of("is_subscribed", flag(user, "newsletter_subscribed")));
        });
        b.route("POST", "/v2/account/newsletter", r -> setNewsletter(store, r, true));
        b.route("DELETE", "/v2/account/newsletter", r -> setNewsletter(store, r, false));
        b.route("GET", "/v2/account/legalType", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonObject out = new JsonObject();
            out.addProperty("legal_type", user.has("legal_type") ? user.get("legal_type").getAsString() : "not_declared");
            out.add("tax_number", user.get("tax_number"));
            out.add("company_name", user.get("company_name"));
            return BackendStub.Response.ok(out);
        });
        b.route("POST", "/v2/account/legalType", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonElement json = r.json();
            JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            String type = AccountEndpoints.text(body, "legal_type");
            if (!"private".equals(type) && !"company".equals(type)) {
                return AccountEndpoints.error(400, "LEGAL_TYPE_INVALID", "Choose private person or company.");
            }
            if ("company".equals(type) && AccountEndpoints.text(body, "tax_number") == null) {
                return AccountEndpoints.error(400, "TAX_NUMBER_MISSING", "A company needs its tax number.");
            }
            user.addProperty("legal_type", type);
            user.addProperty("tax_number", AccountEndpoints.text(body, "tax_number"));
            user.addProperty("company_name", AccountEndpoints.text(body, "company_name"));
            return AccountEndpoints.success();
        });
        b.route("POST", "/v2/account/deletePhone", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            String number = r.param("phone_number");
            JsonArray phones = array(user, "valid_phones");
            if (!phones.remove(phoneEntry(number))) {
                return AccountEndpoints.error(400, "PHONE_NOT_FOUND", "This phone number is not on the account.");
            }
            if (number.equals(AccountEndpoints.text(user, "phone"))) {
                user.remove("phone");
            }
            return AccountEndpoints.success();
        });
        b.route("POST", "/v2/address/insert", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonObject address = r.json().getAsJsonObject().deepCopy();
            JsonArray addresses = array(user, "addresses");
            int id = 1;
            for (JsonElement a : addresses) {
                id = Math.max(id, a.getAsJsonObject().get("address_id").getAsInt() + 1);
            }
            address.addProperty("address_id", id);
            addresses.add(address);
            return AccountEndpoints.success();
        });
        b.route("POST", "/v2/address/update", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonObject address = r.json().getAsJsonObject();
            JsonArray addresses = array(user, "addresses");
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getAsJsonObject().get("address_id").equals(address.get("address_id"))) {
                    addresses.set(i, address.deepCopy());
                    return AccountEndpoints.success();
                }
            }
            return AccountEndpoints.error(404, "ADDRESS_NOT_FOUND", "No such address.");
        });
        b.route("POST", "/v2/address/delete", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonArray addresses = array(user, "addresses");
            for (int i = 0; i < addresses.size(); i++) {
                if (String.valueOf(addresses.get(i).getAsJsonObject().get("address_id").getAsInt()).equals(r.param("address_id"))) {
                    addresses.remove(i);
                    return AccountEndpoints.success();
                }
            }
            return AccountEndpoints.error(404, "ADDRESS_NOT_FOUND", "No such address.");
        });
        b.route("POST", "/v2/phone/requestSmsCode", r -> {
            JsonObject body = r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
            String phone = AccountEndpoints.text(body, "phone");
            if (phone == null || !phone.matches("\\+?[0-9 ]{6,}")) {
                return AccountEndpoints.error(400, "PHONE_INVALID", "This is not a valid phone number.");
            }
            String code = PhoneEndpoints.sendCode(store, phone);
            String email = AccountEndpoints.text(body, "email");
            JsonObject user = email == null ? null : store.byField("users", "email", email);
            if (user != null) {
                // The account (by the address the app sends) whose number the code checks once it
                // comes back by text message.
                store.byField("phone_codes", "phone", phone).add("account_id", user.get("id"));
            }
            return BackendStub.Response.ok(Map.of("smscode", code));
        });
        b.route("GET", "/v2/phone/hasValidatedPhone", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            return array(user, "valid_phones").isEmpty()
                    ? AccountEndpoints.error(400, "PHONE_NOT_VALIDATED", "The account has no validated phone number.")
                    : AccountEndpoints.success();
        });
        b.route("POST", "/v2/gdpr/create", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            long id = user.get("id").getAsLong();
            store.remove("sessions", s -> s.get("account_id").getAsLong() == id);
            store.remove("users", u -> u.get("id").getAsLong() == id);
            return BackendStub.Response.ok(Map.of("problems", Map.of("total", 0)));
        });
    }

    /** Adds a validated [phone] to the signed-in user's numbers (the phone check's last step). */
    static void addValidPhone(JsonObject user, String phone) {
        JsonArray phones = array(user, "valid_phones");
        if (!phones.contains(phoneEntry(phone))) {
            phones.add(phoneEntry(phone));
        }
    }

    private static BackendStub.Response setNewsletter(Store store, Request r, boolean subscribed) {
        JsonObject user = AccountEndpoints.signedIn(store, r);
        if (user == null) {
            return AccountEndpoints.unauthorized();
        }
        user.addProperty("newsletter_subscribed", subscribed);
        return AccountEndpoints.success();
    }

    private static boolean flag(JsonObject user, String name) {
        return user.has(name) && user.get(name).getAsBoolean();
    }

    /** The user's array field [name], made empty when missing. */
    private static JsonArray array(JsonObject user, String name) {
        if (!user.has(name) || !user.get(name).isJsonArray()) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    private static JsonObject phoneEntry(String number) {
        JsonObject phone = new JsonObject();
        phone.addProperty("number", number);
        return phone;
    }
}
