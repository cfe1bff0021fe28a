/*
 * Handles item clicks for several form and screen views through one
 * AdapterView.OnItemClickListener, chosen by typeListener. Each branch casts ownerViewGroup to the
 * view class that belongs to its number, so the number given at construction must match the
 * owner's class or the cast throws. The dropdown and brand-model branches turn the clicked index
 * into a Property, pass it to their controller, and then show or hide the field's validation
 * error. The other branches pass the index, or just the click, to the owning view or its
 * controller.
 */
package app.forms.fields

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import app.ads3.AdItem2
import app.dac7.Declared
import app.form.FormFieldView
import app.form.fields.BrandModelView
import app.form2.FieldChangeEvent
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView
import com.oblera.scm.evrezo.ui.insertad.adtype.view.InsertAdAdTypeView
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdRealEstatePhoneView
import form.field.TextFieldView
import form.widget.BrandModelFieldView
import form.widget.SuburbFieldView
import listing.model.Property
import app.resources.StringResolver
class ItemClickListener(private val ownerViewGroup: ViewGroup, private val typeListener: Int) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(
        viewGroup: AdapterView<*>?,
        dropdownView: View?,
        itemIndex: Int,
        position: Long
    ) {
        // By the casts below: 0 is the dropdown field, 1 a category field, 2 brand and model, 3
        // suburb, 4 ad type and 5 real-estate phone. Any other value goes to the declaration view.
        when (typeListener) {
            0 -> {
                val presenterResolver = (ownerViewGroup as DropdownFieldView).presenter
                // Index 0 means no selection, so values[0] is never passed on; index 2 passes
                // values[2]. This relies on the adapter holding the options in the same order as
                // values.
                val item = (if (itemIndex == 0) null else presenterResolver.fieldConfig.values.get(
                    itemIndex
                )) as Property?
                presenterResolver.applyFieldState(item)
                // After the selection is applied, a focus event with this fixed name is pushed.
                // The validator is then asked for the field's current error.
                presenterResolver.focusLostObserver.subject.onNext(FieldChangeEvent("price_or_salary_section_in_focus"))
                val res = presenterResolver.formValidator.getFieldError(presenterResolver.fieldConfig.key)
                // A null or blank error hides the message view; any other text is shown in it.
                if (res != null && !res.isBlank()) {
                    (presenterResolver.a as TextFieldView?)?.let {
                        val binding = (it as DropdownFieldView).binding
                        (binding.e as TextView).text = res
                        ViewUtils2.setVisibleOrGone(binding.e as TextView, true)
                    }
                } else (presenterResolver.a as TextFieldView?)?.let {
                    ViewUtils2.setVisibleOrGone((it as DropdownFieldView).binding.e as TextView, false)
                }
            }
            1 -> {
                FormFieldView.onCategoryItemSelected(ownerViewGroup as FormFieldView, itemIndex)
            }
            2 -> {
                val presenterResolver = (ownerViewGroup as BrandModelFieldView).presenter

                // Uses the same index rule as type 0, where position 0 clears the selection.
                val item = (if (itemIndex == 0) null else presenterResolver.config.values.get(
                    itemIndex
                )) as Property?
                presenterResolver.setSelectedOption(item)
                val error = presenterResolver.formValidator.getFieldError(presenterResolver.config.key)
                // Unlike type 0, no focus event is sent, and the error is hidden through
                // hideError.
                if (error != null && !error.isBlank()) {
                    (presenterResolver.a as BrandModelView?)?.let {
                        val binding = (it as BrandModelFieldView).binding
                        (binding.e as TextView).text = error
                        ViewUtils2.setVisibleOrGone(binding.e as TextView, true)
                    }
                } else {
                    (presenterResolver.a as BrandModelView?)?.let {
                        (it as BrandModelFieldView).hideError()
                    }
                }
            }
            3 -> {
                val presenterResolver = (ownerViewGroup as SuburbFieldView).presenter
                // The raw index is passed on without the rule that position 0 means no selection.
                presenterResolver.selectIndex(itemIndex)
            }

            4 -> {
                val adTypeView = ownerViewGroup as InsertAdAdTypeView
                val presenterResolver = adTypeView.presenter
                // Sends the ad type key string together with the title of the clicked ad type as a
                // field change. adTypes must therefore be in the adapter's order.
                presenterResolver.fieldChangeObserver.updateField(
                    FieldChangeEvent(
                        (presenterResolver.resources as StringResolver).getString(
                            R.string.form_ad_type_key
                        ),
                        (presenterResolver.adTypes.get(itemIndex) as AdItem2).title
                    )
                )

            }

            5 -> {
                // The clicked index is given to the phone view's selectPhone.
                InsertAdRealEstatePhoneView.selectPhone(ownerViewGroup as InsertAdRealEstatePhoneView, itemIndex)
            }
            else -> {
                val declarationView = ownerViewGroup as Dac7DeclarationView

                val presenterResolver = declarationView.presenter
                // Clicks take effect only in the Declared state; in any other state they do
                // nothing.
                if (presenterResolver.state is Declared) {
                    presenterResolver.showEditingControls()
                }
            }
        }
    }
}
