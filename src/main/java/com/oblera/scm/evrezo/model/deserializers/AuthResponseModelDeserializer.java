/*
 * Turns an authorization response JSON object into an AuthResponseModel by reading only its
 * "status" text and matching it against three known failure texts. Any other text, success
 * included, leaves the status null.
 */
package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.oblera.scm.evrezo.model.AuthResponseModel;
import com.oblera.scm.evrezo.model.enums.AuthorizationStatus;

import java.lang.reflect.Type;

public class AuthResponseModelDeserializer implements JsonDeserializer<AuthResponseModel> {
    public AuthResponseModel deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        AuthResponseModel authResponseModel = new AuthResponseModel();

        // If the object has no "status" member, get returns null and this line throws a
        // NullPointerException before any status is set.
        String status = jsonObject.get("status").getAsString();
        // The match ignores case, so "not a valid api-key" also maps to NOT_A_VALID_API_KEY.
        if (status.equalsIgnoreCase("NOT A VALID API-KEY"))
            authResponseModel.setStatus(AuthorizationStatus.NOT_A_VALID_API_KEY);
        else if (status.equalsIgnoreCase("NOT AN ALLOWED APPLICATION"))
            authResponseModel.setStatus(AuthorizationStatus.NOT_AN_ALLOWED_APPLICATION);
        else if (status.equalsIgnoreCase("NOT A VALID CATEGORY OR TYPE OF AD"))
            authResponseModel.setStatus(AuthorizationStatus.NOT_A_VALID_CATEGORY_OR_AD_ID);
        else
            authResponseModel.setStatus(null);

        return authResponseModel;
    }
}
