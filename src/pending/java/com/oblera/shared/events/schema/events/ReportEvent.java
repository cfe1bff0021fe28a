/*
 * Builds report events about something noticed by an SDK, a system or a data set. The nested
 * content carries an SDRN id, a severity level as its "@type", a name, tags and details. The
 * origin names the reporting entity. The outer "@type" is Automatic or Manual, and the constructor
 * fills the inherited actor and provider as well as its own fields.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;

import com.oblera.shared.events.schema.objects.Actor;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType;
import com.oblera.shared.events.schema.objects.TypedContent;

import java.util.List;
import java.util.Set;

public class ReportEvent extends BaseRoutableEvent{
    public enum EntityType {
        DataSet,
        SDK,
        System
    }

    public enum ReportType {
        Automatic,
        Manual
    }

    public enum Intent {
        Accept,
        Confirm,
        Create,
        Delete,
        Open,
        Close,
        Hide,
        Play,
        Pause,
        Share,
        Favorite,
        Recommend,
        Save,
        Send,
        Update,
        Dismiss
    }

    public enum ReportLevelType {
        Debug,
        Informational,
        Notice,
        Warning,
        Error,
        Critical,
        Alert,
        Emergency
    }

    public enum ReporterType {
        database,
        dataset,
        endpoint,
        person
    }

    public static class ReportEventContent extends SchemaObjectWithType {

        @SerializedName("@id")
        public String id;
        public String name;
        public Set<String> tags;
        public List<TypedContent> details;


        public ReportEventContent(String siteId, ReporterType sdrnReporterType, String sdrnId, ReportLevelType levelType, String name, Set<String> tags, List<TypedContent> details) {
            // The id is made by buildSdrnId from the site id, the reporter type's enum name and
            // the given id. For example, the type person passes "person".
            this.id = SchemaObjectWithoutType.buildSdrnId(siteId, sdrnReporterType.toString(), sdrnId);
            // The severity level becomes the content's type label, so Warning gives "Warning". A
            // null level throws.
            this.atType = levelType.toString();
            this.name = name;
            this.tags = tags;
            this.details = details;
        }
    }

    public static class ReportEventOrigin extends SchemaObjectWithType {
        public String id;
        public String name;

        public ReportEventOrigin(String id, EntityType type, String name) {
            this.id = id;
            // The origin type is stored by enum name, for example "SDK".
            this.atType = type.toString();
            this.name = name;
        }
    }

    public String event;

    /**
     * The constructor does not set this field. It stays null and is left out of the JSON unless a
     * caller assigns it.
     */
    public Intent intent;

    @SerializedName("@type")
    public String type;

    public String clientProviderId;
    public ReportEventContent object;
    public ReportEventOrigin origin;

    public ReportEvent(ReportType reportType, Actor actor, String clientProviderId, ReportEventOrigin origin, Provider provider, ReportEventContent object, String event) {
        super(provider);
        schema = "http://schema.oblera.com/events/report-event.json/49.json";
        // Automatic or Manual becomes the event's "@type" text; a null reportType throws.
        this.type = reportType.toString();
        this.actor = actor;
        this.clientProviderId = clientProviderId;
        this.origin = origin;
        this.provider = provider;
        this.event = event;
        this.object = object;
    }
}
