/*
 * Part of the backend stand-in (see BackendStub): the home page, browsing and search part (issue 4).
 * getTiles answers the tiles stored for the asked platform, in their stored order; search by image is
 * in ImageSimilarityEndpoints.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(BackendStub b) {
        ImageSimilarityEndpoints.register(b);
        b.route("GET", "/getTiles", r -> {
            String platform = r.param("platform");
            if (platform == null) {
                return BackendStub.Response.json(400, Map.of("success", false, "message", "platform is missing"));
            }
            List<JsonObject> tiles = b.store.find("tiles", t -> platform.equals(t.get("platform").getAsString()));
            JsonObject answer = new JsonObject();
            answer.add("screens", Store.array(tiles));
            return BackendStub.Response.ok(answer);
        });
    }
}
