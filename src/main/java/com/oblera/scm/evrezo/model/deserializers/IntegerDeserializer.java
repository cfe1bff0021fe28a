package com.oblera.scm.evrezo.model.deserializers;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class IntegerDeserializer implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws com.google.gson.JsonParseException {
        // Returns null, not zero, for a non-primitive element, empty text or text that isn't a whole
        // int, such as "12.5" or "3000000000".
        if (json instanceof JsonPrimitive) {
            final String value = json.getAsString();
            try {
                if (!TextUtils.isEmpty(value)) {
                    return Integer.parseInt(value);
                }
            } catch (NumberFormatException e) {
            }
        }
        return null;
    }
}
