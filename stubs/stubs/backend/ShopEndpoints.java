/* Part of the backend stand-in (see BackendStub): the shop list (ApiShop, under shop/): the stored "shops" of a
 * type ("general" or "job"), those whose name holds the keyword (any case) when one is given, paid positions
 * first and then by name, a page of "limit" shops at a time (pages from 1) with the pager's page count. */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ShopEndpoints {
    private ShopEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/shop/shops", r -> {
            String type = r.param("type");
            String keyword = r.param("keyword");
            int limit = Math.max(1, Integer.parseInt(r.param("limit") == null ? "10" : r.param("limit")));
            int page = Math.max(1, Integer.parseInt(r.param("page") == null ? "1" : r.param("page")));
            List<JsonObject> found = b.store.find("shops", s -> s.get("type").getAsString().equals(type)
                    && (keyword == null || s.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))));
            found.sort(Comparator.comparing((JsonObject s) -> !(s.has("paid_position") && s.get("paid_position").getAsBoolean()))
                    .thenComparing(s -> s.get("name").getAsString()));
            int pageCount = Math.max(1, (found.size() + limit - 1) / limit);
            List<JsonObject> shown = found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit));
            JsonObject pager = new JsonObject();
            pager.addProperty("current_page", page);
            pager.addProperty("page_count", pageCount);
            pager.addProperty("total_count", found.size());
            JsonObject out = new JsonObject();
            out.add("pager", pager);
            out.add("shops", Store.array(shown));
            return BackendStub.Response.ok(out);
        });
    }
}
