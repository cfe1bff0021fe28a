/*
 * Generic Gson deserializer that returns the constant of clazz whose toString matches the input,
 * ignoring case. The input is either a JSON primitive or the fieldName member of a JSON object.
 * JSON null, arrays and text matching no constant give null.
 */
package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class EnumDeserializer<T extends Enum<?>> implements JsonDeserializer<T> {
    protected Class<T> clazz;
    protected String fieldName;

    /**
     * clazz supplies the constants to search; fieldName is the member read when the input is an
     * object.
     */
    public EnumDeserializer(Class<T> clazz, String fieldName) {
        this.clazz = clazz;
        this.fieldName = fieldName;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        String value;
        if (json.isJsonPrimitive()) {
            value = json.getAsJsonPrimitive().getAsString();
        } else {
            // Rejects null and arrays here, so getAsJsonObject below is only reached for objects.
            if (json.isJsonNull() || json.isJsonArray())
                return null;
            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement status = jsonObject.get(fieldName);
            value = status.getAsString();
        }

        // Matches against toString rather than name(); for an enum without a custom toString,
        // "active" finds ACTIVE.
        for (Enum item : clazz.getEnumConstants()) {
            if (value.equalsIgnoreCase(item.toString())) {
                return (T) item;
            }
        }

        return null;
    }
}
