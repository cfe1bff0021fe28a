/* Part of the backend stand-in (see BackendStub): the older door-to-door tracking lists of ApiV2. The
 * signed-in buyer's delivery requests ("d2d/orders") and the requests buyers made on the signed-in
 * seller's ads ("d2d/requests", and the current API's "account/d2dRequests", by list_id when given, which the
 * current page of one's own ad asks before editing it) are read from the "d2d_requests" that DeliveryEndpoints keeps, each
 * with its ad's title, price, first picture and category; the seller refuses the waiting request of
 * an ad, or with all=1 every waiting one ("d2d/requestRefused"). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class D2DTrackingEndpoints {
    private D2DTrackingEndpoints() {
    }

    static void register(BackendStub b) {
        Store store = b.store;
        b.route("GET", "/v2/d2d/orders", r -> list(b, r, "buyer_id"));
        b.route("GET", "/v2/d2d/requests", r -> list(b, r, "seller_id"));
        b.route("GET", "/v2/account/d2dRequests", r -> list(b, r, "seller_id"));
        b.route("POST", "/v2/d2d/requestRefused", r -> {
            JsonObject seller = AccountEndpoints.signedIn(store, r);
            if (seller == null) {
                return AccountEndpoints.unauthorized();
            }
            long sellerId = seller.get("id").getAsLong();
            List<JsonObject> open = store.find("d2d_requests", q -> q.get("list_id").getAsString().equals(r.param("list_id"))
                    && q.get("seller_id").getAsLong() == sellerId && q.get("status").getAsString().equals("requested"));
            if (open.isEmpty()) {
                return AccountEndpoints.error(404, "REQUEST_NOT_FOUND", "No delivery request waits on this ad.");
            }
            for (JsonObject request : "1".equals(r.param("all")) ? open : open.subList(0, 1)) {
                request.addProperty("status", "refused");
            }
            return AccountEndpoints.success();
        });
    }

    private static BackendStub.Response list(BackendStub b, Request r, String side) {
        JsonObject user = AccountEndpoints.signedIn(b.store, r);
        if (user == null) {
            return AccountEndpoints.unauthorized();
        }
        long userId = user.get("id").getAsLong();
        JsonArray items = new JsonArray();
        for (JsonObject request : b.store.find("d2d_requests", q -> q.get(side).getAsLong() == userId
                && (r.param("list_id") == null || r.param("list_id").equals(AccountEndpoints.text(q, "list_id"))))) {
            JsonObject item = new JsonObject();
            item.addProperty("d2d_request_id", AccountEndpoints.text(request, "hash"));
            item.addProperty("list_id", AccountEndpoints.text(request, "list_id"));
            item.addProperty("d2d_status", AccountEndpoints.text(request, "status"));
            item.addProperty("d2d_provider", AccountEndpoints.text(request, "d2d_provider"));
            item.addProperty("tracking_id", AccountEndpoints.text(request, "tracking_id"));
            JsonObject ad = b.store.byField("ads", "list_id", AccountEndpoints.text(request, "list_id"));
            if (ad != null) {
                item.addProperty("subject", AccountEndpoints.text(ad, "subject"));
                item.addProperty("price", ad.getAsJsonObject("price").get("value").getAsString());
                item.addProperty("ad_category", ad.getAsJsonObject("category").get("id").getAsInt());
                if (ad.has("images") && !ad.getAsJsonArray("images").isEmpty()) {
                    String url = ad.getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString();
                    item.addProperty("img", url.startsWith("http") ? url : b.baseUrl() + url);
                }
            }
            items.add(item);
        }
        return BackendStub.Response.ok(Map.of("requests", items));
    }
}
