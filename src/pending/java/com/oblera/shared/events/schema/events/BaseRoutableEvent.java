/*
 * Root of the event classes: each event gets a random UUID id and a schema at construction, and
 * converts to and from JSON with one shared plain Gson. Subclasses assign their own schema after
 * calling this constructor. deserialize reports failure by returning null, and logs it when a log
 * is given.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.oblera.shared.events.log.SPTLog;
import com.oblera.shared.events.schema.objects.Actor;
import com.oblera.shared.events.schema.objects.Provider;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

@SuppressFBWarnings(
        value = {"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public abstract class BaseRoutableEvent {
    // A plain Gson without the labelling factory from SDKGson, so serialize adds no "@type" beyond
    // fields the classes declare themselves.
    protected static final Gson GSON = new Gson();

    public enum DeployStage {
        dev,
        pre,
        pro
    }

    public Actor actor;
    public DeployStage deployStage;
    public String deployTag;
    // Filled by subclasses such as RatingEvent through formatTimestamp.
    public String published;
    public Provider provider;

    @SerializedName("@id")
    // Value should be a UUID
    public String id;

    public String schema;

    public BaseRoutableEvent(Provider provider) {
        schema = "http://schema.oblera.com/events/base-routable-event.json/36.json";
        // Each instance gets a fresh random id, so two events built from the same data still
        // differ.
        id = UUID.randomUUID().toString();
        this.provider = provider;
    }

    public String serialize() {
        // Gson writes the fields of the runtime class, so a subclass's own fields are included;
        // null fields are left out.
        return GSON.toJson(this);
    }

    // Returns null when it's unable to deserialize the given event data
    public static BaseRoutableEvent deserialize(String eventData, SPTLog log) {
        try {
            return (BaseRoutableEvent) GSON.c(BaseRoutableEvent.class, eventData);
        } catch (JsonParseException e) {
            // Bad syntax, and Gson's refusal to build the abstract class (a JsonIOException), alike.
            // With a null log, a failure only shows as the null return.
            if (log != null) {
                log.d("BaseRoutableEvent", "Unable to deserialize BaseRoutableEvent");
            }
            return null;
        }
    }

    // Second precision, unlike BaseBehaviorEvent.formatDate, which adds milliseconds; both format
    // in UTC.
    public static String formatTimestamp(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }
}
