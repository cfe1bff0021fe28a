/*
 * Builds a Message from a JSON object by matching each member key to a field, skipping JSON nulls
 * and unknown keys. Numeric ids and the timestamp fall back to null when their text is not a
 * number. Each element of the "media" array is mapped through the Gson context into an Attachment.
 */
package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.oblera.scm.evrezo.model.submodels.Attachment;
import com.oblera.scm.evrezo.model.submodels.Message;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class MessageDeserializer implements JsonDeserializer<Message> {
    public Message deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Message message = new Message();
        // Attachments stay null unless "media" is a JSON array. A "media" value of any other type
        // is ignored.
        message.attachments = null;

        JsonObject jsonObject = jsonElement.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            // Without this skip, getAsString or getAsInt on a JSON null would throw instead of
            // leaving the field unset.
            if (entry.getValue().isJsonNull()) {
                continue;
            }
            if (entry.getKey().equals("message_id")) {
                try {
                    // "42" parses to 42, and "abc" throws NumberFormatException, leaving messageId
                    // null. An object value throws a different exception, which is not caught.
                    message.messageId = entry.getValue().getAsInt();
                } catch (NumberFormatException e) {
                    message.messageId = null;
                }
            } else if (entry.getKey().equals("discussion_id")) {
                try {
                    message.discussionId = entry.getValue().getAsInt();
                } catch (NumberFormatException e) {
                    message.discussionId = null;
                }
            } else if (entry.getKey().equals("sender")) {
                message.sender = entry.getValue().getAsString();
            } else if (entry.getKey().equals("created_at")) {
                try {
                    // The value is read as a long, so numbers beyond the int range, such as
                    // 3000000000, still fit.
                    message.createdAt = entry.getValue().getAsLong();
                } catch (NumberFormatException e) {
                    message.createdAt = null;
                }
            } else if (entry.getKey().equals("body")) {
                message.body = entry.getValue().getAsString();
            } else if (entry.getKey().equals("remote_addr")) {
                message.remoteAddress = entry.getValue().getAsString();
            } else if (entry.getKey().equals("user_name")) {
                message.userName = entry.getValue().getAsString();
            } else if (entry.getKey().equals("media") && entry.getValue().isJsonArray()) {
                message.attachments = new ArrayList<Attachment>();
                for (JsonElement obj : entry.getValue().getAsJsonArray()) {
                    message.attachments.add((Attachment) jsonDeserializationContext.deserialize(obj, Attachment.class));
                }
            } else if (entry.getKey().equals("avatar")) {
                message.avatar = entry.getValue().getAsString();
            } else if (entry.getKey().equals("link_type")) {
                message.linkType = entry.getValue().getAsString();
            }
        }

        return message;
    }
}
