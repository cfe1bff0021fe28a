/*
 * Runs the edit-ad screen's three requests: loading an ad into the form, reloading field configs
 * for the form's category and ad type, and submitting the edited fields. Each request first emits
 * a loading event, does its work on the io scheduler and delivers on the main thread. Outcomes go
 * to EditAdEventHandler instances picked by number, with a StartTask in doFinally. Every
 * subscription is kept in disposables, and g() tears down the observers that the form shares with
 * it.
 */
package adedit

import app.ad.model.AdEditRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ad.EditAdUseCase
import ad.AdSubmitUseCase as SubmitAdUseCase
import app.account4.AccountProvider
import app.analytics3.EventTracker
import app.analytics4.BrazeAnalytics
import basket.usecase.GetBasketUseCase
import app.coroutines4.CoroutineDispatchers
import app.coroutines4.CoroutineScopeFactory
import app.form2.AdFormState
import app.form2.ConfigChangeObserver
import app.form2.DeliveryChangeObserver
import app.form2.LoadingChangeObserver
import app.form2.LoadingChangeEvent as LoadingEvent
import app.form2.MultiCheckBoxChangeObserver
import app.form2.RefreshAccountObserver
import app.form2.FocusLostObserver as SearchViewModel
import app.ui.util.ViewUtils2
import callbacks.CallbackBridge
import com.google.android.gms.internal.ads.PresenterBase
import ui.editad.EditAdFragment
import form.validation.FormValidator
import app.resources.StringResolver as Resources2
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import account.SetNotificationSubscription
import account.SyncAccount
import app.fieldconfig.GetFieldConfigsRequest
import app.fieldconfig.OperationType
import app.repository.StoreRepository

class EditAdPresenter(
    val submitUseCase: SubmitAdUseCase,
    val coroutineFactory: CoroutineScopeFactory,
    val formValidator: FormValidator,
    val fieldChangeObserver: AdFormState,
    val focusLostObserver: SearchViewModel,
    val configChangeObserver: ConfigChangeObserver,
    @JvmField val loadingChangeObserver: LoadingChangeObserver,
    val deliveryChangeObserver: DeliveryChangeObserver,
    val multiCheckBoxChangeObserver: MultiCheckBoxChangeObserver,
    val refreshAccountObserver: RefreshAccountObserver,
    val resources: Resources2,
    val coroutineDispatchers: CoroutineDispatchers,
    val adRepository: EditAdUseCase,
    val accountRepository: SyncAccount,
    val accountProvider: AccountProvider,
    val pageHandler: SetNotificationSubscription,
    val paymentTracker: GetBasketUseCase,
    val brazeManager: BrazeAnalytics,
    val trackingEventUseCase: EventTracker,
    val fieldConfigRepository: StoreRepository
) : PresenterBase<EditAdFragment>(6, false) {

    /**
     * The companion values are shared by every instance.
     */
    companion object {
        /**
         * Both code lists hold strings: two pending codes and five completed ones.
         */
        val pendingPaymentCodes = ViewUtils2.listOfElements(arrayOf("60", "61"))
        val completedPaymentCodes = ViewUtils2.listOfElements(arrayOf("53", "54", "55", "56", "57"))
    }

    /**
     * While this is null, submitAd does nothing at all, not even the loading event.
     */
    var itemId: Long? = null
    /**
     * listId must be assigned before submitAd runs, or reading it throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var listId: String
    /**
     * This value is separate from fieldChangeObserver.adType, which is the one loadFormConfig
     * reads.
     */
    var adType: String? = null
    var source: String? = null

    /**
     * Sends the current form fields as an edit of the ad identified by itemId and listId.
     */
    fun submitAd() {
        itemId?.let { id ->
            loadingChangeObserver.subject.onNext(LoadingEvent(true))
            // The request takes the id as a string, the account's email and company flag
            // (fetchAccountDetails is called once for each), and the form's fields without box,
            // cast unchecked to a string map.
            @Suppress("UNCHECKED_CAST")
            val request = AdEditRequest(
                id.toString(),
                listId,
                accountProvider.fetchAccountDetails().email,
                accountProvider.fetchAccountDetails().isCompany,
                fieldChangeObserver.fieldsWithoutBox as Map<String, String>
            )
            // Because subscribeOn sits after flatMapObservable, the whole upstream still runs on
            // io. StartTask 4 runs after success, error or disposal, and success and error reach
            // handler 0 and handler 1 through CallbackBridge 17 and 18.
            disposables.add(
                adRepository.single(request)
                    // The result's step (EditAdEventHandler 11) answers an Observable: the notification
                    // subscription, then the result.
                    .flatMapObservable(CallbackAdapter(0, EditAdEventHandler(this, 11)) as Function<Any, ObservableSource<Any>>)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(StartTask(this, 4))
                    .subscribe(CallbackBridge(17, EditAdEventHandler(this, 0)), CallbackBridge(18, EditAdEventHandler(this, 1)))
            )
        }
    }

    /** Loads the ad into the form (EditAdEventHandler 3), or shows the error view (4). */
    fun loadAd(adId: Long) {
        // The loading event is emitted synchronously, before any work is scheduled.
        loadingChangeObserver.subject.onNext(LoadingEvent(true))
        // runBlocking turns the suspend fetch into a blocking call on the io thread chosen by
        // subscribeOn, so the main thread is never blocked. StartTask 0 runs whether the load
        // succeeds or fails.
        disposables.add(
            Single.fromCallable { runBlocking { adRepository.getAdForEdit(adId) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(StartTask(this, 0))
                .subscribe(EditAdEventHandler(this, 3)::invoke, EditAdEventHandler(this, 4)::invoke)
        )
    }

    /**
     * Reloads the field configs for the form's category and ad type, as the insert form does
     * (EditAdEventHandler 9 takes them, 10 the error); nothing is fetched until both are set.
     */
    fun loadFormConfig() {
        // Both guards return before the loading event. For example, a category with a null adType
        // returns silently, and nothing is shown or fetched.
        val categoryId = fieldChangeObserver.category ?: return
        val adType = fieldChangeObserver.adType ?: return
        loadingChangeObserver.subject.onNext(LoadingEvent(true))
        // The configs are requested as a new ad. StartTask 3 runs in doFinally after success,
        // error or disposal.
        disposables.add(
            fieldConfigRepository.fetch(GetFieldConfigsRequest(categoryId, adType, OperationType.NEW_AD))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(StartTask(this, 3))
                .subscribe(EditAdEventHandler(this, 9)::invoke, EditAdEventHandler(this, 10)::invoke)
        )
    }

    /**
     * Clears every observer's subscriptions and drops the validator's schema and mapper before super.g(), so
     * a fresh schema must be loaded before the validator is used again.
     */
    override fun g() {
        // The form state is reset rather than having its disposables cleared, unlike the other
        // observers.
        fieldChangeObserver.reset()
        configChangeObserver.disposables.clear()
        loadingChangeObserver.disposables.clear()
        multiCheckBoxChangeObserver.disposables.clear()
        focusLostObserver.disposables.clear()
        // With the schema and mapper both null, the validator needs a fresh schema before it is
        // used again.
        formValidator.schema = null
        formValidator.mapper = null
        deliveryChangeObserver.disposables.clear()
        // The base teardown runs last, after every observer has stopped.
        super.g()
    }
}
