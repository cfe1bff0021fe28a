package app.declaration.listeners

import android.view.View
import app.ui.util.ViewUtils2
import com.oblera.scm.evrezo.ui.declaration.view.FttvDeclarationView
import ui.binding.ListingFormBinding

class RadioSelectionClickListener(private val view: FttvDeclarationView, private val binding: ListingFormBinding, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                // Every mandatory field is validated so each shows its own error. The result is
                // not used, and submission depends on the null checks below.
                view.mandatoryFields.forEach { view.inputValidator.isNotEmpty(it) }

                with(view) {
                    val selectedProfessionalType = binding.dealerRadio.isChecked

                    val selectedProfessionalPart = binding.sellerRadio.isChecked

                    // The company name is read from priceInput and the tax number from titleInput.
                    // Blank text becomes null.
                    val companyName = binding.priceInput.text?.toString()?.let { ViewUtils2.emptyToNull(it) }
                    val taxNumber = binding.titleInput.text?.toString()?.let { ViewUtils2.emptyToNull(it) }

                    when {
                        selectedProfessionalType || selectedProfessionalPart // something is selected
                        -> {
                            // If the part option is chosen with both values filled, it wins.
                            // Otherwise, with the type option checked, only the declaration
                            // without company data is sent. The part option with a value missing
                            // sends nothing.
                            when {
                                selectedProfessionalPart
                                    && companyName != null
                                    && taxNumber != null -> presenter.submitDeclaration(companyName,
                                    taxNumber, true)

                                selectedProfessionalType // only the first option is selected
                                -> presenter.submitDeclaration(null, null, false)
                            }
                        }
                        else -> presenter.view?.setRadioGroupNotSelectedErrorVisibility(true)
                    }
                }
            }

            else -> {
                // This mode always sends the part declaration, and only when both values are
                // filled.
                view.mandatoryFields.forEach { view.inputValidator.isNotEmpty(it) }

                with(view) {
                    val companyName = binding.priceInput.text?.toString()?.let { ViewUtils2.emptyToNull(it) }
                    val taxNumber = binding.titleInput.text?.toString()?.let { ViewUtils2.emptyToNull(it) }

                    if (companyName != null && taxNumber != null)
                        presenter.submitDeclaration(companyName,
                        taxNumber, true)
                }
            }
        }
    }
}
