/* Part of the backend stand-in (see BackendStub): the predefined-message service that the email form
 * asks for ready questions by category (PredefinedMessageAgent), and the use statistics it posts. */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class PredefinedMessageEndpoints {
    private PredefinedMessageEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/v2/category/{categoryId}", r -> {
            String category = r.pathParams.get("categoryId");
            if (!category.matches("\\d+")) {
                return BackendStub.Response.json(400, Map.of("success", false, "status_code", 400));
            }
            List<JsonObject> questions = b.store.find("predefinedMessages",
                    q -> q.get("category").getAsString().equals(category));
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("status_code", 200);
            answer.add("messages", Store.array(questions));
            return BackendStub.Response.ok(answer);
        });
        b.route("POST", "/v2/category/", r -> {
            JsonObject use = r.json().getAsJsonObject();
            String category = use.get("category").getAsString();
            String textId = use.get("textid").getAsString();
            if (b.store.find("predefinedMessages", q -> q.get("category").getAsString().equals(category)
                    && q.get("id").getAsString().equals(textId)).isEmpty()) {
                return BackendStub.Response.json(404, Map.of("success", false));
            }
            b.store.insert("predefinedMessageUses", use);
            return BackendStub.Response.ok(Map.of("success", true));
        });
    }
}
