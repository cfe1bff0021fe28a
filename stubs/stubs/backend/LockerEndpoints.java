/* Part of the backend stand-in (see BackendStub): the parcel lockers' lists (ApiUnique's FoxPost and
 * GLS package points, and the delivery API's point lists, whose id is the provider), served from the
 * "lockers" of seed.json by their "provider". */
package stubs.backend;

import com.google.gson.JsonObject;

final class LockerEndpoints {
    private LockerEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/api/foxpostcsomagpont.json", r -> BackendStub.Response.ok(lockers(b.store, "foxpost")));
        b.route("GET", "/api/glscsomagpont.json", r -> BackendStub.Response.ok(lockers(b.store, "gls")));
        b.route("GET", "/delivery/delivery/point-list/{pointListId}.json", r -> BackendStub.Response.ok(java.util.Map.of("points",
                Store.array(b.store.find("lockers", l -> l.get("provider").getAsString().equals(r.param("pointListId"))).stream()
                        .map(LockerEndpoints::point).toList()))));
    }

    private static Object lockers(Store store, String provider) {
        return Store.array(store.find("lockers", l -> l.get("provider").getAsString().equals(provider)).stream()
                .map(l -> {
                    JsonObject out = l.deepCopy();
                    out.remove("provider");
                    return out;
                }).toList());
    }

    /** A locker as the delivery API's package point: id, name, address and description. */
    private static JsonObject point(JsonObject locker) {
        JsonObject address = new JsonObject();
        address.add("city", locker.get("city"));
        address.add("street", locker.get("address"));
        address.add("zip_code", locker.get("zipcode"));
        JsonObject point = new JsonObject();
        point.add("id", locker.get("pclshopid"));
        point.add("name", locker.get("name"));
        point.add("address", address);
        point.add("description", locker.get("info"));
        return point;
    }
}
