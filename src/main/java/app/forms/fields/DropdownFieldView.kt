/*
 * Renders a dropdown form field whose options come from a DropdownFieldConfig and whose selection
 * is handled by a TextFieldController. The constructor builds that controller from Hilt-provided
 * dependencies and inflates the layout. onAttachedToWindow then gives the config to the
 * controller, fills the adapter, installs an ItemClickListener and subscribes to form changes, and
 * onDetachedFromWindow calls the controller's g(). bind restores a draft selection, and createView
 * reports whether a validation error applies to this field. The controller is shared by every
 * method here and is created only outside edit mode.
 */
package app.forms.fields

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.area.LabeledValue
import app.complaint.SwitchLambda
import app.di.ListingTracker
import app.form.config.DropdownFieldConfig
import app.form2.AdFormState
import app.form2.FocusLostObserver
import app.ui.dropdown.DropdownAdapter
import app.ui.util.ViewUtils2
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.y_2
import dagger.hilt.internal.GeneratedComponentManager
import form.field.TextFieldController
import form.field.TextFieldView
import form.validation.FormValidator
import form.validation.ItemRenderer
import dagger.hilt.android.internal.managers.ViewComponentManager
import listing.model.Property
import app.resources.StringResolver as Resources2
class DropdownFieldView(
    context: Context,
    val config: DropdownFieldConfig?
) : LinearLayout(context, null), TextFieldView, ItemRenderer, GeneratedComponentManager<Any> {

    /**
     * Created lazily by generatedComponent and reused on every later call.
     */
    private var componentManager: ViewComponentManager? = null
    /**
     * Set before the component is requested, so the controller is built at most once.
     */
    private var injected = false
    lateinit var presenter: TextFieldController
    val binding: y_2

    init {
        // In the layout editor no component is requested, so presenter stays uninitialised there.
        if (!isInEditMode && !injected) {
            injected = true

            val component = generatedComponent() as ListingTracker
            val fragmentComponent = component.repository
            presenter = TextFieldController(
                fragmentComponent.adFormStateProvider.get() as AdFormState,
                fragmentComponent.focusLostObserverProvider.get() as FocusLostObserver,
                fragmentComponent.formValidatorProvider.get() as FormValidator,
                component.singletonComponent.resourcesProvider.get() as Resources2
            )
        }
        binding = y_2.n(
            LayoutInflater.from(context),
            this
        )
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(
                this,
                /* shouldDisableActivity= */ true,
            )
        }

        return componentManager!!.generatedComponent()
    }

    /**
     * Returns this view after showing the message when validationErrors holds an entry for the
     * controller's field key. Otherwise it hides the bound message view and returns null. When
     * presenter.a is null the let block yields null, so the method falls through and returns null
     * even if an error exists.
     */
    override fun createView(validationErrors: Map<String, String>): View? {
        val presenter = presenter
        val error = validationErrors[presenter.fieldConfig.key]
        val shown = if (error != null) {
            (presenter.a as TextFieldView?)?.let {
                val binding = (it as DropdownFieldView).binding
                (binding.e as TextView).text = error
                ViewUtils2.setVisibleOrGone(binding.e as TextView, true)
            }
        } else null
        if (shown != null) {
            return this
        }
        (presenter.a as TextFieldView?)?.let {
            ViewUtils2.setVisibleOrGone((it as DropdownFieldView).binding.e as TextView, false)
        }
        return null
    }

    override fun bind() {
        val presenter = presenter
        // The draft for the field key is compared with each option's value, and the first match is
        // used. For example, a draft of "3" selects the first option whose value is "3". If there
        // is no draft or no match, null goes to applyFieldState.
        val lastSelectedValue = presenter.fieldChangeObserver.removeDraftValue(presenter.fieldConfig.key)
        val selectedItem: Property? = if (lastSelectedValue != null) {
            presenter.fieldConfig.values.find {
                it.value == lastSelectedValue
            }
        } else null
        presenter.applyFieldState(selectedItem)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Without a config the view stays unbound: no adapter, no click listener and no
        // subscription.
        val config = config ?: return

        val presenter = presenter
        // Set before anything else on attach, because bind, createView and the type-0 click branch
        // all read fieldConfig.
        presenter.fieldConfig = config

        val layout = this.binding
        (layout.c as TextInputLayout).isEnabled = false

        ViewUtils2.setVisibleOrGone(this, config.isVisible)

        (layout.c as TextInputLayout).setHint(config.label)
        (layout.d as MaterialAutoCompleteTextView).setAdapter(
            DropdownAdapter(
                context,
                config.values.map { property ->
                    LabeledValue(property.value, property.label)
                },
            )
        )

        (layout.d as MaterialAutoCompleteTextView)
            .onItemClickListener = ItemClickListener(this, 0)

        presenter.a = this
        // Each attach adds a new subscription. onDetachedFromWindow calls presenter.g() before the
        // view leaves the window.
        presenter.fieldChangeObserver.subscribe(SwitchLambda(16, presenter, this))
    }

    override fun onDetachedFromWindow() {
        presenter.g()
        super.onDetachedFromWindow()
    }

    /**
     * Passing filter as false sets the text without filtering, so the new value does not narrow or
     * open the suggestion list.
     */
    fun setValue(value: String?) {
        val binding: y_2 = this.binding
        (binding.d as MaterialAutoCompleteTextView).setText(
            value,
            /* filter= */ false
        )
    }
}
