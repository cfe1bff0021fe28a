/*
 * Part of the backend stand-in (see BackendStub): the search suggester's two lookups, computed from the
 * stored ads (ads added during the run included). sherlock/suggestions answers the distinct subjects
 * of the ads, within the asked vertical's root category (0: all), that hold the typed query, as
 * "expression" suggestions; prefixbox/autocomplete/suggestions answers the categories of the ads whose
 * subject holds the pattern, as "category" suggestions ("> category name" under the pattern).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class SearchSuggestionEndpoints {
    private SearchSuggestionEndpoints() {
    }

    static void register(BackendStub b) {
        b.route("GET", "/sherlock/suggestions", r -> {
            String category = r.param("category");
            Set<String> subjects = new LinkedHashSet<>();
            for (JsonObject ad : matching(b, r.param("query"))) {
                if (category == null || category.isEmpty() || "0".equals(category)
                        || ListingEndpoints.inCategory(b, ad.getAsJsonObject("category").get("id").getAsString(), category)) {
                    subjects.add(ad.get("subject").getAsString());
                }
            }
            JsonArray suggestions = new JsonArray();
            for (String subject : subjects) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("type", "expression");
                suggestion.addProperty("value", subject);
                suggestions.add(suggestion);
            }
            JsonObject answer = new JsonObject();
            answer.add("suggestions", suggestions);
            return BackendStub.Response.ok(answer);
        });
        b.route("GET", "/prefixbox/autocomplete/suggestions", r -> {
            String pattern = r.param("pattern") == null ? "" : r.param("pattern");
            Map<String, String> categories = new LinkedHashMap<>();
            for (JsonObject ad : matching(b, pattern)) {
                JsonObject category = ad.getAsJsonObject("category");
                categories.putIfAbsent(category.get("id").getAsString(), category.get("name").getAsString());
            }
            JsonArray suggestions = new JsonArray();
            for (Map.Entry<String, String> category : categories.entrySet()) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("text", "> " + category.getValue());
                suggestion.addProperty("type", "category");
                suggestion.addProperty("displayText2", pattern);
                suggestion.addProperty("id", category.getKey());
                suggestions.add(suggestion);
            }
            JsonObject answer = new JsonObject();
            answer.add("suggestions", suggestions);
            return BackendStub.Response.ok(answer);
        });
    }

    /** The stored ads whose subject holds [query], ignoring case; a blank query matches none. */
    private static List<JsonObject> matching(BackendStub b, String query) {
        String wanted = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        return b.store.find("ads", ad -> !wanted.isEmpty() && ad.get("subject").getAsString().toLowerCase(Locale.ROOT).contains(wanted));
    }
}
