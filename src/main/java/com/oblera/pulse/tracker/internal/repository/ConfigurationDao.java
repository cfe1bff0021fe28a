package com.oblera.pulse.tracker.internal.repository;

/**
 * Access to the one stored configuration row (the first commit calls it and lacks it; written from
 * ConfigurationDao_Impl and its callers).
 */
public abstract class ConfigurationDao {

    abstract public void insert(Configuration configuration);

    /** Returns the stored configuration, or null before one is stored. */
    abstract public Configuration get();
}
