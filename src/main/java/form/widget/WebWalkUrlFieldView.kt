/*
 * Renders a text input field with an info icon, wired to the form state and form validator taken
 * from the Hilt component. The constructor injects, inflates the layout and looks up its three
 * required child views, throwing with the resource name of the first one missing. On attach, a
 * non-null initial config becomes config and sets visibility, hint, a length filter, the text
 * watcher, the focus listener and the icon's click listener. Errors are shown on the
 * TextInputLayout. They appear through createView or when focus leaves the field, and any text
 * change clears them.
 */
package form.widget

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import home.HomeBinding
import app.di.ListingTracker
import views.ViewFinder as Utils
import app.form.config.TextInputFieldConfig
import app.form2.AdFormState
import app.forms.FormFieldTextWatcher
import app.ui.click.ManageAdActionClickListener
import app.ui.util.ViewUtils2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import form.validation.FormValidator
import form.validation.ItemRenderer

class WebWalkUrlFieldView : ConstraintLayout, ItemRenderer, GeneratedComponentManager<Any> {
    /**
     * Created lazily on the first generatedComponent() call and reused.
     */
    private var componentManager: ViewComponentManager? = null
    private var injected = false

    /**
     * Assigned only in init(), which skips edit mode; onFocusChanged reads it.
     */
    lateinit var formValidator: FormValidator

    lateinit var fieldChangeObserver: AdFormState

    lateinit var activityContext: Context
    /**
     * Assigned from initialConfig in onAttachedToWindow. bind, createView and onFocusChanged all
     * read it, so they need a prior attach with a non-null config.
     */
    lateinit var config: TextInputFieldConfig
    private val initialConfig: TextInputFieldConfig?
    private val binding: HomeBinding
    /**
     * Its callback clears the shown error. It is held as one instance so onAttachedToWindow can
     * remove it before adding it again.
     */
    private val textWatcher: FormFieldTextWatcher = FormFieldTextWatcher { this.clearError() }
    private val focusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { _, hasFocus -> this.onFocusChanged(hasFocus) }

    constructor(
        context: Context,
        config: TextInputFieldConfig?,
    ) : super(context, null) {
        // Injects before the layout is inflated or the config stored.
        init()
        this.initialConfig = config
        LayoutInflater.from(context).inflate(R.layout.view_insert_ad_web_walk_url, this)
        val rootView = this
        // missingId advances as each lookup succeeds, so it names the first view not found. If
        // infoIcon is found but textInputLayout is not, the message names textInputLayout and
        // textValue is never searched.
        var missingId = R.id.infoIcon
        val infoIcon = Utils.findDescendantView(rootView, R.id.infoIcon) as ImageView?
        var textInputLayout: TextInputLayout? = null
        var textValue: TextInputEditText? = null
        if (infoIcon != null) {
            missingId = R.id.textInputLayout
            textInputLayout = Utils.findDescendantView(rootView, R.id.textInputLayout) as TextInputLayout?
            if (textInputLayout != null) {
                missingId = R.id.textValue
                textValue = Utils.findDescendantView(rootView, R.id.textValue) as TextInputEditText?
            }
        }
        if (infoIcon == null || textInputLayout == null || textValue == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding =
            HomeBinding(
                rootView,
                infoIcon,
                textInputLayout,
                textValue,
                17,
            )
    }

    private fun init() {
        if (!this.isInEditMode && !injected) {
            injected = true
            val component = generatedComponent() as ListingTracker
            val fragmentComponent = component.repository
            fieldChangeObserver = fragmentComponent.adFormStateProvider.get() as AdFormState
            formValidator = fragmentComponent.formValidatorProvider.get() as FormValidator
            // The activity comes from the activity component, not from the view's own context.
            activityContext = component.activityComponent.activity
        }
    }

    /**
     * Fills the edit text with what removeDraftValue returns for this field's key; config must
     * already be set by an attach.
     */
    override fun bind() {
        (binding.textValue as TextInputEditText).setText(this.fieldChangeObserver.removeDraftValue(this.config.key))
    }

    /**
     * Returns this only when the map has an error under config.key. Otherwise it returns null and
     * leaves any current error in place.
     */
    override fun createView(validationErrors: Map<String, String>): View? {
        val error: String? = validationErrors[this.config.key] as String?
        if (error != null) {
            this.setErrorMessage(error)
            return this
        }
        return null
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, true)
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val initialConfig = this.initialConfig
        // With a null initial config, config stays unassigned and no listeners or filters are
        // installed.
        if (initialConfig != null) {
            this.config = initialConfig
            ViewUtils2.setVisibleOrGone(this, initialConfig.isVisible)
            val editText = binding.textValue as TextInputEditText
            editText.inputType = 1
            val inputLayout = binding.textInputLayout as TextInputLayout
            // The hint is the url_suffix string formatted with config.hint.
            inputLayout.setHint(this.getResources().getString(R.string.url_suffix, this.config.hint))
            // setFilters replaces any filters from the layout with this single cap of
            // config.maxLength characters.
            val filters =
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(this.config.maxLength),
                )
            editText.setFilters(filters)
            // Removing first keeps a single watcher when the view is attached more than once.
            editText.removeTextChangedListener(this.textWatcher)
            editText.addTextChangedListener(this.textWatcher)
            editText.onFocusChangeListener = this.focusChangeListener
            (binding.infoIcon as ImageView).setOnClickListener(ManageAdActionClickListener(12, this))
        }
    }

    /**
     * A null error both clears the message and disables the error area; any non-null value enables
     * it.
     */
    private fun setErrorMessage(error: String?) {
        (binding.textInputLayout as TextInputLayout).setError(error)
        (binding.textInputLayout as TextInputLayout).setErrorEnabled(error != null)
    }

    fun clearError() {
        this.setErrorMessage(null)
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        // Acts only when focus is lost. A non-blank validator error for the key is shown, while a
        // null or blank one, such as " ", clears the field's error.
        if (!hasFocus) {
            val error = this.formValidator.getFieldError(this.config.key)
            if (error !== null && !error.isBlank()) this.setErrorMessage(error)
            else this.setErrorMessage(null)
        }
    }
}
