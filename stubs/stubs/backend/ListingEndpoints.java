/*
 * Part of the backend stand-in (see BackendStub): the older list API that browsing and search call
 * (api.ApiTemplate's list.json, under apitemplates/). It filters the stored ads by category (the ad's
 * category or one of its parents in the seed's categories), text, price range, region and company
 * or private seller, newest first (or by price as sp asks), and answers one page at a time. Each answer carries a pivot (first:
 * the newest list id of the first page, second: its total); a later page sent with that pivot as
 * p="first,second" only counts the ads that stood then, so ads added while paging do not shift the pages.
 * Also the current API's listing (sorted by price when sp asks for it) and single ad (ApiClassified, under classified/),
 * and ads by their ids (ApiV2 items/index).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.function.Predicate;

final class ListingEndpoints {
    private ListingEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/apitemplates/list.json", r -> {
            int limit = FavouriteEndpoints.number(r.param("lim"), 20);
            int page = Math.max(1, FavouriteEndpoints.number(r.param("o"), 1));
            // The app sends the pivot as a one-element list, which the query shows as "[first,second]".
            String pivot = r.param("p") != null ? r.param("p").replaceAll("[\\[\\]]", "") : null;
            long newest = pivot != null && !pivot.isEmpty() ? Long.parseLong(pivot.split(",")[0]) : Long.MAX_VALUE;
            Predicate<JsonObject> matches = matcher(b, r);
            List<JsonObject> found = b.store.find("ads", a -> matches.test(a) && a.get("list_id").getAsLong() <= newest);
            found.sort(Comparator.comparingLong((JsonObject a) -> a.get("list_id").getAsLong()).reversed());
            String newestId = found.isEmpty() ? "0" : found.get(0).get("list_id").getAsString();
            // The older list's sort order (sp, SearchParametersContainer's sorting type): 1 cheapest first,
            // 2 dearest first; else newest first.
            Comparator<JsonObject> byPrice = Comparator.comparingLong(a -> a.getAsJsonObject("price").get("value").getAsLong());
            if ("1".equals(r.param("sp"))) {
                found.sort(byPrice);
            } else if ("2".equals(r.param("sp"))) {
                found.sort(byPrice.reversed());
            }

            JsonArray ads = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
                ads.add(listEntry(b, found.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", found.size());
            answer.addProperty("search_total", found.size());
            answer.addProperty("numperpage", limit);
            // The pivot as the older API sends it and the app's PairDeserializer reads it: "first,second".
            answer.addProperty("pivot", pivot != null ? pivot : newestId + "," + found.size());
            answer.add("ads", ads);
            answer.add("gallery_ads", new JsonArray());
            return BackendStub.Response.ok(answer);
        });
        // The current listing API (ApiClassified.getAds, under classified/): the same filters, newest
        // first, a page of `limit` ads in the current screens' ad model; the pivot the answer carries
        // asks for the next page (its offset) and is absent on the last one ("0,0,0" asks for the first).
        b.route("GET", "/classified/classified", r -> {
            int limit = Math.max(1, FavouriteEndpoints.number(r.param("limit"), 20));
            String pivot = r.param("p");
            int offset = pivot == null || pivot.contains(",") ? 0 : Math.max(0, FavouriteEndpoints.number(pivot, 0));
            List<JsonObject> found = b.store.find("ads", matcher(b, r));
            found.sort(Comparator.comparingLong((JsonObject a) -> a.get("list_id").getAsLong()).reversed());
            // The sort order (sp, the app's SortOrder): 1 cheapest first, 2 dearest first; else newest first.
            Comparator<JsonObject> byPrice = Comparator.comparingLong(a -> a.getAsJsonObject("price").get("value").getAsLong());
            if ("1".equals(r.param("sp"))) {
                found.sort(byPrice);
            } else if ("2".equals(r.param("sp"))) {
                found.sort(byPrice.reversed());
            }
            JsonArray ads = new JsonArray();
            for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
                ads.add(currentAd(b, found.get(i)));
            }
            JsonObject pager = new JsonObject();
            pager.addProperty("current_page", offset / limit + 1);
            pager.addProperty("page_count", Math.max(1, (found.size() + limit - 1) / limit));
            JsonObject answer = new JsonObject();
            answer.add("pager", pager);
            answer.add("ads", ads);
            if (offset + limit < found.size()) {
                answer.addProperty("pivot", String.valueOf(offset + limit));
            }
            answer.addProperty("search_total", found.size());
            return BackendStub.Response.ok(answer);
        });
        // Ads by their list ids (ApiV2 items/index, the home page's last viewed ads): the stored ads of
        // the comma-separated list_id, in the current screens' ad model; ids the store lacks are left out.
        b.route("GET", "/v2/items/index", r -> {
            List<String> ids = r.param("list_id") == null ? List.of() : List.of(r.param("list_id").split(","));
            JsonArray ads = new JsonArray();
            for (JsonObject ad : b.store.find("ads", a -> ids.contains(a.get("list_id").getAsString()))) {
                ads.add(currentAd(b, ad));
            }
            JsonObject pager = new JsonObject();
            pager.addProperty("current_page", 1);
            pager.addProperty("page_count", 1);
            JsonObject answer = new JsonObject();
            answer.add("pager", pager);
            answer.add("ads", ads);
            answer.addProperty("search_total", ads.size());
            return BackendStub.Response.ok(answer);
        });
        // One ad of the current API (ApiClassified.getAd, the ad page) in the same model, with the chat and e-mail
        // contact options when its seller has an account; an id the store doesn't hold is answered 404.
        b.route("GET", "/classified/classified/{listId}", r -> {
            JsonObject ad = b.store.byField("ads", "list_id", r.pathParams.get("listId"));
            if (ad == null) {
                return BackendStub.Response.json(404, Map.of("success", false, "error", "no such ad"));
            }
            MyAdsEndpoints.countView(ad);
            JsonObject one = currentAd(b, ad);
            // The ad page also reads the seller (adSellers, users) and the category's path from its root.
            JsonObject seller = b.store.byField("adSellers", "list_id", ad.get("list_id").getAsString());
            JsonObject user = seller == null ? null : b.store.byField("users", "id", seller.get("account_id").getAsString());
            if (user != null) {
                one.add("account_id", user.get("id"));
                one.add("account_list_id", user.get("id"));
                one.add("name", user.get("name"));
                one.add("param_groups", paramGroups(user));
            }
            JsonArray tree = new JsonArray();
            JsonObject node = b.store.byField("categories", "id", ad.getAsJsonObject("category").get("id").getAsString());
            while (node != null) {
                JsonObject category = new JsonObject();
                category.add("id", node.get("id"));
                category.add("name", node.get("name"));
                tree.add(category);
                String parent = node.has("parent") ? node.get("parent").getAsString() : "0";
                node = "0".equals(parent) ? null : b.store.byField("categories", "id", parent);
            }
            JsonArray rootFirst = new JsonArray();
            for (int i = tree.size() - 1; i >= 0; i--) {
                rootFirst.add(tree.get(i));
            }
            one.add("category_tree", rootFirst);
            JsonObject answer = new JsonObject();
            answer.add("ad", one);
            return BackendStub.Response.ok(answer);
        });
    }

    /**
     * The contact options of an ad whose seller has an account (param_groups.contact_info, read alike by the current
     * and the older ad page): the chat and the e-mail form, each with the seller's id as its value.
     */
    static JsonObject paramGroups(JsonObject user) {
        JsonArray members = new JsonArray();
        String[][] options = {{"chat", "Message"}, {"send_email", "Email"}};
        for (int i = 0; i < options.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("name", options[i][0]);
            option.addProperty("label", options[i][1]);
            option.addProperty("value", user.get("id").getAsString());
            option.addProperty("type", options[i][0]);
            option.addProperty("order", i + 1);
            members.add(option);
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("label", "Contact");
        contact.addProperty("description", "Write to the seller");
        contact.add("members", members);
        JsonObject groups = new JsonObject();
        groups.add("contact_info", contact);
        return groups;
    }

    /** A stored ad in the current ad model: its page address, its phone hidden unless it stores one, and absolute image addresses. */
    static JsonObject currentAd(BackendStub b, JsonObject ad) {
        JsonObject copy = ad.deepCopy();
        copy.addProperty("url", b.baseUrl() + "ad/" + ad.get("list_id").getAsString());
        // The phone shows only on an ad that stores one (the seed's ads store none).
        copy.addProperty("phone_hidden", !ad.has("phone"));
        copy.getAsJsonObject("category").addProperty("is_fttv_declaration_needed", false);
        for (com.google.gson.JsonElement element : copy.has("images") ? copy.getAsJsonArray("images") : new JsonArray()) {
            JsonObject image = element.getAsJsonObject();
            String url = image.get("url").getAsString();
            image.addProperty("url", url.startsWith("http") ? url : b.baseUrl() + url);
            String name = image.get("name").getAsString();
            image.addProperty("extension_name", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        }
        // A stored parameter (id, value, label) becomes the current model's key, label and value list.
        JsonArray parameters = new JsonArray();
        for (com.google.gson.JsonElement element : ad.has("parameters") ? ad.getAsJsonArray("parameters") : new JsonArray()) {
            JsonObject stored = element.getAsJsonObject();
            JsonObject value = new JsonObject();
            value.add("value", stored.get("value"));
            value.add("label", stored.get("value"));
            JsonArray values = new JsonArray();
            values.add(value);
            JsonObject parameter = new JsonObject();
            parameter.add("key", stored.get("id"));
            parameter.add("label", stored.get("label"));
            parameter.add("values", values);
            parameters.add(parameter);
        }
        copy.add("parameters", parameters);
        return copy;
    }

    /** How many ads a saved search's query string finds, as the list finds them (the saved searches' ads_count). */
    static int count(BackendStub b, String query) {
        return b.store.find("ads", matcher(b, new Request("GET", "", Map.of(), query, new Headers(), new byte[0]))).size();
    }

    private static Predicate<JsonObject> matcher(BackendStub b, Request r) {
        String category = r.param("cg");
        String query = r.param("q");
        // The current screens send a region as its code, "1" and the two-digit id (region 1 is "101").
        String region = r.param("w") != null && r.param("w").matches("1\\d\\d") ? String.valueOf(Integer.parseInt(r.param("w").substring(1))) : r.param("w");
        String seller = r.param("f");
        long min = FavouriteEndpoints.number(r.param("min_price"), 0);
        long max = r.param("max_price") != null && !r.param("max_price").isEmpty() ? FavouriteEndpoints.number(r.param("max_price"), 0) : Long.MAX_VALUE;
        // One seller's ads (the seller's page): the account's, by its id or its list id ("list-" and the id, the older
        // ad page's); the stand-in keeps no shops.
        String account = r.param("account_list_id");
        String shops = r.param("shop_list_ids");
        return ad -> {
            if (account != null) {
                JsonObject owner = b.store.byField("adSellers", "list_id", ad.get("list_id").getAsString());
                if (owner == null || !account.equals(owner.get("account_id").getAsString())
                        && !account.equals("list-" + owner.get("account_id").getAsString())) {
                    return false;
                }
            }
            if (shops != null) {
                return false;
            }
            if (category != null && !category.isEmpty() && !inCategory(b, ad.getAsJsonObject("category").get("id").getAsString(), category)) {
                return false;
            }
            if (query != null && !query.isEmpty()
                    && !ad.get("subject").getAsString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                return false;
            }
            if (region != null && !region.isEmpty() && !region.equals(ad.getAsJsonObject("region").get("value").getAsString())) {
                return false;
            }
            // The older list sends the chosen region's id as ca.
            if (r.param("ca") != null && !r.param("ca").equals(ad.getAsJsonObject("region").get("value").getAsString())) {
                return false;
            }
            boolean company = ad.has("company_ad") && ad.get("company_ad").getAsBoolean();
            if (("c".equals(seller) && !company) || ("p".equals(seller) && company)) {
                return false;
            }
            // A parameter the search form picks values of (one of the ad's parameters): the ad holds a picked value.
            for (var parameter : ad.has("parameters") ? ad.getAsJsonArray("parameters") : new JsonArray()) {
                String picked = r.param(parameter.getAsJsonObject().get("id").getAsString());
                if (picked != null && !List.of(picked.split(",")).contains(parameter.getAsJsonObject().get("value").getAsString())) {
                    return false;
                }
            }
            long price = ad.getAsJsonObject("price").get("value").getAsLong();
            return price >= min && price <= max;
        };
    }

    /** True when the category is the one asked for or lies under it in the seed's category tree. */
    static boolean inCategory(BackendStub b, String id, String asked) {
        for (String current = id; current != null; ) {
            if (current.equals(asked)) {
                return true;
            }
            JsonObject node = b.store.byField("categories", "id", current);
            current = node != null && node.has("parent") ? node.get("parent").getAsString() : null;
        }
        return false;
    }

    /** An ad in the shape of the list API: flat fields, the first image as the middle thumbnail. */
    private static JsonObject listEntry(BackendStub b, JsonObject ad) {
        JsonObject entry = new JsonObject();
        entry.add("list_id", ad.get("list_id"));
        entry.add("subject", ad.get("subject"));
        entry.add("category", ad.getAsJsonObject("category").get("id"));
        entry.add("category_name", ad.getAsJsonObject("category").get("name"));
        entry.add("price", ad.getAsJsonObject("price").get("value"));
        entry.add("region", ad.getAsJsonObject("region").get("value"));
        entry.add("region_name", ad.getAsJsonObject("region").get("label"));
        entry.addProperty("company_ad", ad.has("company_ad") && ad.get("company_ad").getAsBoolean());
        if (ad.has("images") && ad.getAsJsonArray("images").size() > 0) {
            String url = ad.getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString();
            // A picture is its address, as the older graph's Gson reads it (MediaDataDeserializer).
            entry.addProperty("thumb_middle", url.startsWith("http") ? url : b.baseUrl() + url);
        }
        return entry;
    }
}
