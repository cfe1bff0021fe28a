/*
 * Sends stat-list requests in the background and only logs how they end. Each subscription goes
 * into one CompositeDisposable, so clear() can cancel any request still running.
 */
package com.oblera.scm.evrezo.api.apiv3.data

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class B2bAgent @Inject constructor(private val apiV3DataSource: ApiV3DataSource){

    private val tag = "ADSTAT"
    private val success = "Stat sent:"
    private val fail = "Stat fails:"
    private val compositeDisposable = CompositeDisposable()

    fun sendListStat(ids: List<String>){
        // The call and the log handlers both run on the io scheduler, never on the caller's
        // thread, and errors are logged rather than passed on.
        compositeDisposable.add(
                apiV3DataSource.sendListStat(ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ _ ->
                            Timber.tag(tag).d("%s%s",success, ids.toString())
                        }, {e ->
                            Timber.tag(tag).d("%s%s",fail, e.message)
                        })
        )
    }

    fun clear() {
        // Unlike dispose, clear leaves the container usable, so later sendListStat calls still
        // run.
        compositeDisposable.clear()
    }
}
