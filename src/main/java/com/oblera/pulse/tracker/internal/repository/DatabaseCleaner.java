package com.oblera.pulse.tracker.internal.repository;

/**
 * Simple wrapper around a {@link CleanerDao} to expose
 * a simplified API for maintaining the storage.
 */
class DatabaseCleaner {
    private final CleanerDao cleanerDao;
    /**
     * No range check here; a limit of 0 reaches the DAO unchanged.
     */
    private final int maxEvents;
    private final int maxIdentities;

    static private final int MAX_EVENTS = 1000;
    static private final int MAX_IDENTITIES = 1000;

    /**
     * Creates a new DatabaseCleaner with default parameters.
     * The event store will be capped at 1000 entries, while the identity store will
     * have maximum 1000 items.
     *
     * @param cleanerDao The Database Access Object to clean up.
     */
    public DatabaseCleaner(CleanerDao cleanerDao) {
        this(cleanerDao, MAX_EVENTS, MAX_IDENTITIES);
    }

    /**
     * Creates a new DatabaseCleaner with the given limits.
     *
     * @param cleanerDao    The Database Access Object to clean up.
     * @param maxEvents     The maximum number of events.
     * @param maxIdentities The maximum number of identities.
     */
    public DatabaseCleaner(CleanerDao cleanerDao, int maxEvents, int maxIdentities) {
        this.cleanerDao = cleanerDao;
        this.maxEvents = maxEvents;
        this.maxIdentities = maxIdentities;
    }

    /**
     * Remove in the store any item exceeding the requested limit.
     */
    public void clean() {
        // Limits are fixed at construction and passed unchanged on every call. CleanerDao_Impl
        // runs the whole clean in one transaction.
        cleanerDao.clean(maxEvents, maxIdentities);
    }
}
