/* Part of the backend stand-in (see BackendStub): its data, named collections of JSON objects in memory. */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private long nextId = 1000;

    Store(JsonElement seed) {
        if (seed != null && seed.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject().entrySet()) {
                List<JsonObject> items = collection(e.getKey());
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    items.add(item.getAsJsonObject());
                }
            }
        }
    }

    /** The named collection, created empty the first time. Callers synchronize on the store. */
    public synchronized List<JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> find(String name, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : collection(name)) {
            if (where.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first object whose field equals the value, or null. */
    public synchronized JsonObject byField(String name, String field, String value) {
        for (JsonObject o : collection(name)) {
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Adds the object with a new numeric "id" unless it has one, and returns it. */
    public synchronized JsonObject insert(String name, JsonObject o) {
        if (!o.has("id")) {
            o.addProperty("id", nextId++);
        }
        collection(name).add(o);
        return o;
    }

    public synchronized boolean remove(String name, Predicate<JsonObject> where) {
        return collection(name).removeIf(where);
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
