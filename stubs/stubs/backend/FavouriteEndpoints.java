/*
 * Part of the backend stand-in (see BackendStub): the signed-in account's saved ads ("favourites").
 * Each mark is a row of "saved_ads" (account_id, list_id); the list answers with the stored ads
 * in the order they were marked, a page at a time. Saved searches are rows of "saved_searches"
 * (account_id, query_id, query_name, query_string, mail_period_type).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class FavouriteEndpoints {
    private FavouriteEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/v2/account/saveAd", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            String listId = r.param("list_id");
            if (listId == null || store.byField("ads", "list_id", listId) == null) {
                return AccountEndpoints.error(404, "AD_NOT_FOUND", "This ad does not exist.");
            }
            long accountId = user.get("id").getAsLong();
            synchronized (store) {
                if (store.find("saved_ads", s -> isMark(s, accountId, listId)).isEmpty()) {
                    JsonObject mark = new JsonObject();
                    mark.addProperty("account_id", accountId);
                    mark.addProperty("list_id", Long.parseLong(listId));
                    store.insert("saved_ads", mark);
                }
            }
            return BackendStub.Response.ok(Map.of("success", true, "status_code", 200));
        });
        b.route("POST", "/v2/account/deleteSavedAd", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            long accountId = user.get("id").getAsLong();
            String listId = r.param("list_id");
            if (listId == null || !store.remove("saved_ads", s -> isMark(s, accountId, listId))) {
                return AccountEndpoints.error(404, "SAVED_AD_NOT_FOUND", "This ad is not among the saved ads.");
            }
            return BackendStub.Response.ok(Map.of("success", true, "status_code", 200));
        });
        b.route("GET", "/v2/account/savedAdList", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            long accountId = user.get("id").getAsLong();
            int page = number(r.param("page"), 1);
            int limit = number(r.param("limit"), 25);
            List<JsonObject> marks = store.find("saved_ads", s -> s.get("account_id").getAsLong() == accountId);
            JsonArray ads = new JsonArray();
            for (int i = (page - 1) * limit; i >= 0 && i < Math.min(marks.size(), page * limit); i++) {
                JsonObject ad = store.byField("ads", "list_id", marks.get(i).get("list_id").getAsString());
                if (ad != null) {
                    ads.add(ListingEndpoints.currentAd(b, ad));
                }
            }
            JsonObject pager = new JsonObject();
            pager.addProperty("current_page", page);
            pager.addProperty("last_page", Math.max(1, (marks.size() + limit - 1) / limit));
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("search_total", marks.size());
            out.add("pager", pager);
            out.add("ads", ads);
            return BackendStub.Response.ok(out);
        });
        registerSavedSearches(b, store);
        registerSavedSearchApi(b);
    }

    private static void registerSavedSearches(BackendStub b, Store store) {
        b.route("GET", "/v2/account/savedSearchList", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            long accountId = user.get("id").getAsLong();
            List<JsonObject> searches = store.find("saved_searches", s -> s.get("account_id").getAsLong() == accountId);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("total", searches.size());
            JsonArray counted = new JsonArray();
            for (JsonObject search : searches) {
                JsonObject row = search.deepCopy();
                row.addProperty("ads_count", ListingEndpoints.count(b, search.get("query_string").getAsString()));
                counted.add(row);
            }
            out.add("saved_searches", counted);
            return BackendStub.Response.ok(out);
        });
        b.route("POST", "/v2/account/saveSearch", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            String name = r.param("query_name");
            String query = r.param("query_string");
            if (name == null || name.isBlank() || query == null) {
                return AccountEndpoints.error(400, "SAVED_SEARCH_MISSING_FIELD", "A saved search needs a name and a query.");
            }
            JsonObject search = new JsonObject();
            search.addProperty("account_id", user.get("id").getAsLong());
            search.addProperty("query_name", name);
            search.addProperty("query_string", query);
            search.addProperty("mail_period_type", number(r.param("mail_period_type"), 0));
            synchronized (store) {
                store.insert("saved_searches", search);
                search.addProperty("query_id", search.get("id").getAsLong());
            }
            return BackendStub.Response.ok(Map.of("success", true, "status_code", 200));
        });
        b.route("POST", "/v2/account/deleteSavedSearch", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            long accountId = user.get("id").getAsLong();
            String id = r.param("query_id");
            if (id == null || !store.remove("saved_searches", s -> s.get("account_id").getAsLong() == accountId
                    && s.get("query_id").getAsString().equals(id))) {
                return AccountEndpoints.error(404, "SAVED_SEARCH_NOT_FOUND", "This search is not among the saved searches.");
            }
            return BackendStub.Response.ok(Map.of("success", true, "status_code", 200));
        });
    }

    /**
     * The saved-search API (`savedsearch/`) that the current screens save, rename and delete through: JSON
     * bodies of query_string, query_name and mail_period_type, on the same rows as the v2 list.
     */
    static void registerSavedSearchApi(BackendStub b) {
        Store store = b.store;
        b.route("POST", "/savedsearch/saved-searches", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : null;
            if (body == null || !body.has("query_string") || !body.has("query_name") || body.get("query_name").isJsonNull()) {
                return AccountEndpoints.error(400, "SAVED_SEARCH_MISSING_FIELD", "A saved search needs a name and a query.");
            }
            JsonObject search = new JsonObject();
            search.addProperty("account_id", user.get("id").getAsLong());
            copySearchFields(body, search);
            synchronized (store) {
                store.insert("saved_searches", search);
                search.addProperty("query_id", search.get("id").getAsLong());
            }
            return BackendStub.Response.ok(search);
        });
        b.route("PUT", "/savedsearch/saved-searches/{id}", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            long accountId = user.get("id").getAsLong();
            String id = r.param("id");
            List<JsonObject> found = store.find("saved_searches", s -> s.get("account_id").getAsLong() == accountId
                    && s.get("query_id").getAsString().equals(id));
            JsonObject body = r.json().isJsonObject() ? r.json().getAsJsonObject() : null;
            if (found.isEmpty()) {
                return AccountEndpoints.error(404, "SAVED_SEARCH_NOT_FOUND", "This search is not among the saved searches.");
            }
            if (body == null || !body.has("query_string")) {
                return AccountEndpoints.error(400, "SAVED_SEARCH_MISSING_FIELD", "A saved search needs a query.");
            }
            synchronized (store) {
                copySearchFields(body, found.get(0));
            }
            return BackendStub.Response.ok(found.get(0));
        });
        b.route("DELETE", "/savedsearch/saved-searches/{id}", r -> {
            JsonObject user = AccountEndpoints.signedIn(store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            long accountId = user.get("id").getAsLong();
            String id = r.param("id");
            if (!store.remove("saved_searches", s -> s.get("account_id").getAsLong() == accountId
                    && s.get("query_id").getAsString().equals(id))) {
                return AccountEndpoints.error(404, "SAVED_SEARCH_NOT_FOUND", "This search is not among the saved searches.");
            }
            return BackendStub.Response.ok(Map.of("success", true));
        });
    }

    /** Keeps the name when an update sends none. */
    private static void copySearchFields(JsonObject from, JsonObject to) {
        to.addProperty("query_string", from.get("query_string").getAsString());
        if (from.has("query_name") && !from.get("query_name").isJsonNull()) {
            to.addProperty("query_name", from.get("query_name").getAsString());
        }
        to.addProperty("mail_period_type", from.has("mail_period_type") ? from.get("mail_period_type").getAsInt() : 0);
    }

    /** A copy of the ad whose image addresses are full URLs on the stand-in, as the app's models read them. */
    private static boolean isMark(JsonObject mark, long accountId, String listId) {
        return mark.get("account_id").getAsLong() == accountId && mark.get("list_id").getAsString().equals(listId);
    }

    /** [text] as a whole number, or [otherwise] when it is missing or not one. */
    static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
