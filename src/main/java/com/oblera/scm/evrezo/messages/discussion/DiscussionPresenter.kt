/*
 * Fetches one account's online status on an IO thread and hands the result to the attached view on
 * the main thread. The view is set from outside before fetching. clear() detaches the view and
 * disposes pending requests, so late results are dropped.
 */
package com.oblera.scm.evrezo.messages.discussion

import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusAgent
import com.oblera.scm.evrezo.features.accountstatus.data.FailedAccountStatusState
import com.oblera.scm.evrezo.features.accountstatus.data.SuccessfulAccountStatusState
import com.oblera.scm.evrezo.features.accountstatus.view.SingleAccountStatusView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DiscussionPresenter @Inject constructor(
    private val accountStatusAgent: AccountStatusAgent
) {

    private val disposables = CompositeDisposable()

    var view: SingleAccountStatusView? = null

    fun fetchAccountStatus(privateId: String) {
        accountStatusAgent.getSingleAccountStatus(
            privateId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A success state passes its online flag. A failure state and a stream error
                    // both go to the error handler. Any other state type is ignored.
                    if (it is SuccessfulAccountStatusState) {
                        view?.handleSingleAccountStatusResponse(it.isOnline)
                    } else if (it is FailedAccountStatusState) {
                        view?.handleSingleAccountStatusError()
                    }
                },
                {
                    view?.handleSingleAccountStatusError()
                }
            )
            .apply { disposables.add(this) }
    }

    /**
     * CompositeDisposable.clear, unlike dispose, still accepts new subscriptions, so the presenter
     * can fetch again after this.
     */
    fun clear() {
        view = null
        disposables.clear()
    }
}
