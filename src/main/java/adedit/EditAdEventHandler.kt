/*
 * Dispatches values from the ad-edit screen's reactive streams to one of twelve handlers, picked
 * by an integer kind fixed at construction, so one class can serve as every subscriber callback.
 * The handlers read and write state shared on the EditAdPresenter (list id, ad type, source, draft
 * values) and reach the view only through safe calls, since it may be null. The account handler
 * starts the flow: it registers a kind-2 instance on field changes and loads the ad by item id. A
 * loaded ad is handled by kind 3, which restores the draft, rebinds the renderers and scrolls to
 * the first invalid field. The default branch turns an edit result into an Observable instead of
 * acting on the UI.
 */
package adedit

import account3.Account2
import app.ad.model.EditAdResult as AdEditResponse
import app.ad.model.EditAdFailure
import app.ad.model.EditAdSuccess
import editad.UserAdForEdit
import android.support.v4.media.session.a_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.analytics2.ErrorScreenEvent
import account.SetNotificationSubscriptionRequest
import app.form2.ConfigChangeEvent
import app.ui.util.ViewUtils2
import app.result.BasketEmpty
import app.result.BasketError
import app.result.BasketResponse
import app.result.BasketSuccess
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.pay.view.PayActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.form2.FieldChangeEvent
import form.validation.ItemRenderer
import io.reactivex.rxjava3.core.Observable
import ui.binding.EditAdBinding
import app.form2.AccountRefreshEvent as RefreshAccountEvent

/**
 * The kind must match the type the stream emits, because invoke casts the argument unchecked; a
 * mismatch throws ClassCastException.
 */
class EditAdEventHandler(val viewModel: EditAdPresenter, val kind: Int) : Function1<Any, Any> {

    /**
     * Any kind outside 0 to 10 falls to the else branch, which returns an Observable; every other
     * branch returns Unit.
     */
    override fun invoke(p1: Any) = when (kind) {
        0 -> handleAdEditSubscription(p1 as AdEditResponse)
        1 -> handleAccountError(p1 as Throwable)
        2 -> handleFieldFormValidationState(p1 as FieldChangeEvent)
        3 -> handleAdForEditSubscription(p1 as UserAdForEdit)
        4 -> handleAdForEditError(p1 as Throwable)
        5 -> handleSubmitBasketResponse(p1 as BasketResponse)
        6 -> handleSubmitBasketError(p1 as Throwable)
        7 -> handleAccountSubscription(p1 as Account2)
        8 -> handleFieldFormValidationStateError(p1 as Throwable)
        9 -> handleFormConfigSuccess(p1 as List<*>)
        10 -> handleFormConfigError(p1 as Throwable)

        else -> handleActiveBoxDialog(p1 as AdEditResponse)
    }

    /**
     * Every success logs an ad_edited event with the list id. It then either asks the user to pay
     * or turns the same screen into its success state. A failure shows the server's messages or a
     * generic retry text.
     */
    private fun handleAdEditSubscription(response: AdEditResponse) {
        when (response) {
            is EditAdSuccess -> {
                viewModel.brazeManager.logEvent("ad_edited", mapOf("list_id" to viewModel.listId))
                // The payment dialog cannot be cancelled, so the user must pick pay or navigate
                // up. When postingCard is null, the message falls back to a string resource.
                if (response.shouldPay) {
                    viewModel.view?.let {
                        val t = response.postingCard ?: it.getString(R.string.pay_pop_up_ad_title)
                        MaterialAlertDialogBuilder(it.requireActivity(), 0)
                            .setMessage(t)
                            .setPositiveButton(it.resources.getString(R.string.pay)) { _, _ -> it.payAd() }
                            .setNegativeButton(it.resources.getString(R.string.pay_pop_up_no)) { _, _ -> it.navigateUp() }
                            .setCancelable(false)
                            .create()
                            .show()
                    }
                } else {
                    // Without payment, the action bar's custom view is cleared and retitled, the
                    // form's scroll view is hidden and the push permission container is shown.
                    viewModel.view?.let { fragment ->
                        (fragment.requireActivity() as AppCompatActivity).supportActionBar?.apply {
                            this.customView = null
                            this.title = fragment.getString(R.string.edit_ad_success_title)
                        }
                        with(fragment.binding as EditAdBinding) {
                            successLayout.successMessage.text = fragment.getString(R.string.edit_ad_success_payment_view_message)
                            ViewUtils2.setVisibleOrGone(scrollView, false)
                            successLayout.pushPermissionAlert.setMessage(fragment.getString(R.string.insert_ad_success_view_push_message))
                            ViewUtils2.setVisibleOrGone(successLayout.pushPermissionContainer, true)
                        }
                    }
                }
            }

            is EditAdFailure -> {
                // Messages are joined with newlines and no trailing one, so errors with messages A
                // and B give "A", a newline, then "B".
                if (response.errors.isNotEmpty()) {
                    val allErrorsInMessage = StringBuilder()
                    response.errors.forEachIndexed { index, errorModel ->
                        allErrorsInMessage.append(errorModel.message)
                        if (index != response.errors.size - 1) allErrorsInMessage.append("\n")
                    }
                    viewModel.view?.showErrorMessage(allErrorsInMessage.toString())
                } else {
                    // A failure with an empty error list still shows the gentle retry text.
                    viewModel.view?.showErrorMessage(viewModel.resources.resolve(R.string.try_again_gentle))
                }
            }
        }
    }

    private fun handleAccountError(p1: Throwable) {
        viewModel.view?.showErrorMessage(viewModel.resources.resolve(R.string.try_again_gentle))
    }

    /**
     * Only a change to the field whose key equals the ad type key resource reloads the form
     * config; all other keys are ignored.
     */
    private fun handleFieldFormValidationState(event: FieldChangeEvent) {
        if (event.key == viewModel.resources.resolve(R.string.form_ad_type_key)) {
            viewModel.loadFormConfig()
        }
    }

    /**
     * The list id is stored and the editable ad is set as the field observer's draft before the
     * renderers are rebound, so binding sees the restored values.
     */
    private fun handleAdForEditSubscription(p1: UserAdForEdit) {
        val id = p1.listId
        val ad = p1.editableAd
        viewModel.listId = id
        viewModel.fieldChangeObserver.setDraft(ad)
        viewModel.view?.apply {
            // Restoring the values alone does not update the views, so each section is refreshed
            // first; only then are the restored values checked for the first invalid field.
            for (child in (binding as EditAdBinding).formContainer.children) {
                (child as? ItemRenderer)?.bind()
            }
        }
        viewModel.view?.apply {
            this@EditAdEventHandler.viewModel.formValidator.getAllErrors().let {
                // every renderer is asked; the first returned view is scrolled to
                (binding as EditAdBinding).formContainer.children.mapNotNull { view -> (view as? ItemRenderer)?.createView(it) }
                    .toList()
                    .firstOrNull()?.let { view ->
                        ViewUtils2.scrollToView((binding as EditAdBinding).scrollView, view)
                    }
            }
        }
        // Ad type is read from the box status key and source from the box type key;
        // EditAdStateHandler compares both later. A missing key gives null, but a non-string value
        // fails the cast.
        viewModel.adType = ad.dynamicParameters[viewModel.resources.resolve(R.string.form_box_status_key)] as String?
        viewModel.source = ad.dynamicParameters[viewModel.resources.resolve(R.string.form_box_type_key)] as String?
        viewModel.focusLostObserver.onNext(FieldChangeEvent("ad_insertion_form_viewed"))
    }

    /**
     * Shows the error view and passes an ErrorScreenEvent with the tracking use case to a_2.l.
     */
    private fun handleAdForEditError(p1: Throwable) {
        viewModel.view?.showErrorView()
        a_2.l(viewModel.trackingEventUseCase, ErrorScreenEvent("Edit ad network error"))
    }

    /**
     * A success launches the payment activity through the fragment's launcher. Empty and error
     * results show a dialog, and the error's own message is preferred over the generic text. Any
     * other subtype is ignored.
     */
    private fun handleSubmitBasketResponse(p1: BasketResponse) {
        when (p1) {
            is BasketSuccess -> {
                viewModel.view?.apply {
                    activityLauncher.launch(PayActivity.createIntent(requireContext(), true))
                }
            }
            is BasketEmpty -> viewModel.view?.showMessageDialog(viewModel.resources.resolve(R.string.error_empty_basket))
            is BasketError -> viewModel.view?.showMessageDialog(
                p1.message ?: viewModel.resources.resolve(R.string.error_happened)
            )
            else -> Unit
        }
    }

    private fun handleSubmitBasketError(p1: Throwable) {
        viewModel.view?.showMessageDialog(viewModel.resources.resolve(R.string.error_happened))
    }

    /**
     * Requests an account refresh and subscribes a kind-2 handler to field changes before loading
     * the ad. Without an itemId it shows the same error view and tracking as a failed ad load.
     */
    private fun handleAccountSubscription(p1: Account2) {
        viewModel.refreshAccountObserver.onNext(RefreshAccountEvent)
        viewModel.fieldChangeObserver.subscribe(EditAdEventHandler(viewModel, 2))
        val itemId = viewModel.itemId
        if (itemId != null) {
            viewModel.loadAd(itemId.toLong())
        } else {
            viewModel.view?.showErrorView()
            a_2.l(viewModel.trackingEventUseCase, ErrorScreenEvent("Edit ad network error"))
        }
    }

    private fun handleFieldFormValidationStateError(p1: Throwable) {
        viewModel.view?.showErrorMessage(viewModel.resources.resolve(R.string.try_again_gentle))
    }

    /**
     * Null entries are dropped before the configs are wrapped in a ConfigChangeEvent.
     */
    private fun handleFormConfigSuccess(configs: List<*>) {
        // clean old values
        viewModel.fieldChangeObserver.dynamicFieldValues.clear()
        viewModel.configChangeObserver.onNext(ConfigChangeEvent(configs.filterNotNull()))
    }

    private fun handleFormConfigError(throwable: Throwable) {
        viewModel.view?.showErrorMessage(viewModel.resources.resolve(R.string.try_again_gentle))
    }

    /**
     * For a success on a validated form, the notification subscription request runs first, and
     * switchMap re-emits the same result once the request emits. If the request fails, its error
     * reaches the subscriber instead. Every other state is emitted unchanged.
     */
    private fun handleActiveBoxDialog(editAdState: AdEditResponse) = when {
        editAdState is EditAdSuccess && viewModel.fieldChangeObserver.isValidated -> {
            val t = viewModel.pageHandler.single(SetNotificationSubscriptionRequest(true, "ai")).toObservable()
            t.switchMap { Observable.just(editAdState) }
        }
        else -> Observable.just(editAdState)
    }
}
