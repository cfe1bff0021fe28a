/*
 * Part of the backend stand-in (see BackendStub): the phone check. requestCode makes a six-digit code
 * for the number and keeps it in "phone_codes" (the text message the real service would send);
 * validateCode compares it and marks the number validated (on the signed-in account too).
 * sms/inbound is the service's text-message inbox: a message that holds a code made for an
 * account's number (requestSmsCode) marks that number validated on the account and tells the account's
 * online clients (ChatSocketServer's phone_validation).
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

final class PhoneEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private PhoneEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/v2/phone/requestCode", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("\\+?[0-9 ]{6,}")) {
                return AccountEndpoints.error(400, "PHONE_INVALID", "This is not a valid phone number.");
            }
            sendCode(store, phone);
            return BackendStub.Response.ok(Map.of("success", true, "message", "The code was sent to " + phone + "."));
        });
        b.route("POST", "/v2/phone/validateCode", r -> {
            String phone = r.param("phone");
            JsonObject sent = store.byField("phone_codes", "phone", String.valueOf(phone));
            if (sent == null || !sent.get("code").getAsString().equals(r.param("validation_code"))) {
                return AccountEndpoints.error(400, "PHONE_CODE_WRONG", "The code is wrong.");
            }
            sent.addProperty("validated", true);
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user != null) {
                ProfileEndpoints.addValidPhone(user, phone);
            }
            return BackendStub.Response.ok(Map.of("success", true, "message", "The phone number is validated."));
        });
        b.route("POST", "/sms/inbound", r -> {
            String text = AccountEndpoints.text(r.json().getAsJsonObject(), "body");
            JsonObject sent = text == null ? null : store.byField("phone_codes", "code", text.trim());
            if (sent == null || !sent.has("account_id")) {
                return AccountEndpoints.error(400, "PHONE_CODE_WRONG", "The code is wrong.");
            }
            JsonObject user = store.byField("users", "id", sent.get("account_id").getAsString());
            if (user != null) {
                sent.addProperty("validated", true);
                ProfileEndpoints.addValidPhone(user, sent.get("phone").getAsString());
                ChatSocketServer.running().phoneValidation(user.get("id").getAsLong(), sent.get("phone").getAsString());
            }
            return AccountEndpoints.success();
        });
    }

    /** Makes a new six-digit code for [phone], in place of any earlier one, and keeps it (the text message). */
    static String sendCode(Store store, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        store.remove("phone_codes", c -> c.get("phone").getAsString().equals(phone));
        JsonObject sent = new JsonObject();
        sent.addProperty("phone", phone);
        sent.addProperty("code", code);
        store.insert("phone_codes", sent);
        return code;
    }
}
