/*
 * Presenter for an account screen. It turns the view's text-change streams into subtitle, error
 * and button states, validates the three password fields together, reacts to account and drawer
 * messages from the bus, and passes refresh, modify, password and D2D requests to the agents. The
 * bus registration in the constructor means messages can arrive before attachView; every view call
 * is null-safe for that case. attachView must run before the stream setup because that setup
 * dereferences the view with !!. clear disposes every subscription, unregisters from the bus and
 * drops the view.
 */
package com.oblera.scm.evrezo.features.account.view

import android.widget.EditText
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.plusAssign
import com.oblera.scm.evrezo.backend.bus.messages.AccountMessage
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder
import com.oblera.scm.evrezo.backend.bus.messages.OpenDrawerMessage
import com.oblera.scm.evrezo.d2d.data.D2DAgent
import com.oblera.scm.evrezo.d2d.data.FailedBuyerDisabledParameterState
import com.oblera.scm.evrezo.d2d.data.SuccessfulBuyerDisabledParameterState
import com.oblera.scm.evrezo.features.account.data.AccountAgent
import com.oblera.scm.evrezo.features.account.data.AccountPasswordValidationState
import com.oblera.scm.evrezo.tracking.EventType
import com.oblera.scm.evrezo.ui.validator.PasswordValidator
import com.oblera.scm.evrezo.utils.MessageBus
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.internal.operators.observable.ObservableCombineLatest
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AccountPresenter @Inject constructor(
    private val agent: D2DAgent,
    private val accountAgent: AccountAgent,
    private val messageBus: MessageBus
) {

    /**
     * Null before attachView and after clear, so every view access goes through ?.
     */
    private var view: AccountView? = null
    /**
     * Holds every Rx subscription so clear can end them all at once.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // Paired with the unregister in clear; without that call the bus would keep delivering to
        // this instance.
        messageBus.register(this)
    }

    /**
     * The view is assigned first because both setup methods read it; the initial state is shown
     * only after the watchers exist.
     */
    fun attachView(accountView: AccountView) {
        view = accountView
        attachTextChangeWatchers()
        setValidationOnChangePasswordForm()
        view?.showInitialViewState()
    }

    private fun attachTextChangeWatchers() {
        // The !! throws if no view is attached, so this must only run from attachView.
        view?.getUserNameText()!!.skipWhile {
            // After the first non-empty value passes, later empty values are no longer skipped, so
            // clearing the name afterwards disables modifying and shows the name errors.
            it.text().isEmpty() // Skip the leading empty values
        }.subscribe {
            val isNameFieldEmpty = it.text().isEmpty()
            view?.setNameSubtitleVisibility(isNameFieldEmpty)
            // Modifying the account is allowed only while the name is non-empty.
            view?.toggleModifyAccountAccessibility(!isNameFieldEmpty)
            view?.toggleNameErrors(isNameFieldEmpty)
        }.also {
            compositeDisposable += it
        }

        // These fields have no skipWhile, so the initial empty value already produces a subtitle
        // call, with true while the field is empty.
        view?.getTelephoneText()!!.subscribe {
            val isTelephoneFieldEmpty = it.text().isEmpty()
            view?.setTelephoneSubtitleVisibility(isTelephoneFieldEmpty)
        }.also {
            compositeDisposable += it
        }

        view?.getBankNumberText()!!.subscribe {
            val isBankNumberFieldEmpty = it.text().isEmpty()
            view?.setBankNumberSubtitleVisibility(isBankNumberFieldEmpty)
        }.also {
            compositeDisposable += it
        }

        view?.getPasswordOldText()!!.subscribe {
            val isOldPasswordFieldEmpty = it.text().isEmpty()
            view?.setPasswordOldSubtitleVisibility(isOldPasswordFieldEmpty)
        }.also {
            compositeDisposable += it
        }

        view?.getPasswordNewText()!!.subscribe {
            val isNewPasswordFieldEmpty = it.text().isEmpty()
            view?.setPasswordNewSubtitleVisibility(isNewPasswordFieldEmpty)
        }.also {
            compositeDisposable += it
        }

        view?.getPasswordNewReTypeText()!!.subscribe {
            val isNewPasswordReTypeFieldEmpty = it.text().isEmpty()
            view?.setPasswordNewReTypeSubtitleVisibility(isNewPasswordReTypeFieldEmpty)
        }.also {
            compositeDisposable += it
        }

        view?.getZipText()!!.subscribe {
            val isZipFieldEmpty = it.text().isEmpty()
            view?.setZipSubtitleVisibility(isZipFieldEmpty)
        }.also {
            compositeDisposable += it
        }

        view?.getCityText()!!.subscribe {
            val isCityFieldEmpty = it.text().isEmpty()
            view?.setCitySubtitleVisibility(isCityFieldEmpty)
        }.also {
            compositeDisposable += it
        }

        view?.getStreetText()!!.subscribe {
            val isStreetFieldEmpty = it.text().isEmpty()
            view?.setStreetSubtitleVisibility(isStreetFieldEmpty)
        }.also {
            compositeDisposable += it
        }
    }

    /**
     * This method listens to changes on the three change password form input fields:
     * if the user changes any one of them while one of the fields is focused, a new validation
     * check will run, in order to validate the current values written by the user
     */
    fun setValidationOnChangePasswordForm() {
        // combineLatest emits only once all three streams have produced a value, then again on
        // every change of any of them, always using the latest event from each.
        ObservableCombineLatest.combineLatest<TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent,
                AccountPasswordValidationState>(
                view?.getPasswordOldText(),
                view?.getPasswordNewText(),
                view?.getPasswordNewReTypeText(),
                Function3<TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent,
                        AccountPasswordValidationState> { oldPassTextChangeEvent, newPassTextChangeEvent,
                                                          newRePassTextChangeEvent ->

                    when {
                        // Branches are checked in order and the first match wins. For example, an
                        // invalid old password yields Short(old) even if the new passwords also
                        // differ.
                        !oldPassTextChangeEvent.view().isFocused &&
                                !newPassTextChangeEvent.view().isFocused &&
                                !newRePassTextChangeEvent.view().isFocused -> AccountPasswordValidationState.NoUserInteraction
                        !PasswordValidator.validate(oldPassTextChangeEvent.text().toString()) ->
                            AccountPasswordValidationState.Short(R.id.account_old_password)
                        !PasswordValidator.validate(newPassTextChangeEvent.text().toString()) ->
                            AccountPasswordValidationState.Short(R.id.account_new_password)
                        // Reached only when both passwords pass the validator. For example,
                        // "abcdefgh" against "abcdefgx" gives NotMatching for the retype field.
                        newPassTextChangeEvent.text().toString() != newRePassTextChangeEvent.text().toString() ->
                            AccountPasswordValidationState.NotMatching(R.id.account_new_password_re)
                        else -> AccountPasswordValidationState.Valid
                    }

                })
                .skipWhile {
                    // Hides errors while no field has been focused yet. Once a state passes, a
                    // later NoUserInteraction is no longer skipped and goes to the error branch.
                    it is AccountPasswordValidationState.NoUserInteraction
                }.subscribe {
                    // Only Valid enables the change-password button; every other state disables it
                    // and is handed to the view to show the error.
                    if (it is AccountPasswordValidationState.Valid) {
                        view?.toggleChangePasswordAccessibility(true)
                    } else {
                        view?.toggleChangePasswordAccessibility(false)
                        view?.showPasswordErrors(it)
                    }
                }
                .also {
                    compositeDisposable += it
                }
    }

    /**
     * Otto calls this for each AccountMessage posted on the bus. It closes the progress dialog,
     * then reloads the account info on success.
     */
    @Subscribe
    fun onAccountResponse(accountMessage: AccountMessage) {
        view?.dismissProgressDialog()
        if (accountMessage.isSuccess) {
            getAccountInfo()
        } else {
            view?.showWrongAuthentication()
        }
    }

    /**
     * Opening the drawer clears what the user typed.
     */
    @Subscribe
    fun onOpenDrawer(openDrawerMessage: OpenDrawerMessage) {
        view?.resetInputFields()
    }

    /**
     * The dialog is left open here; onAccountResponse dismisses it.
     */
    fun refreshAccount(textRisId: Int) {
        view?.showProgressDialogWithText(textRisId)
        accountAgent.refreshAccount()
    }

    fun modifyAccount(textRisId: Int, nameText: String, phoneText: String, agreedD2D: Boolean, bankText: String) {
        // If no view is attached nothing happens, and the agent is not called. The callback
        // dismisses the dialog on the captured view.
        view?.let { activeView ->
            activeView.hideKeyBoard()
            activeView.showProgressDialogWithText(textRisId)
            accountAgent.modifyAccount(nameText, phoneText, agreedD2D, bankText) {
                activeView.dismissProgressDialog()
            }
        }
    }

    /**
     * Reads the account info synchronously. Password fields are reset and button listeners set
     * whether or not the info is null.
     */
    fun getAccountInfo() {
        val accountInfo = accountAgent.getAccountInfo()
        accountInfo?.let { _accountInfo ->
            view?.showRefreshedAccountInfo(_accountInfo)
            view?.showD2DRelatedViewsOnAccountRefresh(_accountInfo)
        } ?: view?.showRefreshedNullAccountInfo()

        view?.resetPasswordInputFields()

        view?.setAccountButtonListeners()
    }

    fun changeAccountPassword(passwordOldEditText: EditText,
                              passwordNewEditText: EditText,
                              passwordNewReEditText: EditText
    ) {
        // Skipped entirely when no view is attached. The dismiss lambda is bound to the captured
        // view instance.
        view?.let { activeView ->
            activeView.hideKeyBoard()
            accountAgent.changeAccountPassword(passwordOldEditText,
                                                passwordNewEditText,
                                                passwordNewReEditText,
                                                dismissProgressDialog = {
                                                    activeView.dismissProgressDialog()
                                                })
        }
    }

    /**
     * Builds a tracking event and posts it on the same bus the presenter listens on. eventParams
     * defaults to null.
     */
    fun postScreenEvent(eventType: EventType, level2SiteName: String, pulseScreenId: String, eventParams: HashMap<String, Any>? = null) {
        val event = EventBuilder()
            .eventType(eventType)
            .level2Site(level2SiteName)
            .pulseScreenId(pulseScreenId)
            .otherParams(eventParams)
            .build()
        messageBus.post(event)
    }

    fun updateBuyerD2DIsDisabledParameter(isDisabled: Boolean){
        // The agent's work runs on the io scheduler, and results are delivered on the main thread
        // so the view can be updated.
        val observer = agent.updateBuyerD2DDisabledParameter(isDisabled)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the view gets the enabled state, the inverse of isDisabled.
                when (it) {
                    is SuccessfulBuyerDisabledParameterState -> view?.successfulBuyerD2DParameterUpdate(!isDisabled)
                    is FailedBuyerDisabledParameterState ->  view?.failedBuyerD2DParameterUpdate(it.message)
                }
            }, {
                // A stream error reports failure without a message.
                view?.failedBuyerD2DParameterUpdate()
            })
        // Added so that clear also cancels an update still in flight.
        compositeDisposable.add(observer)
    }

    fun clear() {
        // clear rather than dispose, so the container can accept new subscriptions if a view is
        // attached again.
        compositeDisposable.clear()
        messageBus.unregister(this)
        // After this, late callbacks that use view?. become no-ops.
        view = null
    }
}
