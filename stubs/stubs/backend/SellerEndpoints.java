/* Part of the backend stand-in (see BackendStub): a seller's public profile (ApiProfile, under profile/),
 * read from the account in "users": the short one the ad page's seller box shows (adview) and the full one
 * of the seller's page (afsu: account type, description, privacy link, addresses and, for a company, its
 * legal details). Shops are not kept by the stand-in, so a shop id is answered 404. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SellerEndpoints {
    private SellerEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/profile/{type}/{id}/adview", r -> {
            JsonObject user = seller(b, r);
            if (user == null) {
                return notFound();
            }
            JsonObject out = new JsonObject();
            out.add("user_name", user.get("name"));
            out.add("company_name", company(user) ? user.get("company_name") : null);
            out.addProperty("is_online", false);
            return BackendStub.Response.ok(out);
        });
        b.route("GET", "/profile/{type}/{id}/afsu", r -> {
            JsonObject user = seller(b, r);
            if (user == null) {
                return notFound();
            }
            JsonObject out = new JsonObject();
            out.add("user_name", user.get("name"));
            out.addProperty("account_type", company(user) ? "pro" : "private");
            out.add("description", user.get("pro_description"));
            out.add("privacy_link", user.get("pro_privacy_link"));
            out.add("addresses", user.has("addresses") ? user.get("addresses") : new JsonArray());
            if (company(user)) {
                out.add("company_name", user.get("company_name"));
                JsonObject business = new JsonObject();
                business.add("name", user.has("company_name") ? user.get("company_name") : user.get("name"));
                business.add("phone", user.get("phone"));
                business.add("email", user.get("email"));
                business.addProperty("address", user.has("zipcode") ? user.get("zipcode").getAsString() : "");
                business.add("company_reg_num", user.get("tax_number"));
                business.addProperty("source", "self-declared");
                business.addProperty("cert", user.has("pro_cert") ? user.get("pro_cert").getAsString() : "");
                out.add("business", business);
            }
            // The seller's listed ads per vertical (the stand-in's ads are all of the generalist one).
            long count = b.store.find("adSellers", s -> s.get("account_id").getAsString().equals(user.get("id").getAsString())).size();
            JsonObject verticals = new JsonObject();
            verticals.addProperty("generalist", count);
            out.add("vertical_ads_count", verticals);
            return BackendStub.Response.ok(out);
        });
    }

    private static JsonObject seller(BackendStub b, Request r) {
        return "account".equals(r.pathParams.get("type")) ? b.store.byField("users", "id", r.pathParams.get("id")) : null;
    }

    private static boolean company(JsonObject user) {
        JsonElement flag = user.get("is_company");
        return flag != null && flag.getAsBoolean();
    }

    private static BackendStub.Response notFound() {
        return BackendStub.Response.json(404, Map.of("success", false, "error", "no such seller"));
    }
}
