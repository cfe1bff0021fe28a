package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(
            JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
            throws com.google.gson.JsonParseException {
        final String value;

        if (jsonElement instanceof JsonPrimitive) {
            value = jsonElement.getAsString();
        }else{
            value = null;
        }

        // Only "1", "t", "true" or "yes" (any case) give TRUE; other text, null or a non-primitive
        // element give FALSE, never null.
        return "1".equals(value) || "t".equalsIgnoreCase(value)
                || "true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value) ? Boolean.TRUE : Boolean.FALSE;
    }
}
