/*
 * Gson deserializer that maps a numeric box-type code to a BoxType. The code comes from a JSON
 * primitive or from an object's box_type field. Only codes 1 and 3 are mapped, to NORMALBOX and
 * HAPPYBOX. JSON null, an empty or non-numeric string, a missing code and any other number yield
 * null.
 */
package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.oblera.scm.evrezo.model.enums.BoxType;

import java.lang.reflect.Type;

public class BoxTypeDeserializer implements JsonDeserializer<BoxType> {

    @Override
    public BoxType deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        BoxType boxType = null;
        if (!json.isJsonNull()) {
            Integer boxTypeInt = null;
            if (json.isJsonPrimitive()) {
                String boxTypeId = json.getAsString();
                // An empty string means no type and returns null before parsing is tried.
                if (boxTypeId.equals(""))
                    return boxType;
                try {
                    boxTypeInt = Integer.parseInt(boxTypeId);
                } catch (NumberFormatException e) {
                    // Non-numeric text such as "abc" is logged and gives null instead of failing
                    // the whole parse.
                    e.printStackTrace();
                    return boxType;
                }
            }

            if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                // The field is converted through the context; a null result is handled by the
                // check below.
                boxTypeInt = context.deserialize(jsonObject.get("box_type"), Integer.class);
            }

            if (boxTypeInt == null)
                return boxType;

            // "3" or 3 gives HAPPYBOX; a code with no case, such as 4, leaves boxType null.
            switch (boxTypeInt) {
                case 1:
                    boxType = BoxType.NORMALBOX;
                    break;
                case 3:
                    boxType = BoxType.HAPPYBOX;
                    break;
            }
        }
        return boxType;
    }
}
