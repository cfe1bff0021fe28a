package app.tasks

import app.category6.FabStateView
import app.savedsearch3.SavedSearch
import app.savedsearch4.SavedSearchHandler
import com.oblera.scm.evrezo.network.legacy.ParametersConverter
import com.oblera.scm.evrezo.ui.listing.view.SaveSearchFab
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import search.request.RemoveSavedSearchRequest
import search.request.SavedSearchListRequest

/**
 * What DeleteSaveSearchDialog runs when the listing's save-search
 * button asks to delete its search (R8's merged `() -> Unit`, kind 19): the account's saved search
 * whose query is the listing's (as SavedSearchHandler matches it) is removed; the button then
 * shows the search as not saved, and a failure shows the button's delete failure message.
 */
class SavedSearchDialogListener(val kind: Int, val fab: SaveSearchFab) : () -> Unit {
    override fun invoke() {
        val controller = fab.presenter
        val queryString = ParametersConverter.toQueryString(controller.buildRequestParameters())
        controller.disposables.add(
            controller.searchRepository.single(SavedSearchListRequest(false))
                .flatMap { searches ->
                    @Suppress("UNCHECKED_CAST")
                    val search = (searches as List<SavedSearch>).first { it.queryString == queryString }
                    controller.searchHistory.single(RemoveSavedSearchRequest(search.queryId))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        controller.queryIsSaved = false
                        (controller.view as FabStateView?)?.setCurrentQueryIsSaved(false)
                    },
                    { error -> SavedSearchHandler(controller, 1).invoke(error) },
                ),
        )
    }
}
