/*
 * Describes a user engagement, such as a click or a scroll, on an object. It can also list the
 * individual elements involved, each with its own duration. It builds on TrackerEvent with the
 * Engagement event type and replaces the schema the parents set.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.objects.Content;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.Tracker;

import java.util.List;

public class EngagementEvent extends TrackerEvent {
    public enum Action {
        Click,
        Zoom,
        Pinch,
        Swipe,
        Drag,
        Drop,
        Spin,
        Scroll
    }

    public enum ElementType {
        content,
        article,
        classified,
        product,
        listing
    }

    /**
     * Element is an inner class, not a static one, so it can only be created through an
     * EngagementEvent instance, as in event.new Element(...).
     */
    public class Element {
        public Element(ElementType elementType, String parentId, String elementId, Integer duration) {
            // For example, content, parent "42" and element "7" give
            // "sdrn:oblera:content:42:element:7". A null elementType throws; a null parentId or
            // elementId appears as "null".
            this.id = "sdrn:oblera:" + elementType.toString() + ":" + parentId + ":element:" + elementId;
            this.duration = duration;
        }

        @SerializedName("@id")
        String id;

        public Integer duration;
        public Content target;
    }

    public Action action;
    public List<Element> elements;
    public Integer duration;
    public Integer scrollPosition;

    public EngagementEvent(Provider provider, SchemaObjectWithType object, Device device, Tracker tracker) {
        super(EventType.Engagement, provider, device, tracker);
        schema = "http://schema.oblera.com/events/engagement-event.json/152.json";
        // object is not declared in this class, so it belongs to a parent class.
        this.object = object;
    }
}
