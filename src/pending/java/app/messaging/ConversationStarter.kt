package app.messaging

import app.ads3.ViewedAd
import app.savedsearch4.SearchListingPresenter
import tc0.Schedulers
import zb0.AndroidSchedulers

internal class ConversationStarter(val state: SearchListingPresenter) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {

        state.items.clear()
        // value must be a non-null list; null throws here, and element types are unchecked.
        state.items.addAll((value as List<Listable>?)!!)

        with(state) {
            if (accountProvider.isLoggedIn()) {
                disposables.add(
                    getLastViewedAdParameters(Unit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { adListState ->
                                if (adListState is ViewedAd) homeFragment?.let { it.analytics.liveAdListId = adListState.listId }
                                // Home renders on success and on error, so a failed lookup never
                                // blocks the screen.
                                renderHome()
                            },
                            {
                                renderHome()
                            },
                        ),
                )
            } else {
                // Logged out: stored viewed ids are cleared first; home renders only if clearing
                // succeeds, and errors are ignored.
                disposables.add(
                    clearLastViewedListIds(Unit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { renderHome() }
                        .subscribe({ }, { }),
                )
            }
        }
        return Unit
    }
}
