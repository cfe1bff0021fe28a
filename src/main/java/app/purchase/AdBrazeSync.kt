/*
 * Loads home page tiles and looks up the category behind a clicked tile. Each request runs on the
 * IO scheduler and is handled on the main thread. Each subscription goes into the inherited
 * disposables, and results are handed to kind-numbered callbacks such as SearchSubscriber.
 */
package app.purchase

import app.conversation.ui2.ResultHandler as IndexedConsumer
import app.chat.handlers.ComposeBlockLambda
import app.dispatch5.ResultHandler
import requests.AdRequest

class AdBrazeSync(
    val adRepository: polling.GetTilesUseCase,
    val schedulers: app.category5.FetchCategoryUseCase,
    val adService: app.category5.CategoryPathCollector,
    val brazeManager: app.analytics4.BrazeAnalytics,
    val fieldResources: app.forms.ErrorLogger,
    val analyticsFlags: app.analytics3.EventTracker,
    val profileSource: app.continuation.SearchParametersSaver
) : com.google.android.gms.internal.ads.kx_2(6, false) {
    var lastSyncId: String = ""

    /** The app's message bus, which a tile click's events go out on. */
    val eventPublisher: com.oblera.scm.evrezo.utils.MessageBus get() = com.oblera.scm.evrezo.M.getMessageBus()

    /**
     * Loads the home page tiles into the grid (HomeAdapter calls it once
     * the grid is inflated): SearchSubscriber kind 1 fills the grid, kind 2 hides it.
     */
    fun loadTiles() {
        disposables.add(
            adRepository.single(Unit)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ SearchSubscriber(this, 1)(it) }, { SearchSubscriber(this, 2)(it) })
        )
    }

    /**
     * The tile's categoryId, or 0 when it has none, keys the lookup. ComposeBlockLambda kind 6 is
     * built with the category, ad and tile passed in here and handles the success value; an error
     * goes to ResultHandler kind 3 through IndexedConsumer.
     */
    fun trackAdEvent(tile: tile.Tile, category: app.category4.Category?, ad: app.ads3.AdItem2?) {
        disposables.add(
            adService.single(
                AdRequest(tile.categoryId ?: 0)
            )
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    app.messaging.ui.DispatchingCallback(16, ComposeBlockLambda(this, category, ad, tile, 6)),
                    IndexedConsumer(21, ResultHandler(3))
                )
        )
    }
}
