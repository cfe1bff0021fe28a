/*
 * Renders a brand and model dropdown field whose SelectFieldPresenter is built by hand from the
 * Hilt view component's providers, plus a brand-model gateway over the singleton ApiV2. The
 * constructor injects first and only then stores the config and inflates the binding, so init()
 * must not touch either. On attach, a non-null config goes to the presenter; the input layout then
 * starts disabled, the label and visibility are applied, and the view registers as the presenter's
 * view and subscribes to form-state changes. On detach the presenter lets go of the view. The
 * remaining overrides are the view callbacks required by BrandModelView and ItemRenderer.
 */
package form.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.area.LabeledValue
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.ListingTracker
import app.form.config.DropdownFieldConfig
import app.form.fields.BrandModelView
import app.form.fields.SelectFieldPresenter
import app.forms.fields.ItemClickListener
import app.form2.AdFormState
import app.form2.LoadingChangeObserver
import app.lambdas.LambdaDispatcher
import app.resources.StringResolver as Resources2
import app.ui.dropdown.DropdownAdapter
import app.ui.util.ViewUtils2
import brand.model.BrandModelsHandler
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.y_2
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.brandmodel.gateway.NetworkBrandModelGatewayImpl
import com.oblera.scm.evrezo.network.brandmodel.model.mapper.NetworkBrandModelToBrandModelMapper
import form.validation.FormValidator
import form.validation.ItemRenderer

class BrandModelFieldView :
    LinearLayout,
    BrandModelView,
    ItemRenderer,
    GeneratedComponentManager<Any> {

    /**
     * Created lazily on the first generatedComponent() call and reused, so every later call
     * returns the same component.
     */
    private var componentManager: ViewComponentManager? = null
    lateinit var presenter: SelectFieldPresenter
    val binding: y_2
    /**
     * Guards init() so the presenter is built at most once for this instance.
     */
    private var injected = false
    private val config: DropdownFieldConfig?

    constructor(context: Context, config: DropdownFieldConfig?) : super(context, null) {
        // Runs before config and binding are assigned, so injection can rely only on the
        // component, never on the field's config or child views.
        init()
        this.config = config
        binding = y_2.n(LayoutInflater.from(context), this)
    }

    private fun init() {
        // In edit mode nothing is injected and presenter stays unassigned.
        if (!isInEditMode && !injected) {
            injected = true
            // The presenter is assembled from the providers of the view component.
            val component = generatedComponent() as ListingTracker
            val fragmentComponent = component.repository
            val fieldChangeObserver = fragmentComponent.adFormStateProvider.get() as AdFormState
            val loadingChangeObserver = fragmentComponent.loadingChangeObserverProvider.get() as LoadingChangeObserver
            val api = component.singletonComponent.apiV2Provider.get() as ApiV2
            // The mapper, gateway and handler are created here for each view instance, and only
            // ApiV2 comes from the singleton component.
            val mapper = NetworkBrandModelToBrandModelMapper()
            val gateway = NetworkBrandModelGatewayImpl(api, mapper)
            val brandModelsHandler = BrandModelsHandler(gateway)
            val formValidator = fragmentComponent.formValidatorProvider.get() as FormValidator
            val appResources = component.singletonComponent.resourcesProvider.get() as Resources2
            presenter = SelectFieldPresenter(
                fieldChangeObserver,
                loadingChangeObserver,
                brandModelsHandler,
                formValidator,
                appResources,
            )
        }
    }

    override fun createView(validationErrors: Map<String, String>): View? {
        // Looked up under the presenter's config key, which onAttachedToWindow sets, so this needs
        // the view attached with a non-null config first.
        val error: String? = validationErrors[presenter.config.key] as String?
        if (error !== null) {
            val view = presenter.view
            // Returns this only when there is an error and the presenter still holds a view. For
            // example, {"brand": "Required"} with key "brand" shows "Required" and returns this,
            // while an empty map hides the error and returns null. An error with no view falls
            // through to null.
            if (view != null) {
                view.showError(error)
                return this
            }
        }
        presenter.view?.hideError()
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
        // With a null config the whole setup is skipped: no item listener, no subscription, and
        // presenter.view stays unset.
        config?.let { config ->
            presenter.config = config
            (binding.c as TextInputLayout).isEnabled = false
            ViewUtils2.setVisibleOrGone(this, config.isVisible)
            (binding.c as TextInputLayout).hint = config.label
            (binding.d as MaterialAutoCompleteTextView).setOnItemClickListener(ItemClickListener(this, 2))
            presenter.view = this
            presenter.fieldChangeObserver.subscribe(LambdaDispatcher(24, presenter, this))
        }
    }

    override fun onDetachedFromWindow() {
        // The presenter drops its view before the framework finishes detaching.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * Passing false sets the text without running the adapter's filter, so the suggestion list is
     * not opened by this call.
     */
    override fun setValue(value: String?) {
        (binding.d as MaterialAutoCompleteTextView).setText(value, false)
    }

    /**
     * Each call installs a new adapter over the given list instead of updating the existing one.
     */
    override fun setItems(items: MutableList<LabeledValue>) {
        (binding.d as MaterialAutoCompleteTextView).setAdapter(
            DropdownAdapter(
                context,
                items,
            ),
        )
    }

    override fun setInputEnabled(enabled: Boolean) {
        (binding.c as TextInputLayout).isEnabled = enabled
    }

    override fun showError(error: String?) {
        val errorTextView = binding.e as TextView
        errorTextView.text = error
        // Makes the error view visible even when error is null; only hideError hides it.
        ViewUtils2.setVisibleOrGone((binding.e as TextView), true)
    }

    override fun hideError() {
        val errorTextView = binding.e as TextView
        ViewUtils2.setVisibleOrGone(errorTextView, false)
    }
}
