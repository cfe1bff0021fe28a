/*
 * Renders the price field of the form and connects it to a PriceFieldController. Outside edit
 * mode, the constructor creates the controller from Hilt components; it then creates a
 * FieldTextWatcher in price mode and a focus listener, inflates view_form_price and requires three
 * of its child views. onAttachedToWindow wires up the focus listener, input filter, watcher and
 * form subscription. onDetachedFromWindow removes the watcher before calling the controller's g().
 * createView reports a validation error or a missing required price, and bind writes the stored
 * draft back into the field.
 */
package app.forms.fields

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.complaint.SwitchLambda
import app.di.ListingTracker
import app.dispatch3.CategorySelectorBinding
import app.form2.AdFormState
import app.form2.FocusLostObserver
import app.forms.NumberRangeInputFilter
import app.ui.util.ViewUtils2
import com.google.android.material.datepicker.d_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import dagger.hilt.internal.GeneratedComponentManager
import form.field.PriceFieldController
import form.field.PriceFieldView
import form.validation.FormValidator
import form.validation.ItemRenderer
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.resources.StringResolver as Resources2
import app.resources.StringResolver
import views.ViewFinder as ViewDescendantFinder

class PriceFormView(context: Context) : LinearLayout(context, null), PriceFieldView, ItemRenderer,
    GeneratedComponentManager<Any> {
    private var componentManager: ViewComponentManager? = null
    private var injected = false
    lateinit var presenter: PriceFieldController
    /**
     * Shared with FieldTextWatcher, which removes and re-adds this same instance around its own
     * writes.
     */
    val textWatcher: FieldTextWatcher
    val focusListener: d_2
    val binding: CategorySelectorBinding

    init {
        if (!isInEditMode && !injected) {
            injected = true

            val component = generatedComponent() as ListingTracker
            val fragmentComponent = component.repository
            val singletonComponent = component.singletonComponent

            presenter = PriceFieldController(
                fragmentComponent.adFormStateProvider.get() as AdFormState,
                fragmentComponent.focusLostObserverProvider.get() as FocusLostObserver,
                fragmentComponent.formValidatorProvider.get() as FormValidator,
                singletonComponent.categoryPathCollector(),
                singletonComponent.resourcesProvider.get() as Resources2
            )
        }

        // Built with this view as owner, so the watcher runs in its price mode.
        textWatcher = FieldTextWatcher(this)
        focusListener = d_2(1, this)
        // attachToRoot is false and addView follows, so the inflated root becomes a child of this
        // LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_form_price, this, false)
        addView(view)
        // Each required child is looked up in turn. The first missing one throws a
        // NullPointerException that names its resource id, so construction fails when
        // errorMessage, price or textInputLayout is absent.
        val errorMessage = ViewDescendantFinder.findDescendantViewById(view, R.id.errorMessage) as TextView?
        if (errorMessage != null) {
            val price = ViewDescendantFinder.findDescendantViewById(view, R.id.price) as TextInputEditText?
            if (price != null) {
                val textInputLayout =
                    ViewDescendantFinder.findDescendantViewById(view, R.id.textInputLayout) as TextInputLayout?
                if (textInputLayout != null) {
                    binding = CategorySelectorBinding(view as LinearLayout, errorMessage, price, textInputLayout, 15)
                } else {
                    throw NullPointerException("Missing required view with ID: " + view.resources
                        .getResourceName(R.id.textInputLayout))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + view.resources
                    .getResourceName(R.id.price))
            }
        } else {
            throw NullPointerException("Missing required view with ID: " + view.resources
                .getResourceName(R.id.errorMessage))
        }
    }


    override fun createView(validationErrors: Map<String, String>): View? {
        // Errors are looked up under the form_price_key string rather than a config key.
        val error = validationErrors[context.getString(R.string.form_price_key)]
        if (error != null) {
            setErrorMessage(error)

            return this
        }

        // Handle requiredness
        val presenter = presenter
        // The required-price message appears only when isInitial is true and the stored price is
        // null or blank. An explicit validation error above always takes precedence.
        if (presenter.isInitial) {
            val storedPrice = presenter.fieldChangeObserver.price

            if (storedPrice == null || storedPrice.isBlank()) {
                val errorRequiredString = context.getString(R.string.validation_error_message_required)
                this.setErrorMessage(errorRequiredString)

                return this
            }
        }

        return null
    }

    override fun bind() {
        val presenter = presenter
        // While presenter.a is null, bind does nothing and removeDraftValue is not called.
        val view = presenter.a as PriceFieldView?
        if (view != null) {
            // The draft for the price key is written as it is. setText notifies any attached
            // watcher, which then formats it.
            val value = presenter.fieldChangeObserver.removeDraftValue(
                (presenter.resources as StringResolver).getString(R.string.form_price_key)
            )
            (view as PriceFormView).setValue(value)
        }
    }

    /**
     * Shows the message; nothing in this class hides it again.
     */
    fun setErrorMessage(message: String) {
        val binding = binding

        (binding.errorMessage as TextView).text = message
        val errorMessage = binding.errorMessage as TextView
        ViewUtils2.setVisibleOrGone(errorMessage, true)
    }

    /**
     * Created lazily and reused, the same way as in the constructor's component lookup.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(
                this,
                /* shouldDisableActivity= */ true,
            )
        }

        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val layout = binding

        (layout.price as TextInputEditText).onFocusChangeListener = this.focusListener

        val presenter = presenter
        // Set before the watcher is added, because the watcher reaches this view only through
        // presenter.a.
        presenter.a = this // Set the view as Presenter's view

        val priceEditText = layout.price as TextInputEditText
        // This is the same filter array that FieldTextWatcher restores after its own writes.
        priceEditText.setFilters(arrayOf(NumberRangeInputFilter()) as Array<InputFilter>)
        (layout.price as TextInputEditText).addTextChangedListener(this.textWatcher)

        // Each attach adds another subscription.
        presenter.fieldChangeObserver.subscribe(SwitchLambda(15, presenter, this))

    }

    /**
     * The watcher is removed before g() runs; the focus listener and input filters stay on the
     * field.
     */
    override fun onDetachedFromWindow() {
        (binding.price as TextInputEditText).removeTextChangedListener(this.textWatcher)
        presenter.g()
        super.onDetachedFromWindow()
    }


    /**
     * position must lie within the current text, as setSelection requires; the watcher passes
     * values of 0 or more.
     */
    override fun setCursorPosition(position: Int) {
        (this.binding.price as TextInputEditText).setSelection(position)
    }

    override fun setValue(value: String?) {
        (this.binding.price as TextInputEditText).setText(value)
    }

    override fun setViewEnabled(enabled: Boolean) {
        (binding.textInputLayout as TextInputLayout).isEnabled = enabled
    }

}
