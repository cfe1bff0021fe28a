/*
 * Turns a JSON string of comma-separated media URLs into a MediaList, with each piece converted by
 * MediaData.createFromString. Non-string JSON gives null.
 */
package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.oblera.scm.evrezo.model.submodels.MediaData;
import com.oblera.scm.evrezo.model.submodels.MediaList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MediaListDeserializer implements JsonDeserializer<MediaList> {

    public MediaList deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A comma separated list of media URLs
        if (!json.isJsonPrimitive())
            return null;

        return new MediaList(createFromString(json.getAsString()));
    }

    private List<MediaData> createFromString(String value) {
        List<MediaData> mediaList = null;

        // A null or empty string gives a null list, so MediaList receives null rather than an
        // empty list.
        if (value != null && value.length() > 0) {
            String[] urls = value.split(",");
            mediaList = new ArrayList<MediaData>();
            for (String mediaUrl : urls) {
                mediaList.add(MediaData.createFromString(mediaUrl));
            }
            // This happens when split returns no pieces, as for "," which becomes an empty array.
            // Trailing empty pieces are dropped too, so "a,b," gives two entries.
            if (mediaList.size() == 0)
                mediaList = null;
        }

        return mediaList;
    }
}
