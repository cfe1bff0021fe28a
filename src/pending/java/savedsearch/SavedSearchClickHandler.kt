/*
 * Click listener for the saved-search update screen, picked by type. Type 0 submits the update,
 * type 1 cancels, and any other type hides the search view. A submit hides the keyboard, checks
 * the name and shows loading. It then stores the edited name and notification flag in the
 * presenter's savedSearch. Last, it sends an update request on the io scheduler and passes the
 * outcome to the presenter on the main thread.
 */
package savedsearch

import android.app.Activity
import android.view.View
import app.ui.util.hideKeyboard
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.savedsearch.view.update.UpdateSavedSearchActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import search.request.UpdateSavedSearchRequest

class SavedSearchClickHandler(
    val activity: UpdateSavedSearchActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> handleUpdateAction()
            1 -> {
                // The result is set before finish so the caller receives RESULT_CANCELED.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            else -> activity.hideSearchView()
        }
    }

    private fun handleUpdateAction() {
        val presenter = activity.presenter
        // Both inputs are read before any UI change, so the request uses exactly what was on
        // screen at the click.
        val searchName = activity.binding.nameInput.text.toString()
        val isNotificationsEnabled = activity.binding.notifyCheckbox.isChecked

        (presenter.a as UpdateSavedSearchView?)?.let {
            (it as UpdateSavedSearchActivity).binding.root.hideKeyboard()
        }

        // Names of zero or one character show the error and return before loading starts or a
        // request is sent. "ab" passes.
        if (searchName.length <= 1) {
            (presenter.a as UpdateSavedSearchView?)?.let {
                val view = it as UpdateSavedSearchActivity
                view.binding.nameLayout.error = view.getString(R.string.saved_search_name_error)
            }
            return
        }

        (presenter.a as UpdateSavedSearchView?)?.let {
            (it as UpdateSavedSearchActivity).binding.nameLayout.error = null
        }
        (presenter.a as UpdateSavedSearchView?)?.let {
            (it as UpdateSavedSearchActivity).showLoading(true)
        }

        // The old slot is kept so queryId and queryString come from it unchanged. copy replaces
        // only the name and flag, and the presenter holds the edited values while the request is
        // still running.
        val currentSlot = presenter.savedSearch
        presenter.savedSearch = currentSlot.copy(
            queryName = searchName,
            isNotificationEnabled = isNotificationsEnabled
        )

        // The subscription is added to the CompositeDisposable cast from presenter.b, so disposing
        // that container cancels a pending update.
        val request = UpdateSavedSearchRequest(
            queryName = searchName,
            queryId = currentSlot.queryId,
            queryString = currentSlot.queryString,
            isNotificationEnabled = isNotificationsEnabled
        )

        (presenter.b as CompositeDisposable).add(
            presenter.updater.loadUpdate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { presenter.onSavedSearchUpdated(isNotificationsEnabled) },
                    { presenter.onSavedSearchUpdateFailed(it) }
                )
        )
    }
}
