/*
 * Drives the DAC7 tax form. It holds the user's DeclarationState, fills and clears form fields,
 * routes validation errors to their inputs and switches card and button visibility between three
 * presets. handleResult is the entry point after the legal-type lookup. For ordinal 0 it starts a
 * declaration fetch whose outcome comes back through DeclarationCallback kinds 2 and 3, which read
 * and write state and call these helpers. Every view call goes through a nullable cast of a, so
 * each call is skipped while a is null.
 */
package app.taxform

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import account.GetLegalInfo
import account3.AccountType
import app.account4.AccountProvider
import app.dac7.Dac7UserData
import app.dac7.Dac7UserDeclarationRequestError
import app.dac7.FormField
import app.dac7.Urgency
import app.dac72.DeclareUserFunction
import app.dac72.GetDeclarationFunction
import app.dac72.UpdateDeclarationFunction
import app.forms.IoSchedulerProvider
import app.links.DeclarationState
import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import com.oblera.scm.evrezo.ui.view.AlertBanner
import dac7.request.GetDac7UserDeclarationRequest
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * state starts as Urgency.instance, which is neither Declared nor Priority, so the first kind 2
 * result always fills or clears the form.
 */
class DeclarationPresenter(
    val accountProvider: AccountProvider,
    val declarationRepository: GetDeclarationFunction,
    val declarationMapper: DeclareUserFunction,
    val formFieldsMapper: UpdateDeclarationFunction,
    val schedulers: IoSchedulerProvider,
    val analytics: GetLegalInfo,
) : kx_2(6, false) {

  // current declaration state of the user
  var state: DeclarationState = Urgency.instance

  /**
   * A null taxNumber ticks the no-tax-ID checkbox, and any non-null taxNumber unticks it.
   */
  fun fillForm(currentUser: Dac7UserData) {
    (a as TaxFormView?)?.setFirstName(currentUser.firstName)
    (a as TaxFormView?)?.setLastName(currentUser.lastName)
    (a as TaxFormView?)?.setZipCode(currentUser.zipCode)
    (a as TaxFormView?)?.setCity(currentUser.city)
    (a as TaxFormView?)?.setAddress(currentUser.address)
    (a as TaxFormView?)?.setBirthDate(currentUser.birthDate)
    (a as TaxFormView?)?.setTaxNumber(currentUser.taxNumber)
    (a as TaxFormView?)?.setTaxRegion(currentUser.taxRegionCode)
    (a as TaxFormView?)?.setBirthPlace(currentUser.birthPlace)
    (a as TaxFormView?)?.setHeaNumber(currentUser.heaNumber)
    (a as TaxFormView?)?.setHasNoTaxIdCheckboxChecked(currentUser.taxNumber == null)
  }

  /**
   * Errors are applied in list order, so two errors for the same field leave the later message on
   * its layout, and errors from earlier calls are not cleared here. TAX_REGION errors and errors
   * with no inputField go to the shared banner instead of a field layout.
   */
  fun showErrors(errorList: ArrayList<Dac7UserDeclarationRequestError>) {
    for (error: Dac7UserDeclarationRequestError in errorList) {
      val message = error.message
      when (error.inputField) {
        FormField.FIRST_NAME ->
            (a as TaxFormView?)?.let { (it as Dac7DeclarationView).binding.firstNameLayout.error = message }
        FormField.LAST_NAME ->
            (a as TaxFormView?)?.let { (it as Dac7DeclarationView).binding.lastNameLayout.error = message }
        FormField.ZIP_CODE ->
            (a as TaxFormView?)?.let { (it as Dac7DeclarationView).binding.zipCodeLayout.error = message }
        FormField.CITY ->
            (a as TaxFormView?)?.let { (it as Dac7DeclarationView).binding.cityLayout.error = message }
        FormField.ADDRESS ->
            (a as TaxFormView?)?.let { (it as Dac7DeclarationView).binding.addressLayout.error = message }
        FormField.BIRTH_DATE ->
            (a as TaxFormView?)?.let { (it as Dac7DeclarationView).binding.birthDateLayout.error = message }
        FormField.TAX_NUMBER ->
            (a as TaxFormView?)?.let { (it as Dac7DeclarationView).binding.taxIdLayout.error = message }
        FormField.TAX_REGION ->
            (a as TaxFormView?)?.let { ((it as Dac7DeclarationView).binding.errorBanner as AlertBanner).showMessage(message) }
        FormField.PLACE_OF_BIRTH ->
            (a as TaxFormView?)?.let { (it as Dac7DeclarationView).binding.birthPlaceLayout.error = message }
        FormField.HEA_NUMBER ->
            (a as TaxFormView?)?.let { (it as Dac7DeclarationView).binding.heaNumberLayout.error = message }
        null -> (a as TaxFormView?)?.let { ((it as Dac7DeclarationView).binding.errorBanner as AlertBanner).showMessage(message) }
      }
    }
  }

  fun handleResult(legalType: AccountType) {
    // ordinal 0: eligible, 1 and 2: not eligible, any other value: loading failed
    when (legalType.ordinal) {
      0 -> {
        (a as TaxFormView?)?.let {
          ((it as Dac7DeclarationView).screen as DeclarationActivity).setupFragments()
        }
        val compositeDisposable = b as CompositeDisposable
        // fetchAccountDetails runs here, on the calling thread, when the request is built rather
        // than on the io scheduler; only declarationRepository.execute runs inside fromCallable.
        val request = GetDac7UserDeclarationRequest(accountProvider.fetchAccountDetails().email)
        // The !! turns a null repository result into a NullPointerException, which fromCallable
        // passes to kind 3.
        val declarations =
            Single.fromCallable { runBlocking { declarationRepository.execute(request) }!! }
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
        // Kind 2 handles the ValidationResult and kind 3 handles any error; both run on the main
        // thread because of observeOn.
        val onSuccess: (Any?) -> Unit = DeclarationCallback(this, 2)
        val onError: (Any?) -> Unit = DeclarationCallback(this, 3)
        compositeDisposable.add(declarations.subscribe(onSuccess, onError))
      }
      1 -> showNotEligible()
      2 -> showNotEligible()
      else -> {
        (a as TaxFormView?)?.let {
          ((it as Dac7DeclarationView).screen as DeclarationActivity).showNoInternetState()
        }
      }
    }
  }

  /**
   * Shows the declaration card with all three buttons hidden; kinds 0 and 5 use this after a
   * successful declaration, and kind 2 uses it on the first Declared result.
   */
  fun showDeclarationCard() {
    (a as TaxFormView?)?.setNotEligibleForDeclarationCardVisibility(false)
    (a as TaxFormView?)?.setDeclarationCardVisibility(true)
    (a as TaxFormView?)?.setCancelButtonVisibility(false)
    (a as TaxFormView?)?.setSaveButtonVisibility(false)
    (a as TaxFormView?)?.setDeclarationButtonVisibility(false)
  }

  /**
   * Differs from showDeclarationCard only in showing the cancel and save buttons.
   */
  fun showEditingControls() {
    (a as TaxFormView?)?.setNotEligibleForDeclarationCardVisibility(false)
    (a as TaxFormView?)?.setDeclarationCardVisibility(true)
    (a as TaxFormView?)?.setCancelButtonVisibility(true)
    (a as TaxFormView?)?.setSaveButtonVisibility(true)
    (a as TaxFormView?)?.setDeclarationButtonVisibility(false)
  }

  /**
   * Shows only the not-eligible card and hides the declaration card and every button; handleResult
   * uses it for ordinals 1 and 2.
   */
  fun showNotEligible() {
    (a as TaxFormView?)?.setNotEligibleForDeclarationCardVisibility(true)
    (a as TaxFormView?)?.setDeclarationCardVisibility(false)
    (a as TaxFormView?)?.setCancelButtonVisibility(false)
    (a as TaxFormView?)?.setSaveButtonVisibility(false)
    (a as TaxFormView?)?.setDeclarationButtonVisibility(false)
  }
}
