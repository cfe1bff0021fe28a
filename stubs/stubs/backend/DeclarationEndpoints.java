/* Part of the backend stand-in (see BackendStub): the DAC7 tax declaration API (ApiDac7, under dac7/).
 * A seller's declaration is kept by email in "declarations": a new one is refused while a required field
 * is missing or the Hungarian tax number does not hold (ten digits, starting with 8, its last digit the
 * check digit of the other nine), each refusal naming its form field as the app's FormField does; it can
 * be read back and changed (the changed declaration is checked again). */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DeclarationEndpoints {
    private DeclarationEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("POST", "/dac7/users", r -> {
            JsonObject declaration = r.json().getAsJsonObject();
            String email = text(declaration, "email");
            if (email == null) {
                return errors(List.of(error(null, "Required: email")));
            }
            if (b.store.byField("declarations", "email", email) != null) {
                return errors(List.of(error(null, "A declaration was already made with this email address.")));
            }
            List<Map<String, String>> refused = check(declaration);
            if (!refused.isEmpty()) {
                return errors(refused);
            }
            b.store.insert("declarations", declaration);
            return BackendStub.Response.ok(declaration);
        });
        b.route("GET", "/dac7/users/{email}", r -> {
            JsonObject declaration = b.store.byField("declarations", "email", r.param("email"));
            return declaration == null
                    ? BackendStub.Response.json(404, Map.of("message", "No declaration."))
                    : BackendStub.Response.ok(declaration);
        });
        b.route("PATCH", "/dac7/users/{email}", r -> {
            JsonObject stored = b.store.byField("declarations", "email", r.param("email"));
            if (stored == null) {
                return BackendStub.Response.json(404, Map.of("message", "No declaration."));
            }
            JsonObject changed = stored.deepCopy();
            for (Map.Entry<String, JsonElement> field : r.json().getAsJsonObject().entrySet()) {
                changed.add(field.getKey(), field.getValue());
            }
            changed.addProperty("email", r.param("email"));
            List<Map<String, String>> refused = check(changed);
            if (!refused.isEmpty()) {
                return errors(refused);
            }
            for (Map.Entry<String, JsonElement> field : changed.entrySet()) {
                stored.add(field.getKey(), field.getValue());
            }
            return BackendStub.Response.ok(stored);
        });
    }

    /** The refusals of a declaration: missing fields, then a tax number that does not hold. */
    private static List<Map<String, String>> check(JsonObject declaration) {
        List<Map<String, String>> refused = new ArrayList<>();
        String[][] required = {{"first_name", "first_name"}, {"last_name", "last_name"}, {"zipcode", "zip_code"},
                {"city", "city"}, {"address", "address"}, {"birth_date", "birth_date"}};
        for (String[] field : required) {
            if (text(declaration, field[0]) == null) {
                refused.add(error(field[1], "Required field."));
            }
        }
        String taxNumber = text(declaration, "taxnum");
        if (taxNumber == null) {
            if (text(declaration, "birth_place") == null) {
                refused.add(error("birth_place", "The place of birth is required without a tax number."));
            }
        } else if ("HU".equals(text(declaration, "taxnum_eu_state")) && !hungarianTaxNumber(taxNumber)) {
            refused.add(error("tax_number", "Invalid tax number."));
        }
        return refused;
    }

    /** Ten digits, the first 8, the last the sum of the first nine weighted by their place, modulo 11. */
    private static boolean hungarianTaxNumber(String number) {
        if (!number.matches("8\\d{9}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (number.charAt(i) - '0') * (i + 1);
        }
        return sum % 11 == number.charAt(9) - '0';
    }

    private static Map<String, String> error(String field, String message) {
        return field == null ? Map.of("message", message) : Map.of("field", field, "message", message);
    }

    private static BackendStub.Response errors(List<Map<String, String>> errors) {
        return BackendStub.Response.json(422, Map.of("errors", errors));
    }

    private static String text(JsonObject o, String field) {
        JsonElement value = o.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isBlank() ? null : value.getAsString();
    }
}
