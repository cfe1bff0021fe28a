/*
 * Gson deserializer that turns a comma-separated primitive string into a pair of strings and gives
 * null for anything it can't split into two parts.
 */
package com.oblera.scm.evrezo.model.deserializers;

import androidx.core.util.Pair;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import timber.log.Timber;

public class PairDeserializer implements JsonDeserializer<Pair<String, String>> {
    /**
     * Parts are not trimmed, so "a, b" gives ("a", " b"), and anything after the second comma is
     * dropped, so "a,b,c" gives ("a", "b").
     */
    private static Pair<String, String> fromCommaSeparatedStrings(String json) {
        // String.split drops trailing empty parts, so "a," yields only ["a"] and ends up as null
        // below, while ",b" gives ("", "b").
        final String[] parts = json.split(",");
        try {
            final String first = parts[0];
            final String second = parts[1];
            return new Pair<String, String>(first, second);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    public Pair<String, String> deserialize(
            JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
            throws com.google.gson.JsonParseException {
        if (jsonElement instanceof JsonPrimitive) {

            final String value = jsonElement.getAsString();
            // Empty text gives null here, as does any element that isn't a JsonPrimitive.
            if (value.equals("")) return null;
            return fromCommaSeparatedStrings(value);
        }
        return null;
    }

}
