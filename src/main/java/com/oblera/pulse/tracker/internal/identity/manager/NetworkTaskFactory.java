/*
 * Creates NetworkTasks that share one MergeHelper and one NetworkTaskManager, each paired with its
 * own callback.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;

class NetworkTaskFactory {

    private final MergeHelper mergeHelper;
    private final NetworkTaskManager networkTaskManager;
    private final Provider<CisServiceWrapper> serviceWrapperProvider;

    public NetworkTaskFactory(MergeHelper mergeHelper, NetworkTaskManager networkTaskManager, Provider<CisServiceWrapper> serviceWrapperProvider) {
        this.mergeHelper = mergeHelper;
        this.networkTaskManager = networkTaskManager;
        this.serviceWrapperProvider = serviceWrapperProvider;
    }

    public NetworkTask create(NetworkTask.Callback callback) {
        // The provider is asked on every create, so each task gets a CisServiceWrapper built when
        // that task is created.
        return new NetworkTask(mergeHelper, networkTaskManager, serviceWrapperProvider.get(), callback);
    }

}
