/*
 * Performs one CIS request for a not-ready identity. start stores the input and enqueues the task
 * on the NetworkTaskManager. executeWithConnection fetches through CisServiceWrapper and, for a
 * ready response, merges it with the input via MergeHelper and passes the result to the callback,
 * returning 1. Otherwise it returns 2 and keeps the input.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.network.Task;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;

class NetworkTask implements Task {

    private final MergeHelper mergeHelper;
    private final NetworkTaskManager networkTaskManager;
    private final CisServiceWrapper cisServiceWrapper;
    private final Callback callback;

    private Identity input;

    public NetworkTask(MergeHelper mergeHelper, NetworkTaskManager networkTaskManager, CisServiceWrapper cisServiceWrapper, Callback callback) {
        this.mergeHelper = mergeHelper;
        this.networkTaskManager = networkTaskManager;
        this.cisServiceWrapper = cisServiceWrapper;
        this.callback = callback;
    }

    @Override
    public int executeWithConnection() {
        AssertionUtils.assertNotNull(input);
        Identity identityObtained = cisServiceWrapper.fetchIdentity(input);
        if (identityObtained != null && identityObtained.isReady()) {
            Identity mergedIdentity = mergeHelper.mergeWithCisResponse(input, identityObtained);
            // Input is cleared before the callback runs, because start asserts that input is null
            // before it accepts the next identity.
            input = null;
            callback.onIdentityObtainedFromCis(mergedIdentity);
            return 1;
        } else {
            // Input stays set, so start cannot be called again until a run succeeds.
            return 2;
        }
    }

    public void start(Identity input) {
        AssertionUtils.assertNull(this.input);
        this.input = input;
        networkTaskManager.enqueue(this);
    }

    public static interface Callback {
        void onIdentityObtainedFromCis(Identity updatedIdentity);
    }
}
