package app.login

import app.analytics3.EventTracker
import com.google.android.gms.internal.ads.kx_2
import app.config2.RemoteConfigHelper
import errors.ErrorMessageConverter
import app.network.SafeSuspendCall
import app.notifications.NotificationPermissionHandler
import app.dispatch5.PreferencesManager
import app.resources.StringResolver as Resources2
import app.continuation.SavedSearchUpdater
import contract.SavedSearchView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import search.PresentableSavedSearch
import search.request.UpdateSavedSearchRequest

/**
 * All three constructors pass the same (6, false) to the base and store their arguments in the
 * same slots, so a field's real type depends on which constructor ran. Readers must cast to match.
 */
class LoginConfigHolder : kx_2 {
    val safeSuspendCall: Any
    val errorMessageConverter: Any
    var eventTracker: Any? = null

    /** The second constructor's arguments, under the names the about screen reads them by. */
    val preferences: Any get() = safeSuspendCall
    val stringResolver: Any get() = errorMessageConverter
    val configValues: Any? get() = eventTracker

    /** The first constructor's arguments, under the names the sign-in forms' clicks read them by. */
    val useCase: Any get() = safeSuspendCall
    val trackingUseCase: Any? get() = eventTracker

    constructor(
        safeSuspendCall: SafeSuspendCall<*, *>,
        errorMessageConverter: ErrorMessageConverter,
        eventTracker: EventTracker
    ) : super(6, false) {
        this.safeSuspendCall = safeSuspendCall
        this.errorMessageConverter = errorMessageConverter
        this.eventTracker = eventTracker
    }

    constructor(
        preferencesManager: PreferencesManager,
        resources: Resources2,
        configValues: RemoteConfigHelper
    ) : super(6, false) {
        this.safeSuspendCall = preferencesManager
        this.errorMessageConverter = resources
        this.eventTracker = configValues
    }

    /**
     * This constructor never sets eventTracker, so it stays null.
     */
    constructor(
        handler: SavedSearchUpdater,
        handler2: NotificationPermissionHandler
    ) : super(6, false) {
        safeSuspendCall = handler
        errorMessageConverter = handler2
    }

    /** The third constructor's: the saved search the edit screen (its view, [a]) changes. */
    lateinit var savedSearch: PresentableSavedSearch

    /**
     * The edit screen's save: stores [name] and the notification choice for [savedSearch]; on
     * success the screen's loading ends and its push panel follows the choice, on failure it shows
     * the edit error.
     */
    fun update(name: String, notificationEnabled: Boolean) {
        val search = savedSearch
        MainScope().launch {
            val view = a as SavedSearchView?
            try {
                (safeSuspendCall as SavedSearchUpdater).updateSearch(
                    UpdateSavedSearchRequest(search.queryId, name, search.queryString, notificationEnabled)
                )
                savedSearch = search.copy(queryName = name, isNotificationEnabled = notificationEnabled)
                view?.setLoadingVisible(false)
                view?.updatePushPermissionView(notificationEnabled)
            } catch (e: Exception) {
                view?.setLoadingVisible(false)
                view?.showEditFailedMessage()
            }
        }
    }
}
