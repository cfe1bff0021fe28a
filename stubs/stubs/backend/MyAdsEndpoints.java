/* Part of the backend stand-in (see BackendStub): the signed-in user's own ads (ApiV2 account/myAds):
 * the stored ads the user inserted (account_id) or sells (adSellers), those of the asked status (an ad
 * without one is active), a page at a time, each in the current ad model with its view counts
 * (statistics: the ad page counts each view of the ad); the reasons a seller may give for deleting an ad
 * (config/deleteReasons) and the deletion itself (ads/delete: the owner's ad with a known reason leaves the
 * store, so my ads and the listings no longer hold it). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class MyAdsEndpoints {
    private MyAdsEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/v2/account/myAds", r -> {
            JsonObject user = AccountEndpoints.signedIn(b.store, r);
            if (user == null) {
                return BackendStub.Response.json(401, Map.of("error", "Please sign in again."));
            }
            String status = r.param("type") == null ? "active" : r.param("type");
            int limit = FavouriteEndpoints.number(r.param("limit"), 20);
            int page = Math.max(1, FavouriteEndpoints.number(r.param("page"), 1));
            List<JsonObject> mine = b.store.find("ads", ad -> owns(b, user, ad) && status.equals(statusOf(ad)));
            mine.sort((x, y) -> Long.compare(y.get("list_id").getAsLong(), x.get("list_id").getAsLong()));
            JsonArray ads = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
                JsonObject ad = ListingEndpoints.currentAd(b, mine.get(i));
                ad.addProperty("status", status);
                // The company flag, as the ad's page and the listings send it (the older own-ad page reads it unboxed).
                ad.addProperty("company_ad", ad.has("company_ad") && ad.get("company_ad").getAsBoolean());
                ads.add(ad);
            }
            JsonObject pager = new JsonObject();
            pager.addProperty("current_page", page);
            pager.addProperty("page_count", Math.max(1, (mine.size() + limit - 1) / limit));
            pager.addProperty("last_page", Math.max(1, (mine.size() + limit - 1) / limit));
            JsonObject out = new JsonObject();
            out.add("pager", pager);
            out.add("ads", ads);
            return BackendStub.Response.ok(out);
        });
        registerDeletion(b);
    }

    /** The reasons a seller may give for deleting an ad: value and label. */
    static final String[][] DELETE_REASONS = {
        {"1", "Sold here"},
        {"2", "Sold elsewhere"},
        {"3", "No longer for sale"},
        {"4", "Other reason"},
    };

    static void registerDeletion(BackendStub b) {
        b.route("GET", "/v2/config/deleteReasons", r -> {
            JsonArray reasons = new JsonArray();
            for (String[] reason : DELETE_REASONS) {
                JsonObject o = new JsonObject();
                o.addProperty("value", reason[0]);
                o.addProperty("label", reason[1]);
                reasons.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("reasons", reasons);
            return BackendStub.Response.ok(out);
        });
        b.route("POST", "/v2/ads/delete", r -> {
            JsonObject user = AccountEndpoints.signedIn(b.store, r);
            if (user == null) {
                return AccountEndpoints.unauthorized();
            }
            String listId = r.param("list_id");
            String reason = r.param("delete_reason_id");
            boolean known = false;
            for (String[] each : DELETE_REASONS) {
                known |= each[0].equals(reason);
            }
            if (!known) {
                return AccountEndpoints.error(400, "INVALID_DELETE_REASON", "Choose a reason for deleting the ad.");
            }
            JsonObject ad = listId == null ? null : b.store.byField("ads", "list_id", listId);
            if (ad == null || !owns(b, user, ad)) {
                return AccountEndpoints.error(404, "AD_NOT_FOUND", "This ad is not among your ads.");
            }
            b.store.remove("ads", a -> a == ad);
            b.store.remove("adSellers", s -> listId.equals(s.get("list_id").getAsString()));
            return BackendStub.Response.ok(Map.of("success", true, "status_code", 200));
        });
    }

    /** True when [user] inserted [ad] or sells it. */
    static boolean owns(BackendStub b, JsonObject user, JsonObject ad) {
        long id = user.get("id").getAsLong();
        if (ad.has("account_id") && ad.get("account_id").getAsLong() == id) {
            return true;
        }
        JsonObject seller = b.store.byField("adSellers", "list_id", ad.get("list_id").getAsString());
        return seller != null && seller.get("account_id").getAsLong() == id;
    }

    static String statusOf(JsonObject ad) {
        return ad.has("status") ? ad.get("status").getAsString() : "active";
    }

    /** One more view of [ad] (its page was opened): the counters the own-ads list shows. */
    static void countView(JsonObject ad) {
        synchronized (ad) {
            JsonObject statistics = ad.has("statistics") ? ad.getAsJsonObject("statistics") : new JsonObject();
            for (String counter : new String[] {"show_total", "show_today", "show_week", "show_month"}) {
                statistics.addProperty(counter, statistics.has(counter) ? statistics.get(counter).getAsInt() + 1 : 1);
            }
            ad.add("statistics", statistics);
        }
    }
}
