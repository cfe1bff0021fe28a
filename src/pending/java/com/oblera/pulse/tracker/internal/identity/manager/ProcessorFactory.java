/*
 * Creates one Processor per listener from the shared IdentityDao, MergeHelper and
 * NetworkTaskFactory. Each Processor then builds its own NetworkTask through that factory.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import com.oblera.pulse.tracker.internal.repository.IdentityDao;

class ProcessorFactory {

    private final IdentityDao identityDao;
    private final MergeHelper mergeHelper;
    private final NetworkTaskFactory taskFactory;

    public ProcessorFactory(IdentityDao identityDao, MergeHelper mergeHelper, NetworkTaskFactory taskFactory) {
        this.identityDao = identityDao;
        this.mergeHelper = mergeHelper;
        this.taskFactory = taskFactory;
    }

    public Processor create(IdentificationManager.Listener callback) {
        return new Processor(identityDao, mergeHelper, taskFactory, callback);
    }
}
