/*
 * Coordinates an address-entry screen. It stores form values in `dataHandler`, checks whether the
 * form is complete together with the tax fields, and runs phone confirmation-code requests and
 * code verification. Both phone calls subscribe on the IO scheduler and deliver their outcome to
 * `view` on the main thread. Their subscriptions go into a shared bag, which `clear` empties. Set
 * `view` before starting a call; a result that arrives while `view` is null is dropped.
 */
package com.oblera.scm.evrezo.d2d.flow.addresses

import io.reactivex.rxjava3.schedulers.Schedulers as BackgroundSchedulers

import com.oblera.scm.evrezo.d2d.flow.view.BuyerOrder
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType

import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag

import auth.phone.ValidateCodeRequest
import auth.phone.PhoneNumberRequest as ValidationCodeRequest

import app.event.ValidateCodeError as ValidateCodeFailure
import app.event.ValidateCodeResult
import app.event.ValidationCodeError as ValidationCodeRequestFailure
import app.event.ValidationCodeResult as ValidationCodeRequestResult

import com.oblera.scm.evrezo.features.pay.data.models.HungarianCompany as CompanyTaxPayer
import com.oblera.scm.evrezo.features.pay.data.models.Private as PrivateTaxPayer
import com.oblera.scm.evrezo.features.pay.data.models.TaxPayerType

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers

import app.phone.usecase.PhoneGateway as RequestValidationCodeUseCase
import app.phone.usecase.PhoneVerifyRepository as ValidateCodeUseCase

class AddressesPresenter(
    private val validateCodeUseCase: ValidateCodeUseCase,
    private val requestValidationCodeUseCase: RequestValidationCodeUseCase,
    val dataHandler: AddressesHandler
) {

    /**
     * Nullable so results arriving after the screen detaches are ignored through the safe calls
     * below.
     */
    var view: AddressesViewInterface? = null

    val disposables = DisposableBag()

    fun addData(key: String, value: Any) {
        dataHandler.add(key, value)
    }

    fun areTaxFieldsValid(
        taxPayerType: TaxPayerType,
        taxNumber: String?,
        flowType: D2DFlowType
    ): Boolean {
        // Only buyer orders are checked: a company needs a non-blank tax number and a private
        // payer always passes, so any other payer type fails. Example: BuyerOrder with a company
        // and "  " gives false; any other flow type gives true.
        return flowType !is BuyerOrder || (
            (
                taxPayerType is CompanyTaxPayer &&
                    taxNumber != null &&
                    !taxNumber.isBlank()
                ) ||
                taxPayerType is PrivateTaxPayer
            )
    }

    /**
     * CompositeDisposable.clear disposes pending calls but leaves the bag usable for later
     * requests.
     */
    fun clear() {
        disposables.clear()
    }

    fun getAddressesErrors(): List<String> = dataHandler.getMissingKeys()

    fun getConfirmCode(phoneNumber: String) {
        // Only the phone number is filled in; the other two request fields are empty strings.
        val phoneNumberRequest = requestValidationCodeUseCase.requestCode(ValidationCodeRequest(phoneNumber, "", ""))
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
        val onResult: (ValidationCodeRequestResult) -> Unit = { event ->
            when (event) {
                is ValidationCodeRequestFailure -> view?.handlePhoneValidationCodeRequestError(event.message)
                else -> view?.handlePhoneValidationCodeRequestSuccess()
            }
        }
        // A failure event carries a message, while a stream error reaches the view with a null
        // message.
        disposables.add(phoneNumberRequest.subscribe(onResult) {
            view?.handlePhoneValidationCodeRequestError(null)
        })
    }

    fun getData(key: String) = dataHandler.get(key)

    /**
     * Short-circuits, so the tax rule runs only once the handler reports the form as valid.
     */
    fun isValid(taxPayerType: TaxPayerType, taxNumber: String?, flowType: D2DFlowType) =
        dataHandler.isValid() && areTaxFieldsValid(taxPayerType, taxNumber, flowType)

    fun removeData(key: String) {
        dataHandler.remove(key)
    }

    fun verifyPhoneNumber(phoneNumber: String, code: String) {
        val phoneVerificationRequest = validateCodeUseCase.validateCode(ValidateCodeRequest(phoneNumber, code))
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
        val onResult: (ValidateCodeResult) -> Unit = { result ->
            when (result) {
                is ValidateCodeFailure -> view?.handlePhoneValidationError(result.message)
                else -> view?.handlePhoneValidationSuccess()
            }
        }
        // A stream error is reported with a null message, unlike a failure result, which passes
        // its own message.
        disposables.add(phoneVerificationRequest.subscribe(onResult) {
            view?.handlePhoneValidationError(null)
        })
    }
}
