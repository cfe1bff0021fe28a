/*
 * A dropdown form field view that gets its form state and validator through Hilt at construction,
 * then fills its dropdown from the config passed to the constructor once it is attached to a
 * window. Picking an entry, bind and release each send a FieldChangeEvent for the config key to
 * the shared AdFormState. Picking also asks FormValidator for that key's error and shows or hides
 * the error text. Because config is assigned only on attach, getKey, bind, release,
 * notifyFieldChanged and setVisibility all need the view to be attached first, with a non-null
 * constructor config.
 */
package app.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.area.LabeledValue
import app.di.ListingTracker
import app.form.config.DropdownFieldConfig
import app.form2.AdFormState
import app.form2.FieldChangeEvent
import app.ui.dropdown.DropdownAdapter
import app.ui.util.ViewUtils2
import form.validation.FormValidator
import form.validation.ListingItem
import dagger.hilt.internal.GeneratedComponentManager
import listing.model.Property
import dagger.hilt.android.internal.managers.ViewComponentManager

class FormFieldView : LinearLayout, ListingItem, GeneratedComponentManager<Any> {
    private var componentManager: ViewComponentManager? = null
    /**
     * Assigned only in onAttachedToWindow from initialConfig, so if the constructor got null it is
     * never set, and reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var config: DropdownFieldConfig
    private val initialConfig: DropdownFieldConfig?
    private val binding: FormFieldBinding
    /**
     * Guards injection so the providers are read only once per view.
     */
    private var injected = false

    lateinit var fieldChangeObserver: AdFormState

    lateinit var formValidator: FormValidator

    constructor(context: Context, config: DropdownFieldConfig?) : super(context, null) {
        // Runs before initialConfig and binding are assigned, and touches only the injected
        // fields.
        init()
        initialConfig = config
        binding = FormFieldBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as FormContract as ListingTracker
            val injector = component.repository
            fieldChangeObserver = injector.adFormStateProvider.get() as AdFormState
            formValidator = injector.formValidatorProvider.get() as FormValidator
        }
    }

    private fun init() {
        // In edit mode (layout preview) injection is skipped, so fieldChangeObserver and
        // formValidator stay uninitialized.
        if (!isInEditMode) {
            injectIfNeeded()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With a null constructor config the view stays unconfigured and its dropdown stays empty.
        initialConfig?.also { initialConfig ->
            config = initialConfig
            ViewUtils2.setVisibleOrGone(this, initialConfig.isVisible)
            binding.textInputLayout.hint = config.label
            val dropdown = binding.dropdown

            // Items keep the order of config.values, because the click position is used later to
            // index config.values directly.
            val items = config.values.map {
                LabeledValue(
                    value = it.value,
                    label = it.label
                )
            }
            val adapter = DropdownAdapter(context, items)
            dropdown.setAdapter(adapter)
            dropdown.setOnItemClickListener { _, _, position, _ -> onCategoryItemSelected(this, position) }
        }
    }

    companion object {
        /** A picked dropdown entry (also ItemClickListener kind 1). */
        fun onCategoryItemSelected(view: FormFieldView, position: Int) = with(view) {
                // The first entry clears the selection
                val selectedItem: Property? = if (position == 0) {
                    // Position 0 empties the text and reports null, while position 2, for example,
                    // reports config.values[2].
                    binding.dropdown.text.clear()
                    null
                } else {
                    config.values[position]
                }
                notifyFieldChanged(selectedItem)
                val errorMessage = formValidator.getFieldError(config.key)
                // A blank message such as "  " counts as no error and hides the error text.
                if (errorMessage == null || errorMessage.isBlank()) {
                    setErrorMessage(null)
                } else {
                    setErrorMessage(errorMessage)
                }
        }
    }

    private fun setErrorMessage(errorMessage: String?) {
        binding.errorMessage.text = errorMessage
        // Any non-null message shows the error view, and null hides it.
        ViewUtils2.setVisibleOrGone(binding.errorMessage, errorMessage != null)
    }

    fun notifyFieldChanged(selectedItem: Property?) {
        // The event value is null when nothing is selected.
        val changeEvent = FieldChangeEvent(
            key = config.key,
            value = selectedItem?.value,
            isDynamic = config.isDynamic,
        )
        fieldChangeObserver.updateField(changeEvent)
    }

    /**
     * Leaves the field empty in both the UI and the shared state for this key.
     */
    override fun release() {
        binding.dropdown.text.clear()
        notifyFieldChanged(selectedItem = null)
    }

    override fun bind() {
        // If the stored value matches no entry, or there is none, the text is set to null and null
        // is reported.
        val value = fieldChangeObserver.removeDraftValue(config.key)
        val selectedValue = if (value != null) {
            config.values.firstOrNull {
                it.value == value
            }
        } else {
            null
        }
        // With false, AutoCompleteTextView does not filter on the new text.
        binding.dropdown.setText(selectedValue?.label, false)
        notifyFieldChanged(selectedItem = selectedValue)
    }

    override fun getKey(): String {
        return config.key
    }

    override fun createView(validationErrors: Map<String, String>): View? {
        // For example, {"price" to "Required"} with key "price" shows "Required" and returns this
        // view, and with no entry for the key it returns null.
        val error = validationErrors[config.key]
        return error?.let {
            setErrorMessage(it)
            this
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, true)
        }
        return componentManager!!.generatedComponent()
    }

    override fun setVisibility(visible: Boolean) {
        // config and initialConfig are the same object, so the flag also holds when the view is
        // attached again.
        config.isVisible = visible
        ViewUtils2.setVisibleOrGone(this, visible)
    }
}
