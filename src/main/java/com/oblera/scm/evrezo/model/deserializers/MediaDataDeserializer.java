package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.oblera.scm.evrezo.model.submodels.MediaData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import timber.log.Timber;

/**
 * Turns a single JSON string into MediaData; anything else, or a failure, gives null.
 */
public class MediaDataDeserializer implements JsonDeserializer<MediaData> {
    private static final String TAG = "MediaDataDeserializer";

    public MediaData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if (jsonElement.isJsonPrimitive()) {
            try {
                // Encodes the whole string, separators included, so "a/b c" becomes "a%2Fb+c" and
                // the URI has no scheme: its decoded path, which MediaData keeps, is the whole
                // address again ("a/b+c"), non-Latin characters included.
                String urlString = URLEncoder.encode(jsonElement.getAsString(), "UTF-8").toString();
                URI uri = new URI(urlString);
                return new MediaData(uri);
            } catch (IOException e) {
                // Failures are only logged and null is returned.
                Timber.tag(TAG).e(e, "Cannot create MediaData");
            } catch (URISyntaxException e) {
                Timber.tag(TAG).e(e, "Cannot create MediaData");
            }
        }

        return null;
    }
}
