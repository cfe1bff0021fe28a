/*
 * Builds an Event from raw JSON and hands it to EventUpdater, returning whatever event the updater
 * gives back.
 */
package com.oblera.pulse.tracker.internal.event.client;

import com.oblera.pulse.tracker.internal.event.dispatcher.EventUpdater;
import com.oblera.pulse.tracker.internal.repository.Event;
import com.oblera.pulse.tracker.internal.repository.Identity;

class EventFactory {

    private final EventUpdater eventUpdater;

    public EventFactory(EventUpdater eventUpdater) {
        this.eventUpdater = eventUpdater;
    }

    private Event updateEventIfNeeded(Event event, Identity identity) {
        return this.eventUpdater.update(event, identity);
    }

    public Event create(String json, Identity identity) {
        Event event = new Event(0L, json);
        // The updater may return a different Event object than the one passed in, so its result
        // replaces the local reference.
        event = this.updateEventIfNeeded(event, identity);
        return event;
    }
}
