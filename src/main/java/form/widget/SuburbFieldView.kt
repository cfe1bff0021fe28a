/*
 * Renders a suburb dropdown backed by an AutocompletePresenter, which gets its suggestions through
 * a SuburbsAdapter over the singleton config gateway. The constructor injects before config and
 * binding are assigned. On attach the config is mandatory, and the field is hidden until the
 * presenter's callbacks show it. The hint and item listener are then set and the presenter
 * subscribes to form-state changes. Suggestions load at once when the form already holds a
 * four-character zipcode. Validation errors are read under a fixed string-resource key rather than
 * the config's key.
 */
package form.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.area.LabeledValue
import app.areas.SuburbsAdapter
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.ListingTracker
import app.form.config.DropdownFieldConfig
import app.form.fields.AutocompletePresenter
import app.form.fields.DropdownFormListener
import app.forms.fields.ItemClickListener
import app.form2.AdFormState
import app.lambdas.LambdaDispatcher
import app.resources.StringResolver as Resources2
import app.ui.dropdown.DropdownAdapter
import app.ui.util.ViewUtils2
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.y_2
import com.oblera.iberica.evrezo.R
import form.validation.FormValidator
import form.validation.ItemRenderer

class SuburbFieldView :
    LinearLayout,
    DropdownFormListener,
    ItemRenderer,
    GeneratedComponentManager<Any> {

    private var componentManager: ViewComponentManager? = null
    /**
     * Assigned only by init(), which skips edit mode; both lifecycle methods read it.
     */
    lateinit var presenter: AutocompletePresenter
    private val binding: y_2
    private var injected = false
    private val config: DropdownFieldConfig?

    constructor(context: Context, config: DropdownFieldConfig?) : super(context, null) {
        // Called before config and binding exist, so the presenter is built from the component
        // alone.
        init()
        this.config = config
        binding = y_2.n(LayoutInflater.from(context), this)
    }

    private fun init() {
        if (!isInEditMode && !injected) {
            injected = true
            // The presenter is assembled from the providers of the view component.
            val component = generatedComponent() as ListingTracker
            val fragmentComponent = component.repository
            val singletonComponent = component.singletonComponent
            presenter = AutocompletePresenter(
                fragmentComponent.adFormStateProvider.get() as AdFormState,
                SuburbsAdapter(singletonComponent.createConfigGateway()),
                fragmentComponent.formValidatorProvider.get() as FormValidator,
                singletonComponent.resourcesProvider.get() as Resources2,
            )
        }
    }

    override fun createView(validationErrors: Map<String, String>): View? {
        // The key comes from the form_suburb_key string resource, not from config.key. With an
        // error under that key it is shown and this is returned. Otherwise null is returned and
        // any error already shown stays visible.
        val error = validationErrors[context.getString(R.string.form_suburb_key)] as String?
        if (error != null) {
            setErrorMessage(error)
            return this
        }
        return null
    }

    override fun bind() {
        // no-op
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, true)
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The !! throws when the view was built with a null config; the presenter's config must be
        // set before the reads below.
        presenter.config = config!!
        val formListener = presenter
        val fieldObserver = formListener.fieldChangeObserver
        formListener.view = this
        // Hidden on every attach; setViewVisibility is the callback that can show the field again.
        setViewVisibility(false)
        val config = formListener.config
        val binding = this.binding
        (binding.c as TextInputLayout).setHint(config.label)
        (binding.d as MaterialAutoCompleteTextView).setOnItemClickListener(ItemClickListener(this, 3))
        fieldObserver.subscribe(LambdaDispatcher(25, formListener, this))
        // Loads suggestions only for a zipcode of exactly four characters: "1234" calls
        // loadSuggestions, while "123" or "12345" do not.
        if (fieldObserver.zipcode != null) {
            val zipcode = formListener.fieldChangeObserver.zipcode
            if (zipcode != null && zipcode.length == 4) {
                formListener.loadSuggestions()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The presenter drops its view before the framework finishes detaching.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun setViewVisibility(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(this, visible)
    }

    /**
     * Passing false sets the text without filtering, so the dropdown is not opened by this call.
     */
    override fun setText(suburb: String?) {
        (binding.d as MaterialAutoCompleteTextView).setText(suburb, false)
    }

    override fun setItems(suburbs: MutableList<LabeledValue>) {
        (binding.d as MaterialAutoCompleteTextView).setAdapter(
            DropdownAdapter(
                context,
                suburbs,
            ),
        )
    }

    override fun setErrorMessage(error: String?) {
        (binding.e as TextView).text = error
        // A null error clears the text and hides the view; any non-null string, even an empty one,
        // shows it.
        ViewUtils2.setVisibleOrGone((binding.e as TextView), error != null)
    }
}
