/*
 * Part of the backend stand-in (see BackendStub): the home page, browsing and search part.
 * categories answers the top-level categories for the home page; getTiles answers the tiles stored for the asked platform, in their stored order (image paths as URLs); getAdBasedSuggestions
 * the ads alike to an ad (same category, else same parent category); search by image is in
 * ImageSimilarityEndpoints; config/areas the regions and cities of the area filter; highlights the home page's
 * highlighted shops of a type.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;

import java.util.List;
import java.util.Map;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(BackendStub b) {
        ImageSimilarityEndpoints.register(b);
        // The area list (ApiV2 config/areas) that the search's area filter keeps in its database:
        // the stored regions with their cities and zip codes. No etag is sent, so every refresh
        // answers the whole list.
        b.route("GET", "/v2/config/areas", r -> {
            JsonObject answer = new JsonObject();
            answer.add("areas", Store.array(b.store.collection("areas")));
            return BackendStub.Response.ok(answer);
        });
        // The home page's categories (ApiHomeCategories): the top-level categories of the tree, with
        // their icons as URLs of this server.
        b.route("GET", "/categories", r -> {
            JsonArray categories = new JsonArray();
            for (JsonObject c : b.store.find("categories", c -> c.get("parent").getAsInt() == 0)) {
                JsonObject category = new JsonObject();
                category.add("id", c.get("id"));
                category.add("label", c.get("name"));
                category.addProperty("iconURL", c.has("icon") ? b.baseUrl() + c.get("icon").getAsString() : "");
                categories.add(category);
            }
            JsonObject answer = new JsonObject();
            answer.add("categories", categories);
            return BackendStub.Response.ok(answer);
        });
        b.route("GET", "/getTiles", r -> {
            String platform = r.param("platform");
            if (platform == null) {
                return BackendStub.Response.json(400, Map.of("success", false, "message", "platform is missing"));
            }
            List<JsonObject> tiles = b.store.find("tiles", t -> platform.equals(t.get("platform").getAsString()));
            JsonArray screens = new JsonArray();
            for (JsonObject t : tiles) {
                // A stored image path is answered as a URL of this server, as the app loads it.
                JsonObject tile = t.deepCopy();
                if (tile.has("image_url") && !tile.get("image_url").getAsString().startsWith("http")) {
                    tile.addProperty("image_url", b.baseUrl() + tile.get("image_url").getAsString());
                }
                screens.add(tile);
            }
            JsonObject answer = new JsonObject();
            answer.add("screens", screens);
            return BackendStub.Response.ok(answer);
        });
        // The home page's highlighted shops (ApiShop.getHighlights): the stored shops of the type, paid
        // positions first and then by their ad count, at most `limit`. A shop's ad count is its stored
        // ad_count, or, when it names an account_id, the count of the ads that account sells.
        b.route("GET", "/highlights", r -> {
            String type = r.param("type");
            int limit = Math.max(1, FavouriteEndpoints.number(r.param("limit"), 3));
            List<JsonObject> shops = new java.util.ArrayList<>();
            for (JsonObject s : b.store.find("shops", s -> s.get("type").getAsString().equals(type))) {
                JsonObject shop = s.deepCopy();
                if (s.has("account_id")) {
                    String account = s.get("account_id").getAsString();
                    shop.addProperty("ad_count", b.store.find("adSellers", a -> account.equals(a.get("account_id").getAsString())
                            && b.store.byField("ads", "list_id", a.get("list_id").getAsString()) != null).size());
                }
                shops.add(shop);
            }
            shops.sort(Comparator.comparing((JsonObject s) -> !(s.has("paid_position") && s.get("paid_position").getAsBoolean()))
                    .thenComparing(Comparator.comparingInt((JsonObject s) -> s.get("ad_count").getAsInt()).reversed()));
            JsonObject answer = new JsonObject();
            answer.add("shops", Store.array(shops.subList(0, Math.min(limit, shops.size()))));
            return BackendStub.Response.ok(answer);
        });
        // The ad page's suggestions (ApiUnique.getAdBasedSuggestions): the other ads of the ad's
        // category, or else of its parent category, newest first, at most ten.
        // Also under suggested/, where the app's graph puts the suggestion API (ApiSuggestedAd, the G3 ad page asks there).
        for (String prefix : new String[]{"", "/suggested"}) b.route("GET", prefix + "/getAdBasedSuggestions/{list_id}", r -> {
            JsonObject ad = b.store.byField("ads", "list_id", r.pathParams.get("list_id"));
            if (ad == null) {
                return BackendStub.Response.json(404, Map.of("success", false, "message", "ad not found"));
            }
            String category = ad.getAsJsonObject("category").get("id").getAsString();
            JsonObject node = b.store.byField("categories", "id", category);
            String parent = node != null && node.has("parent") ? node.get("parent").getAsString() : null;
            List<JsonObject> alike = b.store.find("ads", a -> a != ad && category.equals(categoryOf(a)));
            if (alike.isEmpty() && parent != null) {
                alike = b.store.find("ads", a -> {
                    JsonObject c = b.store.byField("categories", "id", categoryOf(a));
                    return a != ad && c != null && c.has("parent") && parent.equals(c.get("parent").getAsString());
                });
            }
            alike.sort(Comparator.comparingLong((JsonObject a) -> a.get("list_id").getAsLong()).reversed());
            JsonArray ads = new JsonArray();
            for (JsonObject a : alike.subList(0, Math.min(10, alike.size()))) {
                JsonObject suggestion = new JsonObject();
                suggestion.add("list_id", a.get("list_id"));
                suggestion.add("title", a.get("subject"));
                // The price's value as text: the G3 page formats it itself.
                suggestion.addProperty("price", a.getAsJsonObject("price").get("value").getAsString());
                if (a.has("images") && a.getAsJsonArray("images").size() > 0) {
                    suggestion.addProperty("image_url", b.baseUrl() + a.getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString());
                }
                ads.add(suggestion);
            }
            JsonObject source = new JsonObject();
            source.addProperty("name", "category");
            source.addProperty("transactionId", "suggest-" + r.pathParams.get("list_id"));
            JsonObject answer = new JsonObject();
            answer.add("ads", ads);
            answer.addProperty("title", "Similar ads");
            answer.add("source", source);
            return BackendStub.Response.ok(answer);
        });
    }

    private static String categoryOf(JsonObject ad) {
        return ad.getAsJsonObject("category").get("id").getAsString();
    }
}
