package com.oblera.pulse.tracker.internal.identity.manager;

import com.oblera.pulse.tracker.internal.components.DataProcessor;
import com.oblera.pulse.tracker.internal.components.DataSource;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;

/**
 * Collect identities from identity database.
 * <p>
 * Retrieves, one after another, the identities that are not ready yet and offers them
 * to the processor.
 */
class Source extends DataSource<Identity> {
    private final IdentityDao identityDao;
    private final IdentityClient identityClient;
    /**
     * -1 means nothing has been offered yet. It changes only after a non-null retrieval, so a
     * failed lookup leaves it as it was and the next call asks for the same id again.
     */
    private long lastOffered = -1;

    /**
     * Creates an {@link Source} which retrieves persisted identities and offers them to the processor.
     *
     * @param handlerWrapper The thread that will consume an offered identity. Can be a background thread.
     * @param processor      The processor that will process the retrieved identity.
     * @param identityDao    The dao to retrieve persisted identities.
     * @param identityClient The client whose new identities trigger the next offer.
     */
    public Source(HandlerWrapper handlerWrapper,
                  DataProcessor<Identity> processor,
                  IdentityDao identityDao,
                  IdentityClient identityClient) {
        super(handlerWrapper, processor);
        this.identityDao = identityDao;
        this.identityClient = identityClient;
        // Each new identity from the client triggers another offer, which resumes the chain after
        // retrieveData returned null.
        this.identityClient.addListener(new IdentityClient.Listener() {
            @Override
            public void onNewIdentity() {
                offerNext();
            }
        });
    }

    @Override
    public Identity retrieveData() {
        Identity identity;
        if (lastOffered == -1) {
            identity = identityDao.getOldestNotReady();
        } else {
            // After the first offer, only the id right after the last one is tried. With
            // lastOffered 7 only id 8 is looked up, so a gap in ids or a ready identity at 8 ends
            // the chain.
            identity = retrieveNotReadyIdentity(lastOffered + 1);
        }
        if (identity == null) {
            return null;
        }
        lastOffered = identity.id;
        return identity;
    }

    /**
     * Returns null both for a missing id and for an identity that is already ready.
     */
    private Identity retrieveNotReadyIdentity(long identityKey) {
        Identity identity = identityDao.get(identityKey);
        if ((identity != null) && !identity.isReady()) {
            return identity;
        }
        return null;
    }
}
