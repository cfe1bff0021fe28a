/*
 * Event type for app-defined behavior, carrying a subtype with a "custom:" prefix and a free
 * string-to-string map.
 */
package com.oblera.shared.events.schema.events;

import strings.Strings;

import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Tracker;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.HashMap;

@SuppressFBWarnings(
        value = {"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public class CustomEvent extends BaseBehaviorEvent {
    public String subtype;

    public HashMap<String, String> custom;
    public Tracker tracker;

    public CustomEvent(String subtype, Provider provider) {
        super("CustomEvent", provider);
        // Replaces the schema set by both parent constructors.
        schema = "http://schema.oblera.com/events/custom-event.json/89.json";
        // For example, the subtype "share" is stored as "custom:share".
        this.subtype = Strings.concat("custom:", subtype);
    }
}
