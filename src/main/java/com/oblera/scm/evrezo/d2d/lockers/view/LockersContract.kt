/*
 * Pairs the locker screen's presenter, which starts and cancels loading, with the view that shows
 * the lockers or a service error.
 */
package com.oblera.scm.evrezo.d2d.lockers.view

import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker

interface LockersContract {

    interface LockersPresenter {

        fun getLockers()
        fun clear()
    }

    interface LockersView {

        fun showLockerList(lockers: List<Locker>)
        fun showLockerServiceError()
    }
}
