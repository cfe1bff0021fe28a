/*
 * Turns the outcomes of the DAC7 background calls into screen updates. A DeclarationCallback is a
 * (Any?) -> Unit, so it can be passed straight to RxJava's subscribe as either the success or the
 * error handler, and kind picks the branch. Kinds 0 and 5 act on a declaration ValidationResult,
 * kind 2 on a loaded declaration, kinds 1 and 3 on failures, kinds 4 and 6 show the retry banner,
 * and any other kind reads a LegalInfo. Branches write presenter.state, call
 * DeclarationPresenter's display helpers and reach the view through casts to Dac7DeclarationView
 * and DeclarationActivity. Every branch except kind 1 and the default ends by hiding progress.
 */
package app.taxform

import android.app.Activity
import android.content.Intent
import account3.AccountType
import account3.LegalInfo
import app.dac7.Declared
import app.dac7.DeclarationType
import app.dac7.Priority
import app.ui.util.ViewUtils2 as ViewUtils
import com.oblera.scm.evrezo.ui.view.AlertBanner
import app.validation.DacValidationError
import app.validation.EmptyValidation
import app.validation.SimpleValidationError
import app.validation.ValidUser
import app.validation.ValidationResult
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity

/**
 * value is the emitted item for success kinds and the Throwable for error kinds; kinds 1, 3, 4 and
 * 6 ignore it.
 */
class DeclarationCallback(val presenter: DeclarationPresenter, val kind: Int) :
    (Any?) -> Unit {

  override operator fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val result = value as ValidationResult
        // Only a ValidUser whose userType is PRIVATE counts as declared; a ValidUser of any other
        // type goes on to the later type checks.
        if (result is ValidUser && result.user.userType == DeclarationType.PRIVATE) {
          presenter.state = Declared(result.user)
          presenter.showDeclarationCard()
          (presenter.a as TaxFormView?)?.let { (it as Dac7DeclarationView).showSuccessAlert() }
          (presenter.a as TaxFormView?)?.let { view ->
            val declarationScreen =
                ((view as Dac7DeclarationView).screen as DeclarationActivity).presenter.a
                    as DeclarationScreen?
            if (declarationScreen != null) {
              // Sets RESULT_OK on the hosting activity, reached through the activity presenter,
              // with an extra whose key and value are the same string, so the caller can detect
              // the declaration. Nothing is set when that presenter has no screen.
              val activity: Activity = declarationScreen as DeclarationActivity
              val intent = Intent()
              intent.putExtra(
                  "activity_result_user_declared_dac_7",
                  "activity_result_user_declared_dac_7"
              )
              activity.setResult(Activity.RESULT_OK, intent)
            }
          }
          (presenter.a as TaxFormView?)?.let {
            val view = it as Dac7DeclarationView
            // Moving focus to the root before hiding the keyboard takes focus away from the last
            // edited field.
            view.binding.root.requestFocus()
            ViewUtils.hideKeyboard(view)
          }
        } else if (result is DacValidationError) {
          // These are per-field messages; showErrors decides where each field's message appears.
          presenter.showErrors(result.errorList)
        } else if (result is SimpleValidationError) {
          (presenter.a as TaxFormView?)?.let {
            ((it as Dac7DeclarationView).binding.errorBanner as AlertBanner).showMessage(result.message)
          }
        } else {
          (presenter.a as TaxFormView?)?.let {
            // Reached by every result that the earlier checks did not match.
            val banner = (it as Dac7DeclarationView).binding.errorBanner as AlertBanner
            // The banner shows after a 500 ms delay with the retry text.
            banner.showMessage(banner.context.getString(R.string.try_again_gentle))
          }
        }
        (presenter.a as TaxFormView?)?.let { (it as Dac7DeclarationView).hideProgress() }
      }

      // Error path of the legal info lookup: the Throwable is ignored and AccountType.ERROR goes
      // through handleResult's ordinal switch.
      1 -> {
        presenter.handleResult(AccountType.ERROR)
      }

      // Result of the declaration fetch that handleResult starts for ordinal 0.
      2 -> {
        val result = value as ValidationResult
        if (result is ValidUser && result.user.userType == DeclarationType.PRIVATE) {
          // The card is shown and the form filled only when state is not yet Declared, so a repeat
          // delivery does not fill the form again. state is updated either way.
          if (presenter.state !is Declared) {
            presenter.showDeclarationCard()
            presenter.fillForm(result.user)
          }
          presenter.state = Declared(result.user)
          (presenter.a as TaxFormView?)?.let { view ->
            val declarationScreen =
                ((view as Dac7DeclarationView).screen as DeclarationActivity).presenter.a
                    as DeclarationScreen?
            if (declarationScreen != null) {
              val activity: Activity = declarationScreen as DeclarationActivity
              val intent = Intent()
              intent.putExtra(
                  "activity_result_user_declared_dac_7",
                  "activity_result_user_declared_dac_7"
              )
              activity.setResult(Activity.RESULT_OK, intent)
            }
          }
        } else if (result is EmptyValidation) {
          // nothing declared yet: start from an empty form
          if (presenter.state !is Priority) {
            (presenter.a as TaxFormView?)?.setFirstName(null)
            (presenter.a as TaxFormView?)?.setLastName(null)
            (presenter.a as TaxFormView?)?.setZipCode(null)
            (presenter.a as TaxFormView?)?.setCity(null)
            (presenter.a as TaxFormView?)?.setAddress(null)
            (presenter.a as TaxFormView?)?.setBirthDate(null)
            (presenter.a as TaxFormView?)?.setTaxNumber(null)
            (presenter.a as TaxFormView?)?.setTaxRegion(null)
            (presenter.a as TaxFormView?)?.setBirthPlace(null)
            (presenter.a as TaxFormView?)?.setHeaNumber(null)
            (presenter.a as TaxFormView?)?.setHasNoTaxIdCheckboxChecked(false)
          }
          // Set after the clearing block, so a second EmptyValidation leaves the fields as they
          // are. Unlike showDeclarationCard, this preset leaves the declaration button visible.
          presenter.state = Priority.instance
          (presenter.a as TaxFormView?)?.setNotEligibleForDeclarationCardVisibility(false)
          (presenter.a as TaxFormView?)?.setDeclarationCardVisibility(true)
          (presenter.a as TaxFormView?)?.setCancelButtonVisibility(false)
          (presenter.a as TaxFormView?)?.setSaveButtonVisibility(false)
          (presenter.a as TaxFormView?)?.setDeclarationButtonVisibility(true)
        } else {
          (presenter.a as TaxFormView?)?.let {
            ((it as Dac7DeclarationView).screen as DeclarationActivity).showNoInternetState()
          }
        }
        (presenter.a as TaxFormView?)?.let { (it as Dac7DeclarationView).hideProgress() }
      }

      // Error path of that fetch: any failure, including the NullPointerException from a null
      // repository result, shows the no-internet state.
      3 -> {
        (presenter.a as TaxFormView?)?.let {
          ((it as Dac7DeclarationView).screen as DeclarationActivity).showNoInternetState()
        }
        (presenter.a as TaxFormView?)?.let { (it as Dac7DeclarationView).hideProgress() }
      }

      // Kinds 4 and 6 behave the same way: they show the retry banner and then hide progress.
      4 -> {
        (presenter.a as TaxFormView?)?.let {
          val banner = (it as Dac7DeclarationView).binding.errorBanner as AlertBanner
          // The banner shows after a 500 ms delay with the retry text.
          banner.showMessage(banner.context.getString(R.string.try_again_gentle))
        }
        (presenter.a as TaxFormView?)?.let { (it as Dac7DeclarationView).hideProgress() }
      }

      // Same handling as kind 0.
      5 -> {
        val result = value as ValidationResult
        if (result is ValidUser && result.user.userType == DeclarationType.PRIVATE) {
          presenter.state = Declared(result.user)
          presenter.showDeclarationCard()
          (presenter.a as TaxFormView?)?.let { (it as Dac7DeclarationView).showSuccessAlert() }
          (presenter.a as TaxFormView?)?.let { view ->
            val declarationScreen =
                ((view as Dac7DeclarationView).screen as DeclarationActivity).presenter.a
                    as DeclarationScreen?
            if (declarationScreen != null) {
              val activity: Activity = declarationScreen as DeclarationActivity
              val intent = Intent()
              intent.putExtra(
                  "activity_result_user_declared_dac_7",
                  "activity_result_user_declared_dac_7"
              )
              activity.setResult(Activity.RESULT_OK, intent)
            }
          }
          (presenter.a as TaxFormView?)?.let {
            val view = it as Dac7DeclarationView
            view.binding.root.requestFocus()
            ViewUtils.hideKeyboard(view)
          }
        } else if (result is DacValidationError) {
          presenter.showErrors(result.errorList)
        } else if (result is SimpleValidationError) {
          (presenter.a as TaxFormView?)?.let {
            ((it as Dac7DeclarationView).binding.errorBanner as AlertBanner).showMessage(result.message)
          }
        } else {
          (presenter.a as TaxFormView?)?.let {
            val banner = (it as Dac7DeclarationView).binding.errorBanner as AlertBanner
            // The banner shows after a 500 ms delay with the retry text.
            banner.showMessage(banner.context.getString(R.string.try_again_gentle))
          }
        }
        (presenter.a as TaxFormView?)?.let { (it as Dac7DeclarationView).hideProgress() }
      }

      6 -> {
        (presenter.a as TaxFormView?)?.let {
          val banner = (it as Dac7DeclarationView).binding.errorBanner as AlertBanner
          // The banner shows after a 500 ms delay with the retry text.
          banner.showMessage(banner.context.getString(R.string.try_again_gentle))
        }
        (presenter.a as TaxFormView?)?.let { (it as Dac7DeclarationView).hideProgress() }
      }

      else -> {
        // Covers kind 7 and any kind not listed above. value must be a LegalInfo or the cast
        // throws ClassCastException, and progress is left as it is.
        presenter.handleResult((value as LegalInfo).legalType)
      }
    }
  }
}
