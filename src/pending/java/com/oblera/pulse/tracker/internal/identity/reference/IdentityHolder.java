package com.oblera.pulse.tracker.internal.identity.reference;

import com.oblera.pulse.tracker.internal.identity.IdentityLocator;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;

import java.util.concurrent.atomic.AtomicLong;

/**
 * This class holds the id of the current identity of the user.
 * Any component that requires the identity can get it through this class.
 */
public class IdentityHolder implements IdentityLocator {
    /**
     * Starts at the id of the last stored identity, or -1 when the store is empty.
     */
    private final AtomicLong reference;
    private final IdentityDao identityDao;

    /**
     * Creates a new identity holder with last identity available.
     *
     * @param identityDao The DAO to retrieve identities.
     */
    public IdentityHolder(IdentityDao identityDao) {
        Identity identity = identityDao.getLast();
        reference = new AtomicLong((identity != null) ? identity.id : -1);
        this.identityDao = identityDao;
    }

    /**
     * Gets last created identity. Can be -1 if none.
     *
     * @return the last id
     */
    @Override
    public long getCurrentIdentityId() {
        return reference.get();
    }

    /**
     * Gets identity with {@code id}.
     *
     * @param id The identity id.
     * @return the identity associated with the {@code id}.
     */
    @Override
    public Identity getIdentity(long id) {
        return identityDao.get(id);
    }

    /**
     * Sets {@link #reference} value to a new value; current reference value + 1.
     *
     * @return The new value.
     */
    public long incrementAndGet() {
        // Atomic, so concurrent callers each get a distinct value; from -1 the first call yields
        // 0. The DAO is not consulted, so the value need not match a stored identity.
        return reference.incrementAndGet();
    }
}
