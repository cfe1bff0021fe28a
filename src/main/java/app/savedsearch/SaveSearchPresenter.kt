package app.savedsearch

import android.app.Activity
import app.analytics3.EventTracker
import app.analytics4.BrazeAnalytics
import app.continuation.SavedSearchSaver
import app.notifications.NotificationPermissionHandler
import app.push.GetPushPermissionStatusRequest
import app.push.PushPermissionRequestDefault
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.savedsearch.view.save.SaveSearchActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import listing.model.Property
import savesearch.SaveSearchView
import tracker.ExploreSearchSavedEvent

/**
 * The save search screen's presenter (the graph builds it with these
 * four). The screen hands it the search to save ([searchParameters], their [queryString] and the
 * [searchResultCount]); [view] is the screen, whose form it reads on save.
 */
class SaveSearchPresenter(
    @JvmField val repository: SavedSearchSaver,
    @JvmField val pushService: NotificationPermissionHandler,
    @JvmField val brazeAnalytics: BrazeAnalytics,
    @JvmField val tracker: EventTracker,
) : kx_2(6, false) {
    var searchResultCount: Int = 0
    var searchParameters: HashMap<String, List<Property>> = HashMap()
    var queryString: String = ""

    /** The older screen's store of saved queries (SaveSearchFlowAction kind 0, which nothing builds). */
    @JvmField val store = SavedQueryStore()

    private val screen: SaveSearchActivity? get() = view as SaveSearchActivity?

    /**
     * A name needs at least two characters. A valid one is tracked with the notification choice,
     * the first category and the first area, and saved; once saved, the push panel replaces the
     * form (the permission is asked for when notifications were chosen), and a failure shows the
     * save error.
     */
    fun savePressed() {
        val activity = screen ?: return
        val name = activity.binding.searchInput.text.toString()
        val notify = activity.binding.notifyCheckBox.isChecked
        if (name.length <= 1) {
            activity.binding.searchInputLayout.error = activity.getString(R.string.saved_search_name_error)
            return
        }
        val category = searchParameters["cg"]?.firstOrNull()?.value ?: ""
        val area = searchParameters["gsid"]?.firstOrNull()?.value ?: ""
        android.support.v4.media.session.a_2.l(tracker, ExploreSearchSavedEvent(notify, name, category, area))
        activity.binding.searchInputLayout.error = null
        (view as SaveSearchView?)?.setProgressVisible(true)
        disposables.add(
            repository.single(search.request.SaveSearchRequest(name, queryString, notify))
                .flatMapObservable { pushService.requestStatus(GetPushPermissionStatusRequest(notify)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    // The system dialog's answer arrives later, through onSavedSearchNotificationSettingsChanged.
                    if (result !is PushPermissionRequestDefault) {
                        (view as SaveSearchView?)?.setProgressVisible(false)
                        (view as SaveSearchView?)?.updatePushAlert(notify)
                    }
                }, {
                    (view as SaveSearchView?)?.setProgressVisible(false)
                    (view as SaveSearchView?)?.showSaveError()
                })
        )
    }

    fun cancelPressed() {
        val activity = screen ?: return
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    /** Leaving once the search is saved returns it; before that the screen is cancelled. */
    fun backPressed() {
        val activity = screen ?: return
        if (activity.binding.pushAlertHolder.first.isShown) activity.returnResult() else cancelPressed()
    }

    fun notificationSettingsPressed() {
        // Inferred from its callers: the button opens the app's notification settings.
        screen?.binding?.pushAlertHolder?.second?.openNotificationSettings()
    }

    /** A name long enough to save clears the name error. */
    fun onSearchInputTextChanged() {
        val activity = screen ?: return
        if (activity.binding.searchInput.text.toString().length > 1) activity.binding.searchInputLayout.error = null
    }

    /** The permission dialog's answer: the push panel follows the notification choice. */
    fun onSavedSearchNotificationSettingsChanged(enabled: Boolean) {
        (view as SaveSearchView?)?.setProgressVisible(false)
        (view as SaveSearchView?)?.updatePushAlert(enabled)
    }

    fun onDestroy() = g()
}
