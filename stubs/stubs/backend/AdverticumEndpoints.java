/* Part of the backend stand-in (see BackendStub): the display-ad server that AdverticumManager asks (under
 * adverticum/). A plain stand-in, no ad service: "iaur" hands out a new user id (kept in "adverticumUsers");
 * "ia" answers, for a known user id, the next of the stored "adverticumBanners" of the asked zone whose type
 * the request accepts (in turn, each shown one counted in "adverticumImpressions"), 404 when the zone has none,
 * 403 for an unknown user id. */
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AdverticumEndpoints {
    private AdverticumEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/adverticum/iaur", r -> {
            JsonObject user = b.store.insert("adverticumUsers", new JsonObject());
            return new BackendStub.Response(200, "text/plain; charset=utf-8",
                    user.get("id").getAsString().getBytes(StandardCharsets.UTF_8));
        });
        b.route("POST", "/adverticum/ia", r -> {
            JsonObject ask = r.json().getAsJsonObject();
            String user = ask.get("userid").getAsString();
            if (b.store.byField("adverticumUsers", "id", user) == null) {
                return BackendStub.Response.json(403, Map.of("error", "unknown user"));
            }
            String zone = ask.get("zoneid").getAsString();
            List<String> types = Arrays.asList(ask.get("types").getAsString().split(","));
            List<JsonObject> banners = b.store.find("adverticumBanners",
                    a -> a.get("zone_id").getAsString().equals(zone) && types.contains(a.get("type").getAsString()));
            if (banners.isEmpty()) {
                return BackendStub.Response.json(404, Map.of("error", "no banner for zone " + zone));
            }
            JsonObject shown = new JsonObject();
            shown.addProperty("zone_id", zone);
            shown.addProperty("userid", user);
            shown.addProperty("customtarget", ask.get("customtarget").getAsString());
            JsonObject banner;
            synchronized (b.store) {
                int seen = b.store.find("adverticumImpressions", i -> i.get("zone_id").getAsString().equals(zone)).size();
                banner = banners.get(seen % banners.size()).deepCopy();
                b.store.insert("adverticumImpressions", shown);
            }
            banner.remove("zone_id");
            return BackendStub.Response.ok(banner);
        });
    }
}
