package com.oblera.pulse.tracker.internal.repository;

/**
 * Access to the stored identities (the first commit calls it and lacks it; written from
 * IdentityDao_Impl and its callers).
 */
public abstract class IdentityDao {

    abstract public void add(Identity identity);

    /** Deletes the identities stored before the one with the given id. */
    abstract public void deletePrevious(long id);

    abstract public Identity get(long id);

    abstract public Identity getLast();

    abstract public Identity getLastReady();

    abstract public Identity getOldestNotReady();

    abstract public void update(Identity identity);
}
