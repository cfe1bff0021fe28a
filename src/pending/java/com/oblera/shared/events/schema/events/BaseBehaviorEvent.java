/*
 * Adds behavior-event fields to BaseRoutableEvent: an "@type" name given by the subclass, a
 * creation time stamped at construction, and an optional experiment list. The parent constructor
 * runs first, so the schema set here replaces the parent's, and subclasses replace it again.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;

import com.oblera.shared.events.schema.objects.Experiment;
import com.oblera.shared.events.schema.objects.Provider;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressFBWarnings(
        value = {"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public abstract class BaseBehaviorEvent extends BaseRoutableEvent {
    @SerializedName("@type")
    public String type;

    public String creationDate;

    public List<Experiment> experiments;

    // Base constructor for classes that extend this class
    public BaseBehaviorEvent(String type, Provider provider) {
        super(provider);
        this.type = type;
        schema = "http://schema.oblera.com/events/base-behavior-event.json/38.json";
        // The time is taken from the clock when the event is built, not when it is serialized.
        creationDate = formatDate(new GregorianCalendar().getTime());
    }

    public static String formatDate(Date creationDate) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe and
        // this method is static. Locale.US keeps the digits ASCII whatever the device locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Formatting in UTC makes the literal 'Z' in the pattern true. Without this line the local
        // time would be printed with a Z label.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(creationDate);
    }
}
