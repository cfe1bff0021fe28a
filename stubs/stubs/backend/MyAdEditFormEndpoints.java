/*
 * Part of the backend stand-in (see BackendStub): the older template API's insert_ad/form/ (api.ApiTemplate's
 * getInsertedAd, under apitemplates/), which the older page of one's own ad asks before opening the edit screen: the
 * signed-in owner's stored ad by the id it sends ("F" and the ad's id), in GetInsertedAdModel's shape (_status
 * "success", _data with the ad's ids, subject and body, and has_d2d_request "1" (GLS) or "8" (FoxPost) while a buyer's
 * door-to-door request waits on it, see DeliveryEndpoints). Signed out, or an ad that is
 * not the user's: _status "error" with the message in _error_msg.
 */
package stubs.backend;

import com.google.gson.JsonObject;

final class MyAdEditFormEndpoints {
    private MyAdEditFormEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("POST", "/apitemplates/insert_ad/form", r -> {
            JsonObject user = AccountEndpoints.byToken(b.store, r.param("account_token"));
            String id = r.param("id");
            JsonObject ad = id == null || !id.startsWith("F") ? null : b.store.byField("ads", "ad_id", id.substring(1));
            JsonObject out = new JsonObject();
            if (user == null || ad == null || !MyAdsEndpoints.owns(b, user, ad)) {
                out.addProperty("_status", "error");
                out.addProperty("_error_msg", user == null ? "Please sign in again." : "This ad is not among your ads.");
                return BackendStub.Response.ok(out);
            }
            JsonObject data = new JsonObject();
            data.add("ad_id", ad.get("ad_id"));
            data.add("list_id", ad.get("list_id"));
            data.add("subject", ad.get("subject"));
            if (ad.has("body")) {
                data.add("body", ad.get("body"));
            }
            for (JsonObject request : DeliveryEndpoints.waitingRequests(b.store, ad.get("list_id").getAsString())) {
                data.addProperty("has_d2d_request", "foxpost".equals(AccountEndpoints.text(request, "d2d_provider")) ? "8" : "1");
            }
            out.addProperty("_status", "success");
            out.add("_data", data);
            return BackendStub.Response.ok(out);
        });
    }
}
