/* Part of the backend stand-in (see BackendStub): the older insert form (ApiV1 under "v1/private/",
 * insert_ad.json). A signed-in account (its session token in the account_token field) inserts an ad
 * into "ads", or edits one of its own ("action" free_edit with its list_id); missing or wrong fields
 * come back as the form's errors map, one message per field. */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class InsertAdEndpoints {
    private InsertAdEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("POST", "/v1/private/insert_ad.json", r -> {
            JsonObject user = AccountEndpoints.byToken(b.store, r.param("account_token"));
            if (user == null) {
                return answer("error", Map.of("account_token", "Please sign in again."), null);
            }
            boolean edit = "free_edit".equals(r.param("action"));
            Map<String, String> errors = new LinkedHashMap<>();
            require(r, errors, "subject", "Add a title.");
            require(r, errors, "body", "Add a description.");
            require(r, errors, "category", "Choose a category.");
            require(r, errors, "region", "Choose a region.");
            String price = r.param("price");
            if (price != null && !price.matches("\\d+")) {
                errors.put("price", "The price must be a whole number of forints.");
            }
            JsonObject ad = null;
            if (edit) {
                ad = b.store.byField("ads", "list_id", r.param("list_id"));
                if (ad == null || !ad.has("account_id") || ad.get("account_id").getAsLong() != user.get("id").getAsLong()) {
                    errors.put("list_id", "No such ad of yours.");
                }
            }
            if (!errors.isEmpty()) {
                return answer("success", errors, null);
            }
            synchronized (b.store) {
                if (ad == null) {
                    long id = b.store.collection("ads").stream().mapToLong(a -> a.get("list_id").getAsLong()).max().orElse(100) + 1;
                    ad = new JsonObject();
                    ad.addProperty("ad_id", id);
                    ad.addProperty("list_id", id);
                    ad.addProperty("account_id", user.get("id").getAsLong());
                    b.store.insert("ads", ad);
                }
                ad.addProperty("subject", r.param("subject"));
                ad.addProperty("body", r.param("body"));
                JsonObject category = new JsonObject();
                category.addProperty("id", Long.parseLong(r.param("category")));
                ad.add("category", category);
                JsonObject region = new JsonObject();
                region.addProperty("value", r.param("region"));
                ad.add("region", region);
                if (price != null) {
                    JsonObject value = new JsonObject();
                    value.addProperty("value", Long.parseLong(price));
                    ad.add("price", value);
                }
            }
            return answer("success", null, ad);
        });
    }

    private static void require(Request r, Map<String, String> errors, String field, String message) {
        String value = r.param(field);
        if (value == null || value.isBlank()) {
            errors.put(field, message);
        }
    }

    private static BackendStub.Response answer(String status, Map<String, String> errors, JsonObject ad) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        if (errors != null) {
            data.add("errors", BackendStub.GSON.toJsonTree(errors));
        }
        if (ad != null) {
            data.addProperty("ad_id", ad.get("ad_id").getAsString());
            data.addProperty("msg", "Your ad is saved and will appear after review.");
            data.addProperty("pay_type", "free");
        }
        JsonObject out = new JsonObject();
        out.addProperty("_status", status);
        out.add("_data", data);
        return BackendStub.Response.ok(out);
    }
}
