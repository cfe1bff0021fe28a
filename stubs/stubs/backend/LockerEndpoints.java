/* Part of the backend stand-in (see BackendStub): the parcel lockers' lists (ApiUnique's FoxPost and
 * GLS package points), served from the "lockers" of seed.json by their "provider". */
package stubs.backend;

import com.google.gson.JsonObject;

final class LockerEndpoints {
    private LockerEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/api/foxpostcsomagpont.json", r -> BackendStub.Response.ok(lockers(b.store, "foxpost")));
        b.route("GET", "/api/glscsomagpont.json", r -> BackendStub.Response.ok(lockers(b.store, "gls")));
    }

    private static Object lockers(Store store, String provider) {
        return Store.array(store.find("lockers", l -> l.get("provider").getAsString().equals(provider)).stream()
                .map(l -> {
                    JsonObject out = l.deepCopy();
                    out.remove("provider");
                    return out;
                }).toList());
    }
}
