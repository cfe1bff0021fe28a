/*
 * Gson deserializer that turns a box status into a BoxStatus constant. The status can arrive as a
 * bare JSON string or as an object with a box_status field. The text is matched case-insensitively
 * against fixed wire strings. Anything unmatched returns null, never BoxStatus.UNKNOWN: that
 * includes a JSON null, an array, a missing or null box_status, or an unknown word.
 */
package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.oblera.scm.evrezo.model.enums.BoxStatus;

import java.lang.reflect.Type;

public class BoxStatusDeserializer implements JsonDeserializer<BoxStatus> {

    @Override
    public BoxStatus deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        String boxStatus = null;
        if (json.isJsonPrimitive()) {
            boxStatus = json.getAsString();
        } else if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            // Checks both an absent key (Java null) and a JSON null before reading, so neither
            // throws; both leave boxStatus null.
            if (jsonObject.get("box_status") != null && !jsonObject.get("box_status").isJsonNull())
                boxStatus = jsonObject.get("box_status").getAsString();
        }

        // Calling equalsIgnoreCase on the literal keeps a null boxStatus from throwing; "ACTIVE"
        // and "Active" both give ACTIVE.
        if ("active".equalsIgnoreCase(boxStatus)) {
            return BoxStatus.ACTIVE;
        } else if ("box_removed".equalsIgnoreCase(boxStatus)) {
            return BoxStatus.REMOVED;
        } else if ("finished".equalsIgnoreCase(boxStatus)) {
            return BoxStatus.FINISHED;
        } else if ("in_progress".equalsIgnoreCase(boxStatus)) {
            return BoxStatus.IN_PROGRESS;
        } else if ("pending_confirm".equalsIgnoreCase(boxStatus)) {
            return BoxStatus.PENDING_CONFIRM;
        } else if ("pending_review".equalsIgnoreCase(boxStatus)) {
            return BoxStatus.PENDING_REVIEW;
        } else if ("sleeping_boxed".equalsIgnoreCase(boxStatus)) {
            return BoxStatus.SLEEPING;
        } else {
            return null;
        }
    }
}
