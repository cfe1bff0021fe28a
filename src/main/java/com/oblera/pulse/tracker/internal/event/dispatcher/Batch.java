/*
 * Collects events into one request body and keeps their summed JSON byte length current on each
 * add and removeLast, so the size of the serialized body is known without building it. An event
 * can be added, the size checked, and the event taken back with removeLast. One event is sent as
 * its bare body, two or more as a JSON array.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import com.oblera.pulse.tracker.internal.repository.Event;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Batch {

    public static final int MAX_REQUEST_SIZE = 100000; // 100 kB
    /**
     * Byte lengths of the separators in the event charset, added by getJsonLength only for arrays
     * of two or more items.
     */
    private static final int BRACKET_START_LENGTH = TextUtils.getByteLength("[", Event.EVENT_CHARSET);
    private static final int BRACKET_END_LENGTH = TextUtils.getByteLength("]", Event.EVENT_CHARSET);
    private static final int COMMA_LENGTH = TextUtils.getByteLength(",", Event.EVENT_CHARSET);
    private static final String BRACKET_START = "[";
    private static final String BRACKET_END = "]";
    private static final String COMMA = ",";
    private final LinkedList<Event> items = new LinkedList<>();
    private int itemLengths = 0;

    public static boolean hasSuitableLength(Event event) {
        // Leaves room for the two array brackets, so an event passing this check still fits
        // MAX_REQUEST_SIZE once wrapped in an array.
        return event.getJsonLength() <= MAX_REQUEST_SIZE - (BRACKET_START_LENGTH + BRACKET_END_LENGTH);
    }

    public boolean hasSuitableLength() {
        return this.getJsonLength() <= MAX_REQUEST_SIZE;
    }

    public void add(Event event) {
        this.items.add(event);
        this.itemLengths += event.getJsonLength();
    }

    public List<Event> getItems() {
        return Collections.unmodifiableList(this.items);
    }

    /**
     * Mirrors getJsonString: with one-byte separators, events of 10, 20 and 30 bytes give 60 + 1 +
     * 1 + 2 = 64, the length of "[a,b,c]"; zero or one item adds nothing.
     */
    public int getJsonLength() {
        int itemsLength;
        if (this.items.size() <= 1) {
            itemsLength = this.itemLengths;
        } else {
            itemsLength = this.itemLengths +
                    BRACKET_START_LENGTH +
                    BRACKET_END_LENGTH +
                    (this.items.size() - 1) * COMMA_LENGTH;
        }
        return itemsLength;
    }

    public String getJsonString() {
        if (this.items.isEmpty()) {
            return "";
        } else {
            if (this.items.size() == 1) {
                return this.items.get(0).body;
            } else {
                StringBuilder builder = new StringBuilder(BRACKET_START);
                Iterator<Event> iterator = this.items.iterator();
                while (iterator.hasNext()) {
                    builder.append(iterator.next().body);
                    builder.append(COMMA);
                }
                // Every body is followed by a comma, so the last comma is overwritten with the
                // closing bracket.
                builder.replace(builder.length() - 1, builder.length(), BRACKET_END);
                return builder.toString();
            }
        }
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public Event removeLast() {
        if (this.items.isEmpty()) {
            return null;
        } else {
            Event event = this.items.removeLast();
            // Subtracting keeps itemLengths equal to the sum over the items that remain.
            this.itemLengths -= event.getJsonLength();
            return event;
        }
    }
}
