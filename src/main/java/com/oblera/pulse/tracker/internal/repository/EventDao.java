package com.oblera.pulse.tracker.internal.repository;

import java.util.List;

/**
 * The list-taking update and delete let a whole batch from getEventsForNextBatch be handled in one
 * call. Both delete overloads take Event objects, not ids.
 */
public abstract class EventDao {

    /**
     * Gets the events for the next batch.
     *
     * @return The events for the next batch.
     */
    abstract public List<Event> getEventsForNextBatch();

    /**
     * Gets first item in event queue.
     *
     * @return The oldest event.
     */
    abstract public Event getOldest();

    /**
     * Returns how many events are persisted.
     *
     * @return Count of events.
     */
    abstract public int getEventsCount();

    /**
     * Adds an event.
     *
     * @param event The event to be added to the storage.
     */
    abstract public void add(Event event);

    /**
     * Updates a list of events.
     *
     * @param eventList The events to update.
     */
    abstract public void update(List<Event> eventList);

    /**
     * Removes a given event
     *
     * @param event The event to remove.
     */
    abstract public void delete(Event event);

    /**
     * Removes all the received events at once.
     *
     * @param events The list of events to remove.
     */
    abstract public void delete(List<Event> events);
}
