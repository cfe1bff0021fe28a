/*
 * Fills a DiscussionData from a JSON object member by member, skipping JSON nulls and unknown
 * keys. Each element of the "discussions" array is handed back to the Gson context to become a
 * Discussion.
 */
package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.model.submodels.DiscussionData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class DiscussionResponseDataDeserializer implements JsonDeserializer<DiscussionData> {

    public DiscussionData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        DiscussionData discussionResponseData = new DiscussionData();
        // Discussions stay null unless a "discussions" array is present. An empty array gives an
        // empty list, not null.
        discussionResponseData.discussions = null;

        JsonObject jsonObject = jsonElement.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            // Skipping JSON null keeps the getAs calls below from throwing on input such as "msg":
            // null, and the field just keeps its default.
            if (entry.getValue().isJsonNull()) {
                continue;
            }
            if (entry.getKey().equals("msg")) {
                discussionResponseData.message = entry.getValue().getAsString();
            } else if (entry.getKey().equals("status_label")) {
                discussionResponseData.statusLabel = entry.getValue().getAsString();
            } else if (entry.getKey().equals("filtered")) {
                try {
                    discussionResponseData.filtered = entry.getValue().getAsInt();
                } catch (Exception e) {
                    discussionResponseData.filtered = null;
                }
            } else if (entry.getKey().equals("status")) {
                discussionResponseData.status = entry.getValue().getAsString();
            } else if (entry.getKey().equals("sum_unread_count")) {
                try {
                    discussionResponseData.sumUnreadCount = entry.getValue().getAsInt();
                } catch (NumberFormatException e) {
                    discussionResponseData.sumUnreadCount = null;
                }
            } else if (entry.getKey().equals("discussions") && entry.getValue().isJsonArray()) {
                discussionResponseData.discussions = new ArrayList<Discussion>();
                for (JsonElement obj : entry.getValue().getAsJsonArray()) {
                    discussionResponseData.discussions.add((Discussion) jsonDeserializationContext.deserialize(obj, Discussion.class));
                }
            }
        }

        return discussionResponseData;
    }
}
