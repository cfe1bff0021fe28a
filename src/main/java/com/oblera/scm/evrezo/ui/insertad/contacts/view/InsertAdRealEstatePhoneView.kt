/*
 * Lets the user choose which phone number the ad displays, from a dropdown whose options live in a
 * local field model. A choice is written to the shared form state as a field change under the
 * model's key, and bind reads that stored value back to restore the dropdown. The presenter
 * supplies the option list, newly added numbers, a validated number and visibility, and it gets
 * this view plus an account-refresh subscription on attach.
 */
package com.oblera.scm.evrezo.ui.insertad.contacts.view

import app.ui.dropdown.DropdownAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewInsertAdRealEstatePhoneBinding
import app.contacts.ui.RealEstatePhonePresenter
import contacts.RealEstatePhoneView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ActivityContext
import app.area.LabeledValue as DropdownItem
import app.form2.FieldChangeEvent as FieldChange
import app.form2.AdFormState as FieldChangeObserver
import form.validation.FormValidator
import form.validation.ItemRenderer as FormView
import app.form.config.DropdownFieldConfig as SelectFieldModel
import javax.inject.Inject
import listing.model.Property as SelectOption
import app.ui.util.setVisible

@AndroidEntryPoint
class InsertAdRealEstatePhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), RealEstatePhoneView, FormView {

    @Inject
    @ActivityContext
    lateinit var activityContext: Context

    private val binding =
        ViewInsertAdRealEstatePhoneBinding.inflate(LayoutInflater.from(context), this)

    @Inject
    lateinit var presenter: RealEstatePhonePresenter

    /**
     * Shared form state: bind and setValidatedPhoneNumber read the phone key from it, and
     * applyChanges writes to it.
     */
    @Inject
    lateinit var fieldChangeObserver: FieldChangeObserver

    @Inject
    lateinit var formValidator: FormValidator

    /**
     * Starts with no options, so the adapter built on attach stays empty until setPhoneValues or
     * setNewPhoneNumber fills values.
     */
    private val model = SelectFieldModel(
        context.getString(R.string.form_phone_key),
        false,
        false,
        context.getString(R.string.phone_displayed),
        ArrayList()
    )

    private fun setErrorMessage(message: String?) {
        binding.addPhone.errorMessage.text = message
        binding.addPhone.errorMessage.setVisible(message != null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setVisible(model.isVisible)
        with(binding) {
            phoneNumber.hint = model.label
            updatePhoneOptions()
            phoneNumberValue.setOnItemClickListener { _, _, position, _ ->
                model.selectPhone(position)
            }
            // Tapping the add-phone row here only clears the error message.
            addPhone.root.setOnClickListener { clearErrorMessage() }
        }
        presenter.apply { view = this@InsertAdRealEstatePhoneView; refreshAccountObserver.subscribe { updatePhoneNumber() } }
    }

    override fun onDetachedFromWindow() {
        presenter.destroy()
        super.onDetachedFromWindow()
    }

    override fun createView(validationErrors: Map<String, String>): View? {
        // With no error for the key this returns null but leaves any earlier error text showing.
        return validationErrors[model.key]?.let {
            setErrorMessage(it)
            this
        } ?: run {
            null
        }
    }

    override fun bind() {
        // The stored value is matched against option values; if no option matches, the text is
        // cleared and applyChanges writes null for the key.
        val selected = fieldChangeObserver.getValue(model.key)?.let { key ->
            model.values.firstOrNull { it.value == key }
        }
        binding.phoneNumberValue.setText(selected?.label, false)
        applyChanges(selected)
    }

    fun clearErrorMessage() {
        setErrorMessage(null)
    }

    private fun SelectFieldModel.selectPhone(position: Int) {
        applyChanges(values[position])
        // A blank or missing validator error hides the message; position must be a valid index
        // into values.
        setErrorMessage(formValidator.getFieldError(key)?.takeIf { it.isNotBlank() })
    }

    fun updatePhoneOptions() {
        // The adapter is rebuilt from a new mapped list of the options, so this must be called
        // again after values change.
        binding.phoneNumberValue.setAdapter(
            DropdownAdapter(
                context,
                model.values.map { DropdownItem(it.value, it.label) }
            )
        )
    }

    fun applyChanges(value: SelectOption?) {
        // A null option writes a null value for the key.
        fieldChangeObserver.updateField(
            FieldChange(
                model.key,
                value?.value,
                model.isDynamic
            )
        )
    }

    override fun setNewPhoneNumber(newPhoneNumber: String) {
        // Appends the number as an option with identical value and label; adding the same number
        // twice gives two entries, and find then picks the first.
        model.values = model.values.toMutableList().also {
            it.add(SelectOption(newPhoneNumber, newPhoneNumber))
        }
        updatePhoneOptions()
        model.values.find { it.value == newPhoneNumber }?.let {
            with(binding) {
                phoneNumberValue.setText(newPhoneNumber, false)
                phoneNumber.setVisible(true)
            }
            applyChanges(it)
        }
    }

    override fun setPhoneValues(values: List<SelectOption>) {
        model.values = values
        // first() throws on an empty list, and the first option is only shown, not written to the
        // form state.
        binding.phoneNumberValue.setText(model.values.first().label, false)
        updatePhoneOptions()
    }

    override fun setValidatedPhoneNumber(phone: String) {
        // A value already stored for the field is shown instead of the validated number
        if (!fieldChangeObserver.getValue(model.key).isNullOrEmpty()) {
            bind()
            return
        }
        // A phone that is not among the options leaves the text and form state unchanged.
        model.values.find { it.value == phone }?.let {
            with(binding) {
                phoneNumberValue.setText(phone, false)
            }
            applyChanges(it)
        }
    }

    override fun setViewVisibility(isVisible: Boolean) {
        setVisible(isVisible)
    }

    init {
        orientation = VERTICAL
    }

    companion object {
        /** A phone picked from the list (ItemClickListener kind 5). */
        fun selectPhone(view: InsertAdRealEstatePhoneView, position: Int) = with(view) { model.selectPhone(position) }
    }
}
