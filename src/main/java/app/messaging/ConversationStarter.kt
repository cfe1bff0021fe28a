/*
 * Replaces the presenter's home items with a newly loaded list, then renders home after the
 * last-viewed state is handled. Logged-in users fetch the last viewed ad on the IO scheduler;
 * logged-out users have stored viewed ids cleared. Both paths render on the main thread, including
 * on error.
 */
package app.messaging

import app.ads3.ViewedAd
import app.savedsearch4.SearchListingPresenter
import app.account4.AccountProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal class ConversationStarter(val state: SearchListingPresenter) : (Any?) -> Any? {
    /** The home items callback SearchListingPresenter builds as HomeItemsCallback(this, 0). */
    constructor(state: SearchListingPresenter, kind: Int) : this(state)

    /**
     * Throws if value is null or not a List. Clearing first means the list replaces the old items
     * instead of adding to them.
     */
    override fun invoke(value: Any?): Any? {

        (state.items as ArrayList<Any?>).clear()
        (state.items as ArrayList<Any?>).addAll((value as List<Any?>?)!!)

        with(state) {
            if ((accountProvider as AccountProvider).isLoggedIn()) {
                disposables.add(
                    getLastViewedAdParameters(Unit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { adListState ->
                                if (adListState is ViewedAd) homeFragment?.let { it.homeItemsAdapter.adId = adListState.listId }
                                // Runs whether or not a ViewedAd came back or homeFragment exists.
                                renderHome()
                            },
                            {
                                // Errors still render home with the new items.
                                renderHome()
                            },
                        ),
                )
            } else {
                // Logged out: stored viewed ids are cleared first; home renders whether clearing
                // succeeds or fails.
                disposables.add(
                    clearLastViewedListIds(Unit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { renderHome() }
                        .subscribe({ }, { renderHome() }),
                )
            }
        }
        return Unit
    }
}
