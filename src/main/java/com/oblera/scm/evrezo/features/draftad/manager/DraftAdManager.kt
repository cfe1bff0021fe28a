/*
 * Keeps a server-side draft of an ad in step with the form the user edits, and tells a callback
 * when to show or hide a draft notification. Public calls convert form fields and push GET or
 * CREATE_OR_UPDATE requests into a PublishSubject. One Rx chain, built at construction, drops
 * requests while no account list id is set, runs the rest through DraftAdAgent on the io
 * scheduler, maps each result state to a UI action and applies that action on the main thread.
 * Deletion bypasses that queue with its own Single. The draft id, the stored fields and the
 * continued-from-draft flag live in a DraftAdState that both the caller's thread and the io thread
 * read and write.
 */
package com.oblera.scm.evrezo.features.draftad.manager

import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import com.oblera.scm.evrezo.d2d.BoxManager
import com.oblera.scm.evrezo.features.draftad.converter.DraftAdFieldsConverter
import com.oblera.scm.evrezo.features.draftad.data.CreateDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.DraftAdAgent
import com.oblera.scm.evrezo.features.draftad.data.FailedCreateDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.FailedDeleteDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.FailedGetDraftAdListState
import com.oblera.scm.evrezo.features.draftad.data.FailedUpdateDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.GetDraftAdListState
import com.oblera.scm.evrezo.features.draftad.data.SuccessfulCreateDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.SuccessfulDeleteDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.SuccessfulGetDraftAdListState
import com.oblera.scm.evrezo.features.draftad.data.SuccessfulUpdateDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.UpdateDraftAdState
import com.oblera.scm.evrezo.features.draftad.manager.DraftAdManager.DraftAdSynchronisedRequestType.CREATE_OR_UPDATE
import com.oblera.scm.evrezo.features.draftad.manager.DraftAdManager.DraftAdSynchronisedRequestType.GET
import com.oblera.scm.evrezo.features.draftad.manager.DraftAdManager.DraftAdUiActionType.DISPLAY_DRAFT_AD_NOTIFICATION
import com.oblera.scm.evrezo.features.draftad.manager.DraftAdManager.DraftAdUiActionType.DO_NOTHING
import com.oblera.scm.evrezo.features.draftad.manager.DraftAdManager.DraftAdUiActionType.HIDE_DRAFT_AD_NOTIFICATION

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

class DraftAdManager @Inject constructor(
    private val draftAdAgent: DraftAdAgent,
    private val userAccountManager: UserAccountManager,
    emptyDraftAdFieldsFactory: EmptyDraftAdFieldsFactory
) {
    /**
     * Holds the request pipeline and every delete subscription, so clear() disposes them all
     * together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Entry point for GET and CREATE_OR_UPDATE requests; both the public methods and
     * processCreateResult feed it.
     */
    private val synchronisedRequestQueue = SynchronisedRequestQueue()
    private val draftAdState = DraftAdState()
    /**
     * Built once; isDraftAdChanged compares converted fields against it, so an untouched form
     * never creates a draft.
     */
    private val emptyDraftAdFields = emptyDraftAdFieldsFactory.create()

    /**
     * While null, show and hide notifications go nowhere.
     */
    var callback: DraftAdCallback? = null
    /**
     * Supplies the box provider for field conversion; if it is unset, conversions get a null
     * provider.
     */
    var boxManager: BoxManager? = null

    init {
        // Subscribing in init means requests added right after construction already reach the
        // pipeline, since a PublishSubject does not replay items to later subscribers.
        initSynchronisedRequestQueue()
    }

    private fun initSynchronisedRequestQueue() {
        synchronisedRequestQueue.subject
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .filter {
                // filter checks every request, so a request is dropped whenever no account list
                // id is set at the time it arrives.
                !checkAccountListId(it)
            }
            .flatMapSingle {
                Timber.d("Execute ${it.type} Draft ad request")
                // flatMapSingle subscribes to each request's Single as it arrives, so requests may
                // overlap and results are emitted in completion order.
                getSingleSynchronisedRequest(it)
            }
            .map {
                // Mapping stays on io, so processResult's writes to draftAdState and its
                // re-queueing happen off the main thread.
                processResult(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Processing Draft ad request succeeded, UI action: $it!")
                // Only this step runs on the main thread, so callback calls that come from the
                // pipeline are main-thread calls.
                applyUiAction(it)
            }, { e ->
                Timber.w(e, "Processing Draft ad request failed!")
            }).let { compositeDisposable.add(it) }
    }

    private fun checkAccountListId(request: DraftAdSynchronisedRequest): Boolean {
        // Returns true when the request must be skipped.
        val skip = userAccountManager.accountListId == null
        if (skip && request.type == GET) {
            // Runs on the io thread, so hiding is posted to the main thread. Only a skipped GET
            // hides the notification; a skipped CREATE_OR_UPDATE is dropped quietly.
            AndroidSchedulers.mainThread().scheduleDirect { onHideDraftAdNotification() }
        }
        return skip
    }

    private fun getSingleSynchronisedRequest(request: DraftAdSynchronisedRequest): Single<out Any> {
        return when (request.type) {
            GET -> {
                // The filter passed this request only after finding a non-null account list id;
                // the id is read again here.
                val getListId = userAccountManager.accountListId!!
                draftAdAgent.getDraftAdList(getListId)
            }
            CREATE_OR_UPDATE -> {
                // With a known draft id the fields are sent as an update, otherwise as a new
                // draft.
                val draftAdId = draftAdState.draftAdId
                if (draftAdId != null) {
                    val putListId = userAccountManager.accountListId!!
                    // updateDraftAd returns a nullable Single; when it gives null, the same fields
                    // are posted as a new draft instead.
                    draftAdAgent.updateDraftAd(draftAdId, putListId, request.draftAdFields!!)
                        ?: run {
                            val postListId = userAccountManager.accountListId!!
                            draftAdAgent.createDraftAd(postListId, request.draftAdFields)
                        }
                } else {
                    val postListId = userAccountManager.accountListId!!
                    draftAdAgent.createDraftAd(postListId, request.draftAdFields!!)
                }
            }
        }
    }

    /**
     * Dispatches on the runtime type of the agent's result; any unmatched type yields DO_NOTHING.
     */
    private fun processResult(result: Any): DraftAdUiAction {
        return when (result) {
            is GetDraftAdListState -> processGetResult(result)
            is CreateDraftAdState -> processCreateResult(result)
            is UpdateDraftAdState -> processUpdateResult(result)
            else -> DraftAdUiAction(DO_NOTHING)
        }
    }

    private fun processGetResult(result: GetDraftAdListState): DraftAdUiAction {
        return when (result) {
            is SuccessfulGetDraftAdListState -> {
                Timber.d("Fetching draft ads succeeded:  ${result.draftAds}")
                // Only the first draft in the list is used: its id becomes the target of later
                // updates, and its fields are converted back to form fields for the notification.
                // An empty list hides the notification.
                if (result.draftAds.isNotEmpty()) {
                    val draftAd = result.draftAds[0]
                    draftAdState.draftAdId = draftAd.id
                    val ad = convertToAd(draftAd.ad)
                    DraftAdUiAction(DISPLAY_DRAFT_AD_NOTIFICATION, ad)
                } else {
                    DraftAdUiAction(HIDE_DRAFT_AD_NOTIFICATION)
                }
            }
            is FailedGetDraftAdListState -> {
                Timber.w(
                    createErrorLogMessage(
                        "Fetching draft ads failed",
                        result.code, result.message, result.httpCode, result.httpMessage
                    )
                )
                // A failed fetch hides the notification just as an empty list does.
                DraftAdUiAction(HIDE_DRAFT_AD_NOTIFICATION)
            }
        }
    }

    private fun processCreateResult(result: CreateDraftAdState): DraftAdUiAction {
        when (result) {
            is SuccessfulCreateDraftAdState -> {
                Timber.d("Creating draft ad succeeded: ${result.draftAd}")
                // A freshly created draft means the form is no longer treated as continued from an
                // older one.
                draftAdState.isContinuedFromDraft = false
                draftAdState.draftAdId = result.draftAd.id
            }
            is FailedCreateDraftAdState -> {
                Timber.w(
                    createErrorLogMessage(
                        "Creating draft ad failed",
                        result.code, result.message, result.httpCode, result.httpMessage
                    )
                )
                // Example: a 400 carrying id "x" stores "x", so the re-queued request takes the
                // update branch in getSingleSynchronisedRequest. Any other failure is only logged.
                if (result.httpCode == 400 && result.id != null) {
                    // Store the returned id and queue the fields again, so they are sent as an update.
                    draftAdState.draftAdId = result.id
                    synchronisedRequestQueue.addRequest(
                        DraftAdSynchronisedRequest(CREATE_OR_UPDATE, result.draftAdFields)
                    )
                }
            }
        }
        // Create results never change the notification.
        return DraftAdUiAction(DO_NOTHING)
    }

    private fun processUpdateResult(result: UpdateDraftAdState): DraftAdUiAction {
        when (result) {
            is SuccessfulUpdateDraftAdState -> {
                Timber.d("Updating draft ad (${result.draftAd.id}) succeeded: ${result.draftAd}")
            }
            is FailedUpdateDraftAdState -> {
                Timber.w(
                    createErrorLogMessage(
                        "Updating draft ad (${result.draftAdId}) failed",
                        result.code, result.message, result.httpCode, result.httpMessage
                    )
                )
            }
        }
        // Update outcomes are only logged; draftAdId is left unchanged even on failure.
        return DraftAdUiAction(DO_NOTHING)
    }

    private fun applyUiAction(action: DraftAdUiAction) {
        when (action.type) {
            DISPLAY_DRAFT_AD_NOTIFICATION -> {
                // processGetResult always builds DISPLAY actions with adFields, which the !!
                // relies on.
                onDisplayDraftAdNotification(action.adFields!!)
            }
            HIDE_DRAFT_AD_NOTIFICATION -> {
                onHideDraftAdNotification()
            }
            else -> {
                // Do nothing
            }
        }
    }

    fun clear() {
        // Disposing first stops the pipeline before the subject is completed and the state and
        // callback are dropped.
        compositeDisposable.clear()
        // A completed PublishSubject ignores later onNext calls, so requests added after clear()
        // are not delivered.
        synchronisedRequestQueue.clear()
        draftAdState.clear()
        callback = null
    }

    fun isContinuedFromDraft() = draftAdState.isContinuedFromDraft

    fun setContinuedFromDraft() {
        draftAdState.isContinuedFromDraft = true
    }

    /**
     * Resets state, records the converted initial fields as the baseline, then asks for the
     * server's drafts; the GET result decides whether the notification is shown.
     */
    fun checkDraftAdExistence(initialFields: Map<String, Any>) {
        try {
            draftAdState.clear()
            // With the initial fields as the baseline, an unedited form does not trigger a
            // CREATE_OR_UPDATE later.
            draftAdState.storedFields = convertToDraftAd(initialFields)
            synchronisedRequestQueue.addRequest(DraftAdSynchronisedRequest(GET))
        } catch (e: Exception) {
            Timber.w(e, "Fetching draft ads failed!")
            // Any exception here, for example from conversion, hides the notification.
            onHideDraftAdNotification()
        }
    }

    fun createOrUpdateDraftAd(adFields: Map<String, Any>) {
        try {
            val draftAdFields = convertToDraftAd(adFields)
            // Example: passing the same fields twice queues one request, because on the second
            // call they match storedFields.
            if (isDraftAdChanged(draftAdFields)) {
                // Editing the form hides any draft notification before the new fields are stored
                // and sent.
                onHideDraftAdNotification()
                draftAdState.storedFields = draftAdFields
                synchronisedRequestQueue.addRequest(
                    DraftAdSynchronisedRequest(CREATE_OR_UPDATE, draftAdFields)
                )
            }
        } catch (e: Exception) {
            Timber.w(e, "Creating or updating draft ad failed!")
        }
    }

    /**
     * Every path shown, whether there is no draft id, a success, a failed state, a stream error or
     * a thrown exception, ends by calling onDeleteFinished through onDraftAdDeleteFinished.
     */
    fun deleteDraftAd(onDeleteFinished: () -> Unit) {
        try {
            draftAdState.draftAdId
                ?.let {
                    sendDeleteDraftAdRequest(it) {
                        onDraftAdDeleteFinished(onDeleteFinished)
                    }
                }
                ?: onDraftAdDeleteFinished(onDeleteFinished)
        } catch (e: Exception) {
            Timber.w(e, "Deleting draft ad (${draftAdState.draftAdId}) failed!")
            onDraftAdDeleteFinished(onDeleteFinished)
        }
    }

    private fun sendDeleteDraftAdRequest(draftAdId: String, onDeleteFinished: () -> Unit) {
        // Runs outside the request queue, so a delete is not ordered against queued creates or
        // updates.
        draftAdAgent.deleteDraftAd(draftAdId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is SuccessfulDeleteDraftAdState -> {
                        Timber.d("Deleting draft ad ($draftAdId) succeeded")
                        onDeleteFinished()
                    }
                    is FailedDeleteDraftAdState -> {
                        Timber.w(
                            createErrorLogMessage(
                                "Deleting draft ad ($draftAdId) failed",
                                result.code, result.message, result.httpCode, result.httpMessage
                            )
                        )
                        onDeleteFinished()
                    }
                }
            }, { e ->
                Timber.w(e, "Deleting draft ad ($draftAdId) failed!")
                onDeleteFinished()
            }).let { compositeDisposable.add(it) }
    }

    private fun onDisplayDraftAdNotification(adFields: Map<String, Any>) {
        callback?.onDisplayDraftAdNotification(adFields)
    }

    private fun onHideDraftAdNotification() {
        callback?.onHideDraftAdNotification()
    }

    private fun onDraftAdDeleteFinished(action: () -> Unit) {
        // State is cleared before the caller's action, so the action runs against the cleared
        // state.
        draftAdState.clear()
        action()
    }

    private fun isDraftAdChanged(draftAdFields: Map<String, Any>): Boolean {
        // Both checks must hold: fields equal to the last stored ones or to the empty form are not
        // sent.
        return draftAdFields != draftAdState.storedFields && draftAdFields != emptyDraftAdFields
    }

    private fun convertToDraftAd(adFields: Map<String, Any>): Map<String, Any> {
        return DraftAdFieldsConverter.convertToDraftAd(adFields, getBoxProvider(adFields))
    }

    private fun convertToAd(draftAdFields: Map<String, Any>): Map<String, Any> {
        return DraftAdFieldsConverter.convertToAd(draftAdFields, getBoxProvider(draftAdFields))
    }

    private fun getBoxProvider(fields: Map<String, Any>) =
        boxManager?.getActiveProviderOf(fields["box_type"].toString())

    private fun createErrorLogMessage(message: String, errorCode: String?, errorMessage: String?, httpCode: Int?, httpMessage: String?): String {
        // Null parts print as "null" in the message.
        return "$message (code: $errorCode, message: $errorMessage, httpCode: $httpCode, httpMessage: $httpMessage)"
    }

    /**
     * draftAdFields is set only for CREATE_OR_UPDATE; GET carries null.
     */
    private data class DraftAdSynchronisedRequest(
        val type: DraftAdSynchronisedRequestType,
        val draftAdFields: Map<String, Any>? = null
    )

    enum class DraftAdSynchronisedRequestType {
        GET, CREATE_OR_UPDATE
    }

    /**
     * adFields is set only for DISPLAY_DRAFT_AD_NOTIFICATION.
     */
    private data class DraftAdUiAction(
        val type: DraftAdUiActionType,
        val adFields: Map<String, Any>? = null
    )

    enum class DraftAdUiActionType {
        DO_NOTHING, DISPLAY_DRAFT_AD_NOTIFICATION, HIDE_DRAFT_AD_NOTIFICATION
    }

    private class SynchronisedRequestQueue {
        /**
         * Nothing is buffered: a request emitted before subscription or after completion is lost.
         */
        val subject: PublishSubject<DraftAdSynchronisedRequest> = PublishSubject.create<DraftAdSynchronisedRequest>()

        /**
         * Serialises onNext, because requests come from the caller's thread and, on a 400 retry,
         * from the io thread, and a Subject must not receive concurrent onNext calls.
         */
        @Synchronized
        fun addRequest(request: DraftAdSynchronisedRequest) {
            subject.onNext(request)
        }

        fun clear() {
            subject.onComplete()
        }
    }
}
