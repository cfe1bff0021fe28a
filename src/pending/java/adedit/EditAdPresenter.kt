package adedit

import app.ad.model.AdEditRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ad.EditAdUseCase
import app.ad.SubmitAdUseCase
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
import disposables.DisposableContainer
import form.validation.FormValidator
import operators.ActionSingle
import operators.MappedSingle
import app.resources.StringResolver as Resources2
import io.reactivex.rxjava3.schedulers.Schedulers
import account.SetNotificationSubscription
import account.SyncAccount

class EditAdPresenter(
    val submitUseCase: SubmitAdUseCase,
    val coroutineFactory: CoroutineScopeFactory,
    val formValidator: FormValidator,
    val fieldChangeObserver: AdFormState,
    val focusLostObserver: SearchViewModel,
    val configChangeObserver: ConfigChangeObserver,
    val loadingChangeObserver: LoadingChangeObserver,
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
    val trackingEventUseCase: EventTracker
) : PresenterBase<EditAdFragment>(6, false) {

    companion object {
        val pendingPaymentCodes = ViewUtils2.listOfElements(arrayOf("60", "61"))
        val completedPaymentCodes = ViewUtils2.listOfElements(arrayOf("53", "54", "55", "56", "57"))
    }

    var itemId: Long? = null
    lateinit var listId: String
    var adType: String? = null
    var source: String? = null

    /**
     * Does nothing while itemId is null; listId must already be assigned, or reading it throws
     * UninitializedPropertyAccessException.
     */
    fun submitAd() {
        itemId?.let { id ->
            loadingChangeObserver.subject.onNext(LoadingEvent(true))
            val request = AdEditRequest(
                id.toString(),
                listId,
                accountProvider.fetchAccount().userId,
                accountProvider.fetchAccount().isCompany,
                fieldChangeObserver.fieldsWithoutBox
            )
            (b as DisposableContainer).add(
                ActionSingle(
                    MappedSingle(adRepository.single(request), CallbackAdapter(0, EditAdFunction(this, 11)), 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                    EditAdAction(this, 4),
                    1
                ).subscribe(CallbackBridge(17, EditAdFunction(this, 0)), CallbackBridge(18, EditAdFunction(this, 1)))
            )
        }
    }

    /**
     * Clears every observer's subscriptions and drops the validator listeners before super.g(), so
     * the validator no longer holds these listeners.
     */
    override fun g() {
        fieldChangeObserver.reset()
        configChangeObserver.disposables.clear()
        loadingChangeObserver.disposables.clear()
        multiCheckBoxChangeObserver.disposables.clear()
        focusLostObserver.disposables.clear()
        formValidator.fieldListener = null
        formValidator.formListener = null
        deliveryChangeObserver.disposables.clear()
        super.g()
    }
}
