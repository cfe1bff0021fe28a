/*
 * Holds the ad-insertion form's state and starts its asynchronous work: loading the form,
 * restoring a draft, tracking category paths, submitting the ad and fetching validation schemas.
 * Results are mostly routed into AdInsertHandler instances that carry this view model and a case
 * number, sometimes wrapped in CallbackAdapter, CallbackDispatcher or LambdaDispatcher, so the
 * handling itself lives in those objects. Each RxJava chain here subscribes on the io scheduler,
 * delivers on the main thread and is added to disposables. disposeSubscriptions tears down
 * observer subscriptions and validator state, and g calls it before the superclass's g.
 */
package ad.insert

import account.SetNotificationSubscription
import account.SyncAccount
import app.account4.AccountProvider
import ads.InsertAdRequest
import app.analytics3.EventTracker
import app.analytics4.BrazeAnalytics
import app.areas.AreaUpdateByCodeUseCase
import app.areas.AreaUpdateByNameUseCase
import basket.usecase.GetBasketUseCase
import app.category5.CategoryPathCollector
import app.dialogs.SwitchAction
import consumers.FunctionConsumer as ErrorDispatcher
import ad.insert.AdInsertHandler as ViewModelCallback
import app.form2.FieldChangeEvent
import requests.AdRequest
import app.dispatch4.CallbackDispatcher
import app.dispatch5.ResultHandler
import app.form2.AdFormState
import app.form2.ConfigChangeObserver
import app.form2.FocusLostObserver
import app.form2.LoadingChangeObserver
import app.form2.LoadingChangeEvent as LoadingState
import app.form2.MultiCheckBoxChangeObserver
import app.form2.RefreshAccountObserver
import app.fieldconfig.GetValidationSchemaRequest
import app.insertad.draft.CreateDraftAdUseCase
import app.insertad.draft.DeleteDraftAdUseCase
import app.insertad.draft.GetDraftAdUseCase
import app.insertad.draft.UpdateDraftAdUseCase
import app.lambdas.LambdaDispatcher
import app.repository.StoreRepository
import app.repository.ValidationSchemaRepository
import app.resources.StringResolver as Resources2
import com.google.android.gms.internal.ads.kx_2
import ad.AdSubmitUseCase
import form.validation.FormValidator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class FormViewModel(
    val getDraftCall: GetDraftAdUseCase,
    val updateDraftCall: UpdateDraftAdUseCase,
    val createDraftCall: CreateDraftAdUseCase,
    val deleteDraftCall: DeleteDraftAdUseCase,
    val requestDispatcher: ValidationSchemaRepository,
    val formValidator: FormValidator,
    val fieldChangeObserver: AdFormState,
    val focusLostObserver: FocusLostObserver,
    val multiCheckBoxChangeObserver: MultiCheckBoxChangeObserver,
    val configChangeObserver: ConfigChangeObserver,
    val loadingChangeObserver: LoadingChangeObserver,
    val refreshAccountObserver: RefreshAccountObserver,
    val accountUseCase: AdSubmitUseCase,
    val resources: Resources2,
    val storeRepository: StoreRepository,
    val navigator: SyncAccount,
    val accountSettings: SetNotificationSubscription,
    val accountProvider: AccountProvider,
    val analyticsTracker: GetBasketUseCase,
    val categoryRepository: CategoryPathCollector,
    val geoCall: AreaUpdateByCodeUseCase,
    val tokenStore: AreaUpdateByNameUseCase,
    val brazeManager: BrazeAnalytics,
    val eventTracker: EventTracker
) : kx_2(6, false) {

    var isVisible: Boolean = false
    var isDirty: Boolean = false
    var isRefreshing: Boolean = false
    var isSubmitting: Boolean = false
    var subscription: Disposable? = null
    var pendingText: String? = null

    override fun g() {
        disposeSubscriptions()
        super.g()
    }

    /**
     * Disposes the one held subscription, resets field tracking and clears each observer's
     * disposables, then drops the validator's schema and mapper, so validation has neither until
     * they are set again.
     */
    fun disposeSubscriptions() {
        subscription?.dispose()
        fieldChangeObserver.reset()
        configChangeObserver.disposables.clear()
        loadingChangeObserver.disposables.clear()
        multiCheckBoxChangeObserver.disposables.clear()
        focusLostObserver.disposables.clear()
        refreshAccountObserver.disposables.clear()
        formValidator.schema = null
        formValidator.mapper = null
    }

    /** The signed-in account arrived: the form starts (AdInsertHandler 6: the draft, the schema, change tracking). */
    fun onFormLoaded(account: Any?) {
        ViewModelCallback(this, 6).invoke(account)
    }

    /** A field changed: the insertion's steps are tracked (AdInsertHandler 7). */
    fun onFieldChanged(event: FieldChangeEvent) {
        ViewModelCallback(this, 7).invoke(event)
    }

    /** The draft card's button: the saved draft fills the form (AdInsertHandler 2), or the error shows (3). */
    fun submit() {
        disposables.add(
            getDraftCall.single(Unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewModelCallback(this, 2)::invoke, ViewModelCallback(this, 3)::invoke)
        )
    }

    /** The submit button's tracking: the category's path goes with the "ad_insert_submit" event (AdInsertHandler 14). */
    fun logAdRequested(categoryId: Int) {
        // The error consumer is empty, so a failed path lookup sends no event and shows nothing.
        disposables.add(
            categoryRepository.single(AdRequest(categoryId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewModelCallback(this, 14)::invoke) { }
        )
    }

    /**
     * Reads the account synchronously on the calling thread before any scheduler switch; only the
     * submission itself runs on io.
     */
    fun syncAccount() {
        // Loading is signalled before the request is even built, so observers see it for the whole
        // submission.
        loadingChangeObserver.subject.onNext(LoadingState(true))

        // The form's filled-in values (static and dynamic) go with the signed-in account's email
        // and company flag.
        val account = accountProvider.fetchAccountDetails()
        // In values + dynamicValues the right map wins, so a dynamic value replaces a static one
        // with the same key; e.g. {title=A, price=null} + {title=B} becomes {title=B} once null
        // values are filtered, which is what makes the unchecked cast to Map<String, String> hold,
        // and the LinkedHashMap copy keeps the merged order.
        @Suppress("UNCHECKED_CAST")
        val insertAdRequest = InsertAdRequest(
            LinkedHashMap((fieldChangeObserver.values + fieldChangeObserver.dynamicValues).filterValues { it != null } as Map<String, String>),
            account.email,
            account.isCompany
        )
        // The submit result passes through CallbackAdapter.apply, which ignores kind 11 and calls
        // AdInsertHandler case 15, whose SingleSource becomes the next step; subscribeOn placed
        // after flatMap still moves the subscription to io, success and error go through
        // CallbackDispatcher kinds 23 and 24 to handler cases 0 and 1, and AdViewData(this, 0)
        // runs when the chain ends or is disposed.
        disposables.add(
            accountUseCase.single(insertAdRequest)
                .flatMap(CallbackAdapter(11, ViewModelCallback(this, 15)) as Function<Any, SingleSource<Any>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(AdViewData(this, 0))
                .subscribe(
                    CallbackDispatcher(23, ViewModelCallback(this, 0)),
                    CallbackDispatcher(24, ViewModelCallback(this, 1))
                )
        )
    }

    fun submitForm(action: SwitchAction?) {
        // Loading is signalled before the schema request starts.
        loadingChangeObserver.subject.onNext(LoadingState(true))

        // The schema is requested for the form's current category and ad type; success passes
        // through CallbackDispatcher kind 27 to LambdaDispatcher case 21, which holds this view
        // model and the possibly null action, errors go to ErrorDispatcher kind 13 wrapping
        // ResultHandler(3), and AdViewData(this, 3) runs when the chain ends or is disposed.
        disposables.add(
            requestDispatcher.fetch(
                    GetValidationSchemaRequest(
                        fieldChangeObserver.category,
                        fieldChangeObserver.adType
                    )
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                .doFinally(AdViewData(this, 3))
                .subscribe(
                    CallbackDispatcher(
                        27,
                        LambdaDispatcher(21, this, action)
                    ),
                    ErrorDispatcher(
                        13,
                        ResultHandler(3)
                    )
                )
        )
    }
}
