/* Part of the backend stand-in (see BackendStub): the analytics collector, which keeps each event it receives. */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class CollectorEndpoints {
    private CollectorEndpoints() {
    }

    static void register(BackendStub b) {
        // One JSON event, or an array of them, per request; each is kept as it came.
        b.route("POST", "/collect", r -> {
            JsonElement body = r.json();
            int kept = 0;
            for (JsonElement e : body.isJsonArray() ? body.getAsJsonArray() : List.of(body)) {
                if (e.isJsonObject()) {
                    b.store.insert("collected", e.getAsJsonObject());
                    kept++;
                }
            }
            return kept == 0 ? BackendStub.Response.json(400, java.util.Map.of("error", "no event"))
                    : BackendStub.Response.ok(java.util.Map.of("kept", kept));
        });
        // The events kept so far; ?event=NAME keeps only those of that name.
        b.route("GET", "/collect", r -> {
            String name = r.param("event");
            return BackendStub.Response.ok(Store.array(b.store.find("collected",
                    (JsonObject o) -> name == null || (o.has("event") && name.equals(o.get("event").getAsString())))));
        });
    }
}
