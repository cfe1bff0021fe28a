/*
 * Loads ads of one type page by page from the agent on an IO thread and hands each page to the
 * view on the main thread. The paging position comes from each response's pager. clear() detaches
 * the view and drops pending requests.
 */
package com.oblera.scm.evrezo.myads.list.presenter

import com.oblera.scm.evrezo.myads.list.agent.MyAdsAgent
import com.oblera.scm.evrezo.myads.list.ui.MyAdsResponseViewInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

open class MyAdsPresenter @Inject
constructor(private val agent: MyAdsAgent) {

    var viewInterface: MyAdsResponseViewInterface? = null
    private val compositeDisposable = CompositeDisposable()

    // -1 means the paging state is unknown
    private var currentPage = -1
    private var lastPage = -1

    // Setting 0 makes the next call request page 1.
    fun getMyAds() {
        currentPage = 0
        getMyAdsNextPage()
    }

    fun getMyAdsNextPage() {
        // Unknown (-1) and 0 both lead to page 1; after page 3 loads, page 4 is requested.
        val nextPage = if (currentPage == -1) 1 else currentPage + 1
        val disposable = agent.getAds(nextPage, adsType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { list ->

                    if (list.pager != null) {
                        // Missing pager fields fall back to -1, which makes hasNextPage return
                        // false.
                        currentPage = list.pager!!.currentPage ?: -1
                        lastPage = list.pager!!.lastPage ?: -1

                    } else {
                        currentPage = -1
                        lastPage = -1
                    }


                    viewInterface?.onSuccess(list.ads)
                }, Consumer { throwable ->
                    viewInterface?.onError(throwable)
                })
        compositeDisposable.add(disposable)
    }

    // True only when both pages are known and differ, e.g. current 2 of last 5.
    fun hasNextPage(): Boolean {
        return currentPage != -1 && lastPage != -1 && currentPage != lastPage
    }

    fun clear() {
        viewInterface = null
        compositeDisposable.clear()
    }

    protected fun finalize() {
        clear()
    }

    protected open val adsType: String
        get() = "active"

    companion object
}
