/*
 * Submits the FTTV declaration from the listing form on click. Both modes first run the non-empty
 * validator over every layout in layoutList so its errors appear, then read the company name and
 * tax number with blank text as null. Mode 0 also needs one radio option to be chosen. Any other
 * mode submits only as a company with both values present.
 */
package app.declaration.listeners

import android.view.View
import app.ui.util.ViewUtils2
import com.oblera.scm.evrezo.ui.declaration.view.FttvDeclarationView
import app.taxform.DeclarationView2
import ui.binding.ListingFormBinding

class RadioSelectionClickListener(private val view: FttvDeclarationView, private val binding: ListingFormBinding, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                // The validator's results are discarded, and the submit checks below test the
                // values themselves.
                view.layoutList.forEach { view.inputValidator.isNotEmpty(it) }

                with(view) {
                    val selectedProfessionalType = binding.radioDeclarationPrivate.isChecked

                    val selectedProfessionalPart = binding.radioDeclarationCompany.isChecked

                    // Blank text becomes null.
                    val companyName = binding.declarationCompanyNameValue.text?.toString()?.let { ViewUtils2.emptyToNull(it) }
                    val taxNumber = binding.declarationTaxNumberValue.text?.toString()?.let { ViewUtils2.emptyToNull(it) }

                    when {
                        // When neither option is chosen, the error is shown through presenter.a,
                        // and nothing is shown if that is null.
                        selectedProfessionalType || selectedProfessionalPart // something is selected
                        -> {
                            // The first branch that matches wins. A company choice with both
                            // values submits them with true. A company choice with a missing value
                            // falls through to the private check, so nothing is submitted unless
                            // the private button is also checked.
                            when {
                                selectedProfessionalPart
                                    && companyName != null
                                    && taxNumber != null -> presenter.submitDeclaration(taxNumber,
                                    companyName, true)

                                selectedProfessionalType // only the first option is selected
                                -> presenter.submitDeclaration(null, null, false)
                            }
                        }
                        else -> (presenter.a as DeclarationView2?)?.setRadioGroupNotSelectedErrorVisibility(true)
                    }
                }
            }

            else -> {
                view.layoutList.forEach { view.inputValidator.isNotEmpty(it) }

                with(view) {
                    val companyName = binding.declarationCompanyNameValue.text?.toString()?.let { ViewUtils2.emptyToNull(it) }
                    val taxNumber = binding.declarationTaxNumberValue.text?.toString()?.let { ViewUtils2.emptyToNull(it) }

                    // If either value is missing, nothing is submitted and only the validator
                    // errors remain.
                    if (companyName != null && taxNumber != null)
                        presenter.submitDeclaration(taxNumber,
                        companyName, true)
                }
            }
        }
    }
}
