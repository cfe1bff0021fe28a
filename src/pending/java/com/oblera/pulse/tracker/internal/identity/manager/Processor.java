/*
 * Handles queued identities one at a time. Each one is merged with the stored identity before it,
 * then either saved at once if ready or sent to CIS through the Processor's single NetworkTask,
 * whose callback leads back to saveIdentityAndFinish. The listener is notified and the next item
 * requested only after saving.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import com.oblera.pulse.tracker.internal.components.DataProcessor;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;

class Processor extends DataProcessor<Identity> {

    private final IdentityDao identityDao;
    private final MergeHelper mergeHelper;
    private final NetworkTask task;
    private final IdentificationManager.Listener callback;

    public Processor(IdentityDao identityDao, MergeHelper mergeHelper, NetworkTaskFactory taskFactory, IdentificationManager.Listener callback) {
        this.identityDao = identityDao;
        this.mergeHelper = mergeHelper;
        this.callback = callback;
        task = taskFactory.create(new NetworkTask.Callback() {
            @Override
            public void onIdentityObtainedFromCis(Identity updatedIdentity) {
                Processor.this.saveIdentityAndFinish(updatedIdentity);
            }
        });
    }

    @Override
    public void process(Identity item) {
        // The previous identity is the row one id lower: item 5 reads row 4. Item 0 gives -1, so
        // previous is null and the item goes to CIS as a not-ready copy.
        long id = item.id - 1;
        Identity previous = (id >= 0) ? identityDao.get(id) : null;
        Identity result = mergeHelper.mergeWithPreviousReadyIdentity(previous, item);
        if (result.isReady()) {
            saveIdentityAndFinish(result);
        } else {
            task.start(result);
        }
    }

    // Save current value to DB and notify callback with the update
    public void saveIdentityAndFinish(Identity identityDone) {
        AssertionUtils.assertTrue("Identification finished but identity is still not ready.", identityDone.isReady());
        identityDao.update(identityDone);
        callback.onIdentificationDone();
        requestNewItem();
    }
}
