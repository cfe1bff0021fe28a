/*
 * Shows a form for a tax declaration's personal data and exchanges it with a presenter through the
 * TaxFormView setters. The view injects its own dependencies through a lazily built
 * ViewComponentManager, then inflates its layout into a binding in the constructor. Each attach
 * assigns the view to the presenter's a and wires labels, the tax region dropdown and the buttons.
 * Only the first attach builds mandatoryFields and the per-field listeners, and detaching calls
 * the presenter's detachView. The visibility setters keep mandatoryFields in step with the fields
 * shown, and the birth date picker reads the field's text to preselect a date.
 */
package com.oblera.scm.evrezo.ui.declaration.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import ui.binding.Dac7DeclarationBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import dagger.hilt.internal.GeneratedComponentManager
import checkboxes.CheckedChangeListener
import country.CountryList
import app.dac7.TaxRegion
import dagger.hilt.android.qualifiers.ActivityContext
import email.DropdownDismissListener
import app.ui.util.bindEditTextListeners
import app.ui.util.emptyToNull
import app.ui.util.markHintRequired
import app.ui.util.setVisibleOrGone
import app.forms.fields.ItemClickListener
import app.forms.ExternalLinkIntentFactory
import app.forms.FormFieldTextWatcher
import app.forms.InputFieldValidators
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import listeners.Dac7DeclarationViewInjector
import listeners.DateSelectionListener
import app.declaration.listeners.DeclarationFieldCallback
import app.declaration.listeners.DeclarationFormClickListener
import app.declaration.listeners.FocusClearListener
import app.declaration.listeners.FttvDeclarationScreen
import app.declaration.listeners.HideRootClickListener
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.taxform.DeclarationPresenter
import app.taxform.TaxFormView

/**
 * Most listener objects used below take this view plus an integer code, so one class serves
 * several fields or buttons, told apart only by that number.
 */
class Dac7DeclarationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), TaxFormView, GeneratedComponentManager<Any> {

    /**
     * taxRegions supplies both the dropdown entries and the lookup in setTaxRegion.
     */
    @Inject
    lateinit var taxRegions: CountryList
    @Inject
    lateinit var inputValidator: InputFieldValidators
    @Inject
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory
    @Inject
    @ActivityContext
    lateinit var activityContext: Context
    @Inject
    lateinit var presenter: DeclarationPresenter

    /**
     * Set only through setScreen; showFragment and hideProgress cast it to DeclarationActivity, so
     * it must hold one before either is called.
     */
    lateinit var screen: FttvDeclarationScreen
        private set
    /**
     * Built on the first attach; the three visibility setters read and change it, so calling them
     * before any attach makes the lateinit access throw.
     */
    lateinit var mandatoryFields: ArrayList<TextInputLayout>
    private var componentManager: ViewComponentManager? = null
    private var injected = false

    val binding: Dac7DeclarationBinding

    /**
     * Injection runs before inflation and is skipped in the layout editor, where isInEditMode is
     * true; the attach and detach hooks skip the presenter for the same reason.
     */
    init {
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as Dac7DeclarationViewInjector).injectDac7DeclarationView(this)
        }

        // Inflated without attaching, then added as the single child, so binding wraps the
        // inflated root rather than this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_dac7_declaration, this, false)
        addView(view)
        binding = Dac7DeclarationBinding.bind(view)
    }

    /**
     * The pattern's year, month and day sit at character offsets 0–4, 5–7 and 8–10, the same
     * offsets currentBirthDateInLong reads back.
     */
    val birthDateFormat = SimpleDateFormat("yyyy.MM.dd.", Locale.forLanguageTag("hu"))

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        // The first call, made from the init block, creates the manager; later calls reuse it.
        return componentManager!!.generatedComponent()
    }

    fun setScreen(screen: FttvDeclarationScreen) {
        this.screen = screen
    }

    /**
     * Shows the loading dialog through the screen's fragmentHelper; if screen is not a
     * DeclarationActivity the cast throws.
     */
    fun showFragment() {
        (screen as DeclarationActivity).fragmentHelper.show()
    }

    /** Hides the screen's loading dialog again, as showFragment shows it. */
    fun hideProgress() {
        (screen as DeclarationActivity).fragmentHelper.hide()
    }

    /**
     * Reuses the alert included in the layout: sets the success text, shows its container and
     * gives its close button a HideRootClickListener built on the alert binding.
     */
    fun showSuccessAlert() {
        binding.successAlertBinding.let {
            it.message.setText(R.string.declaration_success_message)
            it.container.setVisibleOrGone(true)
            it.closeButton.setOnClickListener(HideRootClickListener(it, 0))
        }
    }

    /**
     * Everything before the mandatoryFields guard reruns on each attach, so labels, listeners and
     * the default region are reapplied whenever the view returns to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.a = this

            // The info alert's views are cast to MaterialTextView to set the title and text, and
            // more-info gets click code 2.
            binding.dac7Info.apply {
                (title as MaterialTextView).setText(R.string.dac7_info_alert_title)
                (description as MaterialTextView).setText(R.string.dac7_info_alert_description)
                (moreInfo as MaterialTextView).setOnClickListener(
                    DeclarationFormClickListener(this@Dac7DeclarationView, 2),
                )
            }
            (presenter.a as TaxFormView?)?.setHasNoTaxIdCheckboxChecked(false)
            with(binding) {
                birthDateInput.setOnClickListener(DeclarationFormClickListener(this@Dac7DeclarationView, 1))
                // The hint markings include birthPlaceLayout, which is not in the initial
                // mandatoryFields list and joins it only through setBirthPlaceVisibility(true).
                firstNameLayout.markHintRequired()
                lastNameLayout.markHintRequired()
                birthDateLayout.markHintRequired()
                taxRegionLayout.markHintRequired()
                taxIdLayout.markHintRequired()
                birthPlaceLayout.markHintRequired()
                zipCodeLayout.markHintRequired()
                cityLayout.markHintRequired()
                addressLayout.markHintRequired()

                with(taxRegionSpinner) {
                    // A null key listener makes the field read-only to the keyboard, so a region
                    // can only be picked from the list.
                    keyListener = null
                    // Because nothing can be typed, gaining focus is what opens the list.
                    setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            showDropDown()
                        }
                    }
                    setOnDismissListener(DropdownDismissListener(2, this@Dac7DeclarationView))

                    setAdapter(ArrayAdapter(context, R.layout.view_dropdown_item, taxRegions.countries))

                    // A threshold of 100 characters is never reached by the region texts, so
                    // setting text never pops the list up; it opens only through showDropDown.
                    threshold = 100

                    setOnItemClickListener(ItemClickListener(this@Dac7DeclarationView, 6))
                }

                // Runs on every attach, so the Hungary text replaces whatever region the field
                // showed before the view was detached.
                taxRegionLayout.editText?.setText(R.string.hungary)

                hasNoTaxIdCheckbox.setOnCheckedChangeListener(CheckedChangeListener(10, this@Dac7DeclarationView))

                declarationButton.setOnClickListener(DeclarationFormClickListener(this@Dac7DeclarationView, 0))
                cancelButton.setOnClickListener(DeclarationFormClickListener(this@Dac7DeclarationView, 3))
                saveButton.setOnClickListener(DeclarationFormClickListener(this@Dac7DeclarationView, 4))
            }

            // Fields and their listeners are set up on the first attach only.
            if (::mandatoryFields.isInitialized) return

            binding.let {
                mandatoryFields = arrayListOf(
                    it.firstNameLayout,
                    it.lastNameLayout,
                    it.birthDateLayout,
                    it.taxRegionLayout,
                    it.taxIdLayout,
                    it.zipCodeLayout,
                    it.addressLayout,
                    it.cityLayout,
                )
            }

            // Every initially mandatory field shares callback code 1 and gets a focus listener
            // tied to that field.
            mandatoryFields.forEach { mandatoryField ->
                mandatoryField.bindEditTextListeners(
                    DeclarationFieldCallback(this, 1),
                    FocusClearListener(this, mandatoryField),
                )
            }

            // taxRegionLayout and taxIdLayout were already bound in the loop above and are bound a
            // second time here, with codes 2 and 3.
            binding.taxRegionLayout.bindEditTextListeners(
                DeclarationFieldCallback(this, 2),
                FocusClearListener(this, binding.taxRegionLayout),
            )

            binding.taxIdLayout.bindEditTextListeners(
                DeclarationFieldCallback(this, 3),
                FocusClearListener(this, binding.taxIdLayout),
            )

            // Birth place is bound here with code 4 even though it is outside the initial list.
            binding.birthPlaceLayout.bindEditTextListeners(
                DeclarationFieldCallback(this, 4),
                FocusClearListener(this, binding.birthPlaceLayout),
            )

            // addTextChangedListener adds to the watcher list instead of replacing, so keeping it
            // behind the first-attach guard stops one extra watcher piling up per attach.
            binding.heaNumberLayout.editText?.addTextChangedListener(FormFieldTextWatcher(4, binding))

            binding.heaNumberLayout.editText?.onFocusChangeListener =
                FocusClearListener(this, binding.heaNumberLayout)
        }
    }

    /**
     * The presenter is detached before the framework's own detach handling runs.
     */
    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            presenter.detachView()
        }
        super.onDetachedFromWindow()
    }

    override fun setFirstName(name: String?) {
        binding.firstNameLayout.editText?.setText(name)
    }

    override fun setLastName(name: String?) {
        binding.lastNameLayout.editText?.setText(name)
    }

    override fun setBirthDate(date: String?) {
        binding.birthDateInput.setText(date)
    }

    /**
     * A null region leaves the field as it is; otherwise the entry whose field equals region
     * supplies its message as text, and no match sets null, which shows as empty. Passing false
     * skips filtering, so the dropdown stays closed.
     */
    override fun setTaxRegion(region: TaxRegion?) {
        region?.let {
            binding.taxRegionSpinner.setText(
                taxRegions.countries.find { taxRegion ->
                    taxRegion.field == region
                }?.message,
                false,
            )
        }
    }

    override fun setTaxNumber(taxNumber: String?) {
        binding.taxIdLayout.editText?.setText(taxNumber)
    }

    override fun setBirthPlace(place: String?) {
        binding.birthPlaceLayout.editText?.setText(place)
    }

    override fun setZipCode(zipCode: String?) {
        binding.zipCodeLayout.editText?.setText(zipCode)
    }

    override fun setCity(city: String?) {
        binding.cityLayout.editText?.setText(city)
    }

    override fun setAddress(address: String?) {
        binding.addressLayout.editText?.setText(address)
    }

    override fun setDeclarationCardVisibility(visible: Boolean) {
        binding.declarationCard.setVisibleOrGone(visible)
    }

    override fun setHasNoTaxIdCheckboxChecked(checked: Boolean) {
        binding.hasNoTaxIdCheckbox.isChecked = checked
    }

    override fun setSaveButtonVisibility(visible: Boolean) {
        binding.saveButton.setVisibleOrGone(visible)
    }

    override fun setDeclarationButtonVisibility(visible: Boolean) {
        binding.declarationButton.setVisibleOrGone(visible)
    }

    override fun setCancelButtonVisibility(visible: Boolean) {
        binding.cancelButton.setVisibleOrGone(visible)
    }

    override fun setHeaNumber(hea: String?) {
        binding.heaNumberLayout.editText?.setText(hea)
    }

    override fun setNotEligibleForDeclarationCardVisibility(visible: Boolean) {
        binding.declarationNotAvailableCard.setVisibleOrGone(visible)
    }

    /**
     * Shows or hides the field and keeps mandatoryFields in step: two calls with true still leave
     * one entry, and hiding removes it, doing nothing when it is absent.
     */
    override fun setBirthPlaceVisibility(visible: Boolean) {
        binding.birthPlaceLayout.let {
            val mandatoryField = it
            it.setVisibleOrGone(visible)
            if (visible) {
                if (!mandatoryFields.contains(mandatoryField)) mandatoryFields.add(mandatoryField)
            } else {
                mandatoryFields.remove(mandatoryField)
            }
        }
    }

    /**
     * Same add-once, remove-if-present handling as setBirthPlaceVisibility, for the tax region
     * field.
     */
    override fun setTaxRegionVisibility(visible: Boolean) {
        binding.taxRegionLayout.let {
            val mandatoryField = it
            it.setVisibleOrGone(visible)
            if (visible) {
                if (!mandatoryFields.contains(mandatoryField)) mandatoryFields.add(mandatoryField)
            } else {
                mandatoryFields.remove(mandatoryField)
            }
        }
    }

    /**
     * Same handling again, for the tax id field.
     */
    override fun setTaxIdVisibility(visible: Boolean) {
        binding.taxIdLayout.let {
            val mandatoryField = it
            it.setVisibleOrGone(visible)
            if (visible) {
                if (!mandatoryFields.contains(mandatoryField)) mandatoryFields.add(mandatoryField)
            } else {
                mandatoryFields.remove(mandatoryField)
            }
        }
    }

    /**
     * Turns the birth date text back into UTC epoch milliseconds. For 1990.04.15. the substrings
     * give year 1990, month 4 stored as 3 because Calendar months start at 0, and day 15. Only
     * those fields are set, so the current UTC time of day stays in the result. A null from
     * emptyToNull yields null, and a non-numeric part yields null through the catch; text shorter
     * than ten characters makes substring throw StringIndexOutOfBoundsException, which is not
     * caught.
     */
    private val currentBirthDateInLong: Long?
        get() = try {
            emptyToNull(binding.birthDateInput.editableText.toString())?.let { birthDate ->
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).also { localDate ->
                    localDate.set(Calendar.YEAR, birthDate.substring(0, 4).toInt())
                    localDate.set(Calendar.MONTH, birthDate.substring(5, 7).toInt().minus(1))
                    localDate.set(Calendar.DAY_OF_MONTH, birthDate.substring(8, 10).toInt())
                }.timeInMillis
            }
        } catch (e: NumberFormatException) {
            null
        }

    /**
     * Does nothing unless the injected activity context is a FragmentActivity, whose
     * supportFragmentManager the dialog needs.
     */
    fun showBirthDatePicker() {
        (activityContext as? FragmentActivity)?.let {
            // Latest selectable birth date: today, 18 years ago
            val eighteenYearsAgo = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // Calendar is lenient by default, so on 29 February this becomes 1 March eighteen
            // years back, since that year is never a leap year.
            eighteenYearsAgo.set(Calendar.YEAR, eighteenYearsAgo.get(Calendar.YEAR) - 18)

            // Only dates before that instant are selectable, keeping a picked birth date at least
            // eighteen years back.
            val calendarConstraints =
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.before(eighteenYearsAgo.timeInMillis))
                    .build()
            // Opens on the date already in the field, or on the latest allowed date when the field
            // is empty or unreadable.
            val datePickerDialog =
                MaterialDatePicker.Builder.datePicker()
                    .setSelection(currentBirthDateInLong ?: eighteenYearsAgo.timeInMillis)
                    .setCalendarConstraints(calendarConstraints)
                    .build()
            // The confirmed selection goes to DateSelectionListener, which wraps field callback
            // code 0.
            datePickerDialog.addOnPositiveButtonClickListener(
                DateSelectionListener(DeclarationFieldCallback(this, 0)),
            )
            // Shown with an empty tag.
            datePickerDialog.show(it.supportFragmentManager, "")
        }
    }
}
