/*
 * Reads a zip code entry sent as a positional JSON array of code, region id and region name into a
 * ZipCode. Any other JSON shape gives null.
 */
package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.oblera.scm.evrezo.model.submodels.ZipCode;

import java.lang.reflect.Type;

public class ZipCodeDeserializer implements JsonDeserializer<ZipCode> {
    public ZipCode deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        ZipCode zipCode = null;
        if (jsonElement.isJsonArray()) {
            zipCode = new ZipCode();
            // Positions are fixed: ["1000", 5, "Name"] gives zip "1000", region 5 and name "Name".
            // Fewer than three elements throws IndexOutOfBoundsException.
            zipCode.setZipCode(jsonElement.getAsJsonArray().get(0).getAsString());
            zipCode.setRegionId(jsonElement.getAsJsonArray().get(1).getAsInt());
            zipCode.setRegionName(jsonElement.getAsJsonArray().get(2).getAsString());
        }

        return zipCode;
    }
}
