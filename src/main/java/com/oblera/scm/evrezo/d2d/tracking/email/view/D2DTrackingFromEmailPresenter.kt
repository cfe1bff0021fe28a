/*
 * Runs a user check for an email hash on a background thread and turns the resulting state into
 * one of three view calls, or into the retry dialog on error. The activity sets the view before
 * checks start, and clear nulls it, so the null-safe calls drop any results that arrive
 * afterwards.
 */
package com.oblera.scm.evrezo.d2d.tracking.email.view

import com.oblera.scm.evrezo.d2d.data.D2DAgent
import com.oblera.scm.evrezo.d2d.data.FailedUserCheckState
import com.oblera.scm.evrezo.d2d.data.InvalidHashUserCheckState
import com.oblera.scm.evrezo.d2d.data.SuccessfulUserCheckState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class D2DTrackingFromEmailPresenter(private val agent: D2DAgent) {

    var view: D2DTrackingFromEmailView? = null
    /**
     * Holds at most one running check, because checkUser clears it before adding a new one.
     */
    private val compositeDisposable = CompositeDisposable()

    fun checkUser(hash: String) {
        // A new check cancels one still running (a login's result comes just before the resume
        // that checks again), so the view gets one answer.
        compositeDisposable.clear()
        compositeDisposable.add(
            agent.checkUser(hash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        when (it) {
                            is SuccessfulUserCheckState -> view?.jumpToTrackingList()
                            is FailedUserCheckState -> view?.showRetryDialog(it.message)
                            is InvalidHashUserCheckState -> view?.handleInvalidHash(it.message)
                        }
                    },
                    {
                        // Any stream error is shown as the retry dialog without a message.
                        view?.showRetryDialog()
                    }
                )
        )
    }

    fun clear() {
        compositeDisposable.clear()
        view = null
    }
}
