/*
 * Builds DAC7 declaration requests from the form fields and sends them on the IO scheduler, with
 * results delivered on the main thread to DeclarationCallback instances whose mode decides between
 * success and error handling. Both sending paths first validate every mandatory field. They then
 * set up the activity's fragments again, disable the declaration button and hide the error banner
 * before the request starts. Each subscription is added to the presenter's disposables.
 */
package app.declaration.listeners

import android.view.View
import android.widget.Toast
import app.dac7.Dac7UserData
import app.dac7.DeclarationType
import app.dac7.Declared
import app.dac7.TaxRegion
import app.links.Dac7InfoLink
import app.events.Utils
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import dac7.request.Dac7UserDeclarationRequest
import app.taxform.DeclarationCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking

/**
 * Dispatches on mode. 0 submits a new private declaration, 1 (the birth date field) opens the
 * date picker, 2 opens the info link, 3 discards edits on a stored declaration, and any other value sends an update.
 */
class DeclarationFormClickListener(private val view: Dac7DeclarationView, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> with(view) {
                // Every field is validated so that each one shows its own error.
                var valid = true
                for (field in mandatoryFields) {
                    if (!inputValidator.isNotEmpty(field)) valid = false
                }
                if (valid) {
                    val presenter = view.presenter
                    // The constructor gets UNKNOWN and nulls, and each field is then assigned, so
                    // any field not set below stays null.
                    val userData = Dac7UserData(DeclarationType.UNKNOWN, null, null, null, null, null, null, null, null, null, null)
                    userData.userType = DeclarationType.PRIVATE
                    userData.firstName = ViewUtils2.emptyToNull(binding.firstNameLayout.editText?.text.toString())
                    userData.lastName = ViewUtils2.emptyToNull(binding.lastNameLayout.editText?.text.toString())
                    userData.zipCode = ViewUtils2.emptyToNull(binding.zipCodeLayout.editText?.text.toString())
                    userData.city = ViewUtils2.emptyToNull(binding.cityLayout.editText?.text.toString())
                    userData.address = ViewUtils2.emptyToNull(binding.addressLayout.editText?.text.toString())
                    userData.birthDate = ViewUtils2.emptyToNull(binding.birthDateInput.editableText.toString())
                    // When the no-tax-ID box is checked, the birth place is sent and the tax
                    // number and region stay null. Otherwise the reverse holds, and the region is
                    // looked up from the label shown in the spinner.
                    if (binding.hasNoTaxIdCheckbox.isChecked) {
                        userData.birthPlace = ViewUtils2.emptyToNull(binding.birthPlaceLayout.editText?.text.toString())
                    } else {
                        userData.taxNumber = ViewUtils2.emptyToNull(binding.taxIdLayout.editText?.text.toString())
                        userData.taxRegionCode = taxRegions.findByLabel(binding.taxRegionSpinner.editableText.toString())
                    }
                    // The HEA number is sent in both cases, with empty text turned into null.
                    userData.heaNumber = ViewUtils2.emptyToNull(binding.heaNumberLayout.editText?.text.toString())

                    (presenter.a as Dac7DeclarationView?)?.let {
                        (it.screen as DeclarationActivity).setupFragments()
                    }
                    (presenter.a as Dac7DeclarationView?)?.let {
                        ViewUtils2.disable(it.binding.declarationButton)
                        ViewUtils2.setVisibleOrGone(it.binding.errorBanner, false)
                    }
                    // The callable runs on the IO scheduler, where runBlocking waits for the
                    // suspending mapper and the account email is fetched. A null result makes !!
                    // throw, and fromCallable passes that exception to the error callback.
                    presenter.disposables.add(
                            Single.fromCallable { runBlocking { presenter.declarationMapper.execute(Dac7UserDeclarationRequest(userData, presenter.accountProvider.fetchAccountDetails().email, false)) }!! }
                                    .subscribeOn(presenter.schedulers.ioScheduler())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(DeclarationCallback(presenter, 0), DeclarationCallback(presenter, 4)))
                }
            }

            1 -> view.showBirthDatePicker()

            2 -> with(view) {
                val intent = urlViewIntentFactory.createLinkIntent(Dac7InfoLink.dac7Info)
                if (intent != null) {
                    activityContext.startActivity(intent)
                } else {
                    // No installed app can open the link.
                    val context = activityContext
                    val toast = Toast.makeText(context, context.getString(R.string.no_app_for_link), Toast.LENGTH_LONG)
                    Utils.setToastTypeface(context, toast)
                    toast.show()
                }
            }

            3 -> with(view) {
                val presenter = view.presenter
                val state = presenter.state
                // Discarding acts only on a stored declaration: the card is shown again and the
                // form is refilled from lastDeclared. In any other state the click does nothing.
                if (state is Declared) {
                    presenter.showDeclarationCard()
                    presenter.fillForm(state.lastDeclared)
                    (presenter.a as Dac7DeclarationView?)?.let {
                        // Moving focus to the root takes it off the edited field before the
                        // keyboard is hidden.
                        it.binding.root.requestFocus()
                        ViewUtils2.hideKeyboard(it)
                    }
                }
            }

            else -> with(view) {
                // This is the same validation as mode 0, and nothing is built if any mandatory
                // field is empty.
                var valid = true
                for (field in mandatoryFields) {
                    if (!inputValidator.isNotEmpty(field)) valid = false
                }

                if (valid) {
                    val presenter = view.presenter
                    // The update path always declares the private type.
                    val declarationType = DeclarationType.PRIVATE

                    val firstName = ViewUtils2.emptyToNull(binding.firstNameLayout.editText?.text.toString())
                    val lastName = ViewUtils2.emptyToNull(binding.lastNameLayout.editText?.text.toString())
                    val zipCode = ViewUtils2.emptyToNull(binding.zipCodeLayout.editText?.text.toString())
                    val city = ViewUtils2.emptyToNull(binding.cityLayout.editText?.text.toString())
                    val address = ViewUtils2.emptyToNull(binding.addressLayout.editText?.text.toString())
                    val birthDate = ViewUtils2.emptyToNull(binding.birthDateInput.editableText.toString())

                    // With the box checked, the tax number keeps "" and the region is null.
                    // Without it, the birth place becomes "". In both cases the unused side is
                    // compared as an empty value rather than as null.
                    var taxNumber: String? = ""
                    val taxRegion: TaxRegion?
                    val birthPlace: String?

                    if (binding.hasNoTaxIdCheckbox.isChecked) {
                        birthPlace = ViewUtils2.emptyToNull(binding.birthPlaceLayout.editText?.text.toString())
                        taxRegion = null
                    } else {
                        taxNumber = ViewUtils2.emptyToNull(binding.taxIdLayout.editText?.text.toString())
                        taxRegion = taxRegions.findByLabel(binding.taxRegionSpinner.editableText.toString())
                        birthPlace = ""
                    }
                    // Unlike the other fields, the HEA number keeps empty text instead of becoming
                    // null, and the comparison below depends on that.
                    val heaNumber = binding.heaNumberLayout.editText?.text.toString()

                    val state = presenter.state
                    // Updates are sent only from a Declared state. For example, if only the city
                    // was edited, every argument except city is null in the request.
                    if (state is Declared) {
                        val original = state.lastDeclared
                        // Only values that differ from the stored declaration are sent.
                        val userData = Dac7UserData(ViewUtils2.nullIfEqual(declarationType, original.userType),
                                ViewUtils2.nullIfEqual(firstName, original.firstName),
                                ViewUtils2.nullIfEqual(lastName, original.lastName),
                                ViewUtils2.nullIfEqual(zipCode, original.zipCode),
                                ViewUtils2.nullIfEqual(city, original.city),
                                ViewUtils2.nullIfEqual(address, original.address),
                                ViewUtils2.nullIfEqual(birthDate, original.birthDate),
                                ViewUtils2.nullIfEqual(taxNumber, original.taxNumber),
                                ViewUtils2.nullIfEqual(taxRegion, original.taxRegionCode),
                                ViewUtils2.nullIfEqual(birthPlace, original.birthPlace),
                                // An empty field matches a stored null; emptying a stored number sends "".
                                ViewUtils2.nullIfEqual(heaNumber, original.heaNumber ?: "")
                        )

                        (presenter.a as Dac7DeclarationView?)?.let {
                            (it.screen as DeclarationActivity).setupFragments()
                        }
                        (presenter.a as Dac7DeclarationView?)?.let {
                            ViewUtils2.disable(it.binding.declarationButton)
                            ViewUtils2.setVisibleOrGone(it.binding.errorBanner, false)
                        }
                        // The update goes through formFieldsMapper with the request flag set to
                        // true, and DeclarationCallback modes 5 and 6 handle its result and error.
                        presenter.disposables.add(
                                Single.fromCallable { runBlocking { presenter.formFieldsMapper.execute(Dac7UserDeclarationRequest(userData, presenter.accountProvider.fetchAccountDetails().email, true)) }!! }
                                        .subscribeOn(presenter.schedulers.ioScheduler())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(DeclarationCallback(presenter, 5), DeclarationCallback(presenter, 6)))
                    }
                }
            }
        }
    }
}
