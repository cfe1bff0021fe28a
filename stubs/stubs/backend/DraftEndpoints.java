/* Part of the backend stand-in (see BackendStub): the draft-ad service (ApiDraftAd, under "draft/"),
 * one draft per account list, kept in "drafts". A second create for the same list is refused with
 * the id of the draft that stands, so the app sends its fields as an update. */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.List;
import java.util.Map;

final class DraftEndpoints {
    private DraftEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/draft/drafts", r -> {
            String list = r.param("account_list_id");
            if (list == null || list.isEmpty()) {
                return error(400, "MISSING_ACCOUNT_LIST_ID", "account_list_id is required", null);
            }
            JsonObject answer = new JsonObject();
            answer.add("ads", Store.array(b.store.find("drafts", d -> d.get("account_list_id").getAsString().equals(list))));
            return BackendStub.Response.ok(answer);
        });
        b.route("POST", "/draft/drafts", r -> {
            JsonObject request = request(r.json());
            if (request == null) {
                return error(400, "INVALID_DRAFT", "account_list_id and ad are required", null);
            }
            String list = request.get("account_list_id").getAsString();
            List<JsonObject> standing = b.store.find("drafts", d -> d.get("account_list_id").getAsString().equals(list));
            if (!standing.isEmpty()) {
                return error(400, "DRAFT_ALREADY_EXISTS", "the account list already has a draft", standing.get(0).get("id").getAsString());
            }
            JsonObject draft = new JsonObject();
            draft.addProperty("id", "draft-" + (b.store.collection("drafts").size() + 1) + "-" + list);
            draft.addProperty("account_list_id", list);
            draft.addProperty("updated_at", Instant.now().toString());
            draft.add("ad", request.get("ad"));
            return BackendStub.Response.ok(b.store.insert("drafts", draft));
        });
        b.route("PUT", "/draft/drafts/{id}", r -> {
            JsonObject draft = b.store.byField("drafts", "id", r.param("id"));
            if (draft == null) {
                return error(404, "DRAFT_NOT_FOUND", "no such draft: " + r.param("id"), null);
            }
            JsonObject request = request(r.json());
            if (request == null) {
                return error(400, "INVALID_DRAFT", "account_list_id and ad are required", null);
            }
            synchronized (b.store) {
                draft.add("ad", request.get("ad"));
                draft.addProperty("updated_at", Instant.now().toString());
            }
            return BackendStub.Response.ok(draft);
        });
        b.route("DELETE", "/draft/drafts/{id}", r -> {
            String id = r.param("id");
            if (!b.store.remove("drafts", d -> d.get("id").getAsString().equals(id))) {
                return error(404, "DRAFT_NOT_FOUND", "no such draft: " + id, null);
            }
            return BackendStub.Response.ok(new JsonObject());
        });
    }

    private static JsonObject request(JsonElement body) {
        if (!body.isJsonObject()) {
            return null;
        }
        JsonObject o = body.getAsJsonObject();
        return o.has("account_list_id") && o.has("ad") && o.get("ad").isJsonObject() ? o : null;
    }

    private static BackendStub.Response error(int status, String code, String message, String id) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.add("http", BackendStub.GSON.toJsonTree(Map.of("code", status, "message", status == 404 ? "Not Found" : "Bad Request")));
        if (id != null) {
            e.addProperty("id", id);
        }
        return BackendStub.Response.json(status, e);
    }
}
