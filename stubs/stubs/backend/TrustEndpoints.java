/* Part of the backend stand-in (see BackendStub): the trust service's user profiles (TrustApi), the
 * seller reputation on the ad page, worked out from the feedback stored in "trustFeedback". */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class TrustEndpoints {
    private static final String USER_PREFIX = "sdrn:evrezo:user:";

    private TrustEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/profile/{userId}", r -> {
            String id = r.pathParams.get("userId");
            if (!id.startsWith(USER_PREFIX) || !id.substring(USER_PREFIX.length()).matches("\\d+")) {
                return BackendStub.Response.json(404, Map.of("error", "no such user: " + id));
            }
            String userId = id.substring(USER_PREFIX.length());
            List<JsonObject> given = b.store.find("trustFeedback", f -> f.get("userId").getAsString().equals(userId));
            JsonObject feedback = new JsonObject();
            feedback.addProperty("receivedCount", given.size());
            if (!given.isEmpty()) {
                double sum = 0;
                for (JsonObject f : given) {
                    sum += f.get("score").getAsDouble();
                }
                feedback.addProperty("overallScore", sum / given.size());
            }
            JsonObject reputation = new JsonObject();
            reputation.add("feedback", feedback);
            JsonObject profile = new JsonObject();
            profile.add("reputation", reputation);
            return BackendStub.Response.ok(profile);
        });
    }
}
