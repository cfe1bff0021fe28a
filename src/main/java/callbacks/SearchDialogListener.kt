package callbacks

import app.continuation.SavedSearchRemover
import app.ui.fragment.SavedSearchFragment
import com.oblera.iberica.evrezo.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import search.PresentableSavedSearch
import search.request.RemoveSavedSearchRequest

/**
 * R8's merged `() -> Unit` that DeleteSaveSearchDialog runs when
 * the user confirms. Kind 7 (the saved searches row, SavedSearchClickListener) deletes [item]
 * through the screen's presenter (its use case is the SavedSearchRemover) and reloads the list,
 * with the screen's delete messages.
 */
class SearchDialogListener(val kind: Int, val owner: Any?, val item: Any?) : () -> Unit {
    override fun invoke() {
        val fragment = owner as SavedSearchFragment
        val presenter = fragment.presenter
        val search = item as PresentableSavedSearch
        fragment.setRefreshing(true)
        (presenter.b as CompositeDisposable).add(
            (presenter.useCase as SavedSearchRemover).single(RemoveSavedSearchRequest(search.queryId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        fragment.showMessage(R.string.search_delete_success)
                        presenter.submitLogin(true)
                    },
                    {
                        fragment.setRefreshing(false)
                        fragment.showMessage(R.string.search_delete_unsuccesful)
                    },
                ),
        )
    }
}
