/*
 * The callbackId fixed at construction picks which static LockersPresenter handler accept calls:
 * ids 0, 2 and 4 take a loaded, reloaded or refreshed Linkable, while 1, 3 and every other value
 * take a Throwable.
 */
package com.oblera.scm.evrezo.d2d.lockers.view;

import app.links.Linkable;

import functions.Consumer;

// Forwards a result or an error to the LockersPresenter handler selected by callbackId.
public final class LockersPresenterConsumer implements Consumer {
    public final int callbackId;
    public final LockersPresenter presenter;

    public LockersPresenterConsumer(LockersPresenter lockersPresenter, int callbackId) {
        this.callbackId = callbackId;
        this.presenter = lockersPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int callbackId = this.callbackId;
        LockersPresenter lockersPresenter = this.presenter;
        // Each consumer always takes the same branch; for example, id 3 casts its argument to
        // Throwable and calls onPackagePointsReloadError, and any id outside 0 to 4, such as 7 or
        // -1, lands in the refresh error handler.
        switch (callbackId) {
            case 0:
                LockersPresenter.onPackagePointsLoaded(lockersPresenter, (Linkable) obj);
                return;
            case 1:
                LockersPresenter.onPackagePointsError(lockersPresenter, (Throwable) obj);
                return;
            case 2:
                LockersPresenter.onPackagePointsReloaded(lockersPresenter, (Linkable) obj);
                return;
            case 3:
                LockersPresenter.onPackagePointsReloadError(lockersPresenter, (Throwable) obj);
                return;
            case 4:
                LockersPresenter.onPackagePointsRefreshed(lockersPresenter, (Linkable) obj);
                return;
            default:
                LockersPresenter.onPackagePointsRefreshError(lockersPresenter, (Throwable) obj);
                return;
        }
    }
}
