/*
 * Renders one multi-choice form field as a tappable row and keeps the form state's value for that
 * field in step with what the row shows. Dependencies come from the generated view component in
 * init, but the field config is only taken from initialConfig in onAttachedToWindow, so every
 * method that reads config needs the view to have been attached first. A selection travels as a
 * comma-joined string of option values: parseValues turns it into Property objects, the row shows
 * their trimmed labels, and saveValue writes the values back through updateField. The companion
 * starts the picker activity with the options and their current checked state.
 */
package app.multiselect

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.ListingTracker
import app.dispatch.BoundReferenceInvoker
import app.dispatch3.CategorySelectorBinding
import views.ViewFinder as Utils
import app.form.config.MultiCheckBoxFieldConfig
import app.form2.AdFormState
import app.form2.FieldChangeEvent
import app.form2.MultiCheckBoxChangeObserver
import app.model.MultiCheckboxItem
import app.ui.click.ManageAdActionClickListener
import app.ui.util.ViewUtils2
import com.google.android.material.divider.MaterialDivider
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.multiselectfilter.view.MultiSelectFilterActivity
import form.validation.FormValidator
import form.validation.ListingItem
import listing.model.Property

class MultiSelectFilterView(
    context: Context,
    val initialConfig: MultiCheckBoxFieldConfig?
) : ConstraintLayout(context, null), ListingItem, GeneratedComponentManager<Any>{
    
    /**
     * Holds the error, title and value text views found in init; built once, after the layout is
     * inflated.
     */
    private val binding: CategorySelectorBinding
    
    /**
     * Form state for this field: read with getValue, consumed with removeDraftValue in bind and
     * written by saveValue.
     */
    lateinit var fieldChangeObserver: AdFormState
    
    lateinit var formValidator: FormValidator
    
    lateinit var activityContext: Context
    
    /**
     * Shared result launcher; launchMultiSelect replaces its resultHandler with one bound to this
     * view.
     */
    lateinit var multiSelectResultLauncher: MultiSelectResultLauncher
    
    lateinit var multiCheckBoxChangeObserver: MultiCheckBoxChangeObserver
    
    private var componentManager: ViewComponentManager? = null
    
    private var injected = false
    
    /**
     * Assigned only in onAttachedToWindow when initialConfig is non-null; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var config: MultiCheckBoxFieldConfig
    
    init {
        // Injects the dependencies from the generated component once
        if (!isInEditMode) {
            if (!injected) {
                injected = true
                // The generated component is cast to both entry-point types, so a component that
                // implements neither fails here with ClassCastException; each provider result is
                // then cast to the concrete type of its field.
                val entryPoint = (this.generatedComponent() as MultiSelectContract as ListingTracker)
                fieldChangeObserver = entryPoint.repository.adFormStateProvider.get() as AdFormState
                formValidator = entryPoint.repository.formValidatorProvider.get() as FormValidator
                activityContext = entryPoint.listener.activity
                multiSelectResultLauncher = entryPoint.repository.multiSelectResultLauncherProvider.get() as MultiSelectResultLauncher
                multiCheckBoxChangeObserver = entryPoint.repository.multiCheckBoxChangeObserverProvider.get() as MultiCheckBoxChangeObserver
            }
        }
        
        // The layout is inflated into this ConstraintLayout itself, so the lookups below search
        // its own children.
        LayoutInflater.from(context).inflate(R.layout.view_multi_checkbox, this)
        // Each required child is checked in turn, and a missing ID fails at once with its resource
        // name; the divider, arrow and remove icon are only checked for presence, while the three
        // text views go into the binding.
        Utils.findDescendantView(this, R.id.activationIndicator) as MaterialDivider?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.activationIndicator)}")
        Utils.findDescendantView(this, R.id.arrowRight) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.arrowRight)}")
        val errorMessage = Utils.findDescendantView(this, R.id.errorMessage) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.errorMessage)}")
        Utils.findDescendantView(this, R.id.removeSelection) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.removeSelection)}")
        val selectorTitle = Utils.findDescendantView(this, R.id.selectorTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.selectorTitle)}")
        val selectorValue = Utils.findDescendantView(this, R.id.selectorValue) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.selectorValue)}")
        binding = CategorySelectorBinding(
            this,
            errorMessage,
            selectorTitle,
            selectorValue,
            18
        )
    }
    
    /**
     * Builds one picker item per configured option, in config order, with the checked flag set
     * when the stored value for the key contains that option's value; with no stored value every
     * item is unchecked. Example: stored "a,c" with options a, b, c gives checked true, false,
     * true.
     */
    private fun getMultiCheckBoxItems(): ArrayList<MultiCheckboxItem> {
        val itemValues = config.values
        val items = ArrayList<MultiCheckboxItem>(itemValues.map { it ->
            MultiCheckboxItem(
                it.value,
                it.label,
                fieldChangeObserver.getValue(config.key)
                    ?.let { value -> parseValues(value).any { property -> property.value == it.value } }
                    ?: false,
                ""
            )
        })
        return ArrayList(items)
    }
    
    /**
     * Consumes the draft value for this key and renders it. A null draft or an empty list shows
     * the placeholder: the title is made INVISIBLE (4), so it still takes space, and the value row
     * shows the field label in the title colour. In every branch the parsed result is saved back,
     * so a null draft writes a null field value.
     */
    override fun bind() {
        val newValue = fieldChangeObserver.removeDraftValue(config.key)?.let { parseValues(it) }
        
        if (newValue == null) {
            binding.selectorTitle.setVisibility(4)
            binding.selectorValue.text = config.label
            binding.selectorValue.setTextColor(context.getColor(R.color.selector_title))
            saveValue(newValue)
        } else if (newValue.isEmpty()) {
            binding.selectorTitle.setVisibility(4)
            binding.selectorValue.text = config.label
            binding.selectorValue.setTextColor(context.getColor(R.color.selector_title))
            saveValue(newValue)
        } else {
            ViewUtils2.setVisibleOrGone(binding.selectorTitle, true)
            // Labels are trimmed and joined with a comma and a space: options a with label " Red"
            // and b with label "Blue " stored as "a,b" display as "Red, Blue".
            binding.selectorValue.text =
                newValue.joinToString(", ") { value -> value.label.trim() }
            binding.selectorValue.setTextColor(context.getColor(R.color.selector_value))
            saveValue(newValue)
        }
        
    }
    
    /**
     * Returns this view with its error text shown when validationErrors holds a non-null message
     * for the key; otherwise it returns null and leaves the error view as it was.
     */
    override fun createView(validationErrors: Map<String, String?>): View? {
        val error = validationErrors[config.key]
        return error?.let {
            (this.binding.errorMessage).setText(it)
            ViewUtils2.setVisibleOrGone(this.binding.errorMessage, true)
            this
        }
    }
    
    /**
     * The ViewComponentManager is created on first use and reused afterwards. It is first reached from
     * init, after componentManager has been initialised.
     */
    override fun generatedComponent(): Any {
        val manager = this.componentManager ?: ViewComponentManager(
            this,
            true
        ).also { this.componentManager = it }
        return manager.generatedComponent()
    }
    
    override fun getKey(): String = this.config.key
    
    /**
     * Renders a value passed in, the same way bind renders the consumed draft, then syncs the
     * error view with FormValidator: a non-blank error is shown, while a null or blank one hides
     * the view.
     */
    fun setValue(newValue: String?) {
        val parsedValues = newValue?.let { values -> parseValues(values) }
        if (parsedValues == null || parsedValues.isEmpty()) {
            binding.selectorTitle.setVisibility(4)
            binding.selectorValue.text = config.label
            binding.selectorValue.setTextColor(context.getColor(R.color.selector_title))
            saveValue(parsedValues)
        } else {
            ViewUtils2.setVisibleOrGone(binding.selectorTitle, true)
            binding.selectorValue.text =
                parsedValues.joinToString(", ") { value -> value.label.trim() }
            binding.selectorValue.setTextColor(context.getColor(R.color.selector_value))
            saveValue(parsedValues)
        }
        val error = formValidator.getFieldError(config.key)
        if (error != null && !error.isBlank()) {
            (binding.errorMessage).setText(error)
            ViewUtils2.setVisibleOrGone(binding.errorMessage, true)
        } else {
            ViewUtils2.setVisibleOrGone(binding.errorMessage, false)
        }
    }
    
    /**
     * Splits on commas with no trimming and maps each token to its configured option. Every token
     * must equal a configured value exactly, or first throws NoSuchElementException; for example
     * "a, b" fails on the token " b".
     */
    private fun parseValues(values: String): ArrayList<Property> {
        return ArrayList(values.split(",").map { value ->
            val item = this.config.values.first { it.value == value }
            Property(value, item.label)
        })
    }
    
    /**
     * Stores the flag in config as well as applying it, so a later attach applies the latest
     * visibility again.
     */
    override fun setVisibility(visible: Boolean) {
        config.isVisible = visible
        ViewUtils2.setVisibleOrGone(this, visible)
    }
    
    /**
     * Writes the selection as option values joined by commas without spaces, the format
     * parseValues reads back; null stays null, and the config's isDynamic flag goes with the
     * event.
     */
    private fun saveValue(newValue: ArrayList<Property>?) {
        val fieldChangeEvent = FieldChangeEvent(
            config.key,
            newValue?.let { values -> values.joinToString(",") { it.value } },
            config.isDynamic
        )
        fieldChangeObserver.updateField(fieldChangeEvent)
    }
    
    /**
     * Returns the row to its placeholder look and clears the stored value by saving null; the
     * error view is left as it is.
     */
    override fun release() {
        binding.selectorTitle.setVisibility(4)
        binding.selectorValue.text = config.label
        binding.selectorValue.setTextColor(context.getColor(R.color.selector_title))
        saveValue(null)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With a null initialConfig nothing is set up here, so config stays uninitialised and no
        // click listener is attached. Each attach applies the config's visibility again and resets
        // both texts to the label.
        initialConfig?.let { config ->
            this.config = config
            ViewUtils2.setVisibleOrGone(this, this.config.isVisible)
            binding.selectorTitle.text = this.config.label
            binding.selectorValue.text = this.config.label
            binding.selectorValue.setTextColor(context.getColor(R.color.selector_title))
            binding.root.setOnClickListener(ManageAdActionClickListener(3, this))
        }
    }
    
    companion object {
        /**
         * The launcher's resultHandler is replaced with one bound to the given view, so the most
         * recent launch decides which view it targets. The intent carries the field label, the key
         * and the items with their checked flags. launcher.launcher is lateinit and set only in
         * the launcher's onCreate, so launching before that throws.
         */
        fun launchMultiSelect(view: MultiSelectFilterView) {
            val launcher = view.multiSelectResultLauncher
            val itemConfig = view.config
            val items = view.getMultiCheckBoxItems()
            launcher.resultHandler = BoundReferenceInvoker(
                1,
                view,
                MultiSelectFilterView::class.java,
                "handleMultiSelectResult",
                "handleMultiSelectResult(Landroidx/activity/result/ActivityResult;)V",
                0,
                28
            )
            launcher.launcher.launch(
                Intent(
                    launcher.activityContext, MultiSelectFilterActivity::class.java
                ).apply {
                    putExtra("MULTI_SELECT_AD_PARAMETER_LABEL", itemConfig.label)
                    putExtra("selector_field_key", itemConfig.key)
                    putParcelableArrayListExtra(
                        "MULTI_SELECT_ITEMS",
                        items
                    )
                }
            )
        }
    }
}
