package com.oblera.pulse.tracker.internal.repository;

/**
 * Trims the event and identity tables to their newest rows (the first commit calls it and lacks it;
 * written from CleanerDao_Impl and DatabaseCleaner).
 */
public abstract class CleanerDao {

    /** Trims both tables; CleanerDao_Impl runs this in one transaction. */
    public void clean(int maxEventsCount, int maxIdentitiesCount) {
        trimEvents(maxEventsCount);
        trimIdentities(maxIdentitiesCount);
    }

    abstract public void trimEvents(int maxEventsCount);

    abstract public void trimIdentities(int maxIdentitiesCount);
}
