/*
 * Gson deserializer that reads a primitive's text, removes every whitespace character and parses
 * the rest as a long, so "1 234" gives 1234, while text that still isn't a long gives null.
 */
package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class LongDeserializer implements JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws com.google.gson.JsonParseException {
        // A non-primitive element makes this call throw rather than return null.
        final JsonPrimitive primitive = json.getAsJsonPrimitive();
        try {
            return Long.parseLong(primitive.getAsString().replaceAll("\\s+", ""));
        } catch (NumberFormatException nfe) {
            return null;
        }
    }
}
