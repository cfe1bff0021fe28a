package app.savedsearch

import io.reactivex.rxjava3.core.Observable
import savesearch.SaveSearchView

/**
 * The older save screen's callbacks (SaveSearchFlowAction kind 0, which nothing builds): kind 1,
 * the push-permission request failed, hides the progress and shows the save error, as
 * SaveSearchPresenter.savePressed does; kind 2 takes a query's saved state, which no view of the
 * screen shows.
 */
class SaveSearchCallback(val presenter: SaveSearchPresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind != 1) return
        (presenter.view as SaveSearchView?)?.setProgressVisible(false)
        (presenter.view as SaveSearchView?)?.showSaveError()
    }
}

/**
 * The older save presenter's store of saved queries (SaveSearchFlowAction kind 0, which nothing
 * builds): its [source] observes a query's saved state. No file gives that state, so the source
 * gives none.
 */
class SavedQueryStore {
    @JvmField val source = SavedQuerySource()
}

class SavedQuerySource {
    fun observe(query: String): Observable<Any> = Observable.empty()
}
