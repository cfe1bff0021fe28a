/* Part of the backend stand-in (see BackendStub): the analytics collector, which keeps each event it receives (also Braze's data endpoint). */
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
        // Braze's data endpoint (the SDK's custom endpoint is this server): each event of a batch is kept as
        // {tracker: braze, event: the custom event's name or the SDK's event type, data, time (epoch seconds)}.
        b.route("POST", "/api/v3/data", r -> {
            JsonObject batch = r.json().getAsJsonObject();
            if (batch.has("events")) {
                for (JsonElement e : batch.getAsJsonArray("events")) {
                    JsonObject event = e.getAsJsonObject();
                    JsonObject data = event.has("data") ? event.getAsJsonObject("data") : new JsonObject();
                    JsonObject kept = new JsonObject();
                    kept.addProperty("tracker", "braze");
                    kept.addProperty("event", data.has("n") ? data.get("n").getAsString() : event.get("name").getAsString());
                    kept.add("data", data.has("p") ? data.get("p") : data);
                    kept.add("time", event.get("time"));
                    b.store.insert("collected", kept);
                }
            }
            return BackendStub.Response.ok(new JsonObject());
        });
        // The events kept so far; ?event=NAME keeps only those of that name.
        b.route("GET", "/collect", r -> {
            String name = r.param("event");
            return BackendStub.Response.ok(Store.array(b.store.find("collected",
                    (JsonObject o) -> name == null || (o.has("event") && name.equals(o.get("event").getAsString())))));
        });
    }
}
