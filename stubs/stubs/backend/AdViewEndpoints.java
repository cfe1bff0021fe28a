/*
 * Part of the backend stand-in (see BackendStub): the ad page of the older template API
 * (api.ApiTemplate's view.json, under apitemplates/): the stored ad whose list id the app sends as
 * ad_id (the ad page, the discussion and the deep links all send the list id; the ad page and the discussion's ad
 * page send back the ad_id an answer gave, which is looked up too), in the flat shape of
 * ViewApiResponseModel, with its seller (adSellers, users) and contact options (as the current API's ad) and the
 * ad's optional body, city and parameters, and whether it offers search by image (it has pictures). An ad_id the store doesn't hold is answered 404 with the template
 * API's error fields (status, error, error_label). Also the ads recommended beside an ad (the v2
 * API's ads/recommendations): for the type "shopself" the seller's other ads, for any other type the
 * other ads of the same top category, a page at a time. And a message to an ad's seller from the
 * email form (the v2 API's discussions/email): kept in adReplies for that ad; an unknown ad is
 * answered 404, an empty message 400.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class AdViewEndpoints {
    private AdViewEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/apitemplates/view.json", r -> {
            String id = r.param("ad_id");
            JsonObject ad = id == null ? null : b.store.byField("ads", "list_id", id);
            if (ad == null && id != null) {
                // The ad page and the discussion send back the ad_id an answer gave them.
                ad = b.store.byField("ads", "ad_id", id);
            }
            if (ad == null) {
                return BackendStub.Response.json(404, Map.of("status", "ERROR",
                        "error", List.of("ERROR_AD_NOT_FOUND"), "error_label", List.of("No ad with id " + id)));
            }
            return BackendStub.Response.ok(view(b, ad));
        });
        b.route("GET", "/v2/ads/recommendations", r -> {
            JsonObject ad = b.store.byField("ads", "list_id", String.valueOf(r.param("list_id")));
            if (ad == null) {
                return BackendStub.Response.json(404, Map.of("success", false, "error", "no such ad"));
            }
            String listId = ad.get("list_id").getAsString();
            List<JsonObject> found;
            if ("shopself".equals(r.param("type"))) {
                String seller = sellerOf(b, listId);
                found = b.store.find("ads", a -> !a.get("list_id").getAsString().equals(listId)
                        && seller != null && seller.equals(sellerOf(b, a.get("list_id").getAsString())));
            } else {
                String top = topCategory(b, ad.getAsJsonObject("category").get("id").getAsString());
                found = b.store.find("ads", a -> !a.get("list_id").getAsString().equals(listId)
                        && top.equals(topCategory(b, a.getAsJsonObject("category").get("id").getAsString())));
            }
            int limit = Math.max(1, Integer.parseInt(r.param("limit") == null ? "5" : r.param("limit")));
            int page = Math.max(1, Integer.parseInt(r.param("page") == null ? "1" : r.param("page")));
            JsonArray ads = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
                JsonObject copy = found.get(i).deepCopy();
                for (JsonElement image : copy.has("images") ? copy.getAsJsonArray("images") : new JsonArray()) {
                    String url = image.getAsJsonObject().get("url").getAsString();
                    image.getAsJsonObject().addProperty("url", url.startsWith("http") ? url : b.baseUrl() + url);
                }
                ads.add(copy);
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("search_total", found.size());
            out.add("ads", ads);
            return BackendStub.Response.ok(out);
        });
        b.route("POST", "/v2/discussions/email", r -> {
            JsonObject message = r.json().getAsJsonObject();
            String listId = message.has("list_id") ? message.get("list_id").getAsString() : null;
            if (listId == null || b.store.byField("ads", "list_id", listId) == null) {
                return BackendStub.Response.json(404, Map.of("success", false, "status_code", 404, "error_message", "no such ad"));
            }
            if (!message.has("body") || message.get("body").getAsString().isBlank()) {
                return BackendStub.Response.json(400, Map.of("success", false, "status_code", 400, "error_message", "empty message"));
            }
            b.store.insert("adReplies", message.deepCopy());
            return BackendStub.Response.ok(Map.of("success", true, "status_code", 200));
        });
    }

    private static String sellerOf(BackendStub b, String listId) {
        JsonObject seller = b.store.byField("adSellers", "list_id", listId);
        return seller == null ? null : seller.get("account_id").getAsString();
    }

    /** The root of the category in the seed's category tree (the category itself when it stands alone). */
    private static String topCategory(BackendStub b, String id) {
        String current = id;
        JsonObject node = b.store.byField("categories", "id", current);
        while (node != null && node.has("parent") && !"0".equals(node.get("parent").getAsString())) {
            current = node.get("parent").getAsString();
            node = b.store.byField("categories", "id", current);
        }
        return current;
    }

    private static JsonObject view(BackendStub b, JsonObject ad) {
        JsonObject view = new JsonObject();
        view.add("ad_id", ad.get("ad_id"));
        view.add("list_id", ad.get("list_id"));
        view.add("subject", ad.get("subject"));
        view.add("category_code", ad.getAsJsonObject("category").get("id"));
        view.add("category", ad.getAsJsonObject("category").get("name"));
        view.add("price", ad.getAsJsonObject("price").get("value"));
        view.add("region", ad.getAsJsonObject("region").get("value"));
        view.add("region_name", ad.getAsJsonObject("region").get("label"));
        view.addProperty("company_ad", ad.has("company_ad") && ad.get("company_ad").getAsBoolean());
        for (String optional : new String[] {"body", "city", "parameters", "shop_list_id"}) {
            if (ad.has(optional)) {
                view.add(optional, ad.get(optional));
            }
        }
        JsonArray images = new JsonArray();
        if (ad.has("images")) {
            for (JsonElement image : ad.getAsJsonArray("images")) {
                // The template API gives each picture as its address (MediaDataDeserializer reads a string).
                String url = image.getAsJsonObject().get("url").getAsString();
                images.add(url.startsWith("http") ? url : b.baseUrl() + url);
            }
        }
        view.add("images", images);
        // Search by image takes the ad's first picture: an ad with pictures offers it.
        view.addProperty("image_similarity", !images.isEmpty());
        JsonObject seller = b.store.byField("adSellers", "list_id", ad.get("list_id").getAsString());
        JsonObject user = seller == null ? null : b.store.byField("users", "id", seller.get("account_id").getAsString());
        if (user != null) {
            view.add("account_id", user.get("id"));
            // The seller's list id, as the account endpoints give it: the older ad page's link to the seller's ads.
            view.addProperty("account_list_id", "list-" + user.get("id").getAsLong());
            view.add("name", user.get("name"));
            view.addProperty("can_email", true);
            view.add("param_groups", ListingEndpoints.paramGroups(user));
        }
        return view;
    }
}
