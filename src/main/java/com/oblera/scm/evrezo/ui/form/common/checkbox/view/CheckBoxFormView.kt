/*
 * A checkbox form field that builds a CheckboxFieldBinder from the Hilt view component and reports
 * each check change as a "1" or "0" FieldChangeEvent to the binder's fieldChangeObserver. Its
 * config comes from the constructor argument or, failing that, from styled attributes. On attach
 * it registers itself as the binder's view, wires the change listener, and applies visibility and
 * label. It then sets the enabled and checked state by key before refreshing through the binder.
 * The binder must exist before attach and is disposed on detach, so construction outside edit mode
 * has to precede every other call.
 */
package com.oblera.scm.evrezo.ui.form.common.checkbox.view

import app.resources.StringResolver
import form.validation.FormValidator
import app.form2.FocusLostObserver
import app.form2.AdFormState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.checkbox.MaterialCheckBox
import com.oblera.iberica.evrezo.R
import app.di.AttrIds
import app.di.ListingTracker
import app.form.config.CheckboxFieldConfig
import app.form2.FieldChangeEvent
import app.forms.binding.CheckboxFieldBinder
import app.forms.binding.CheckboxFieldView
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.databinding.ViewFieldCheckboxBinding as HomeBinding
import dagger.hilt.internal.GeneratedComponentManager
import form.validation.ListingItem
import dagger.hilt.android.internal.managers.ViewComponentManager

class CheckBoxFormView : LinearLayout, GeneratedComponentManager<Any>, ListingItem, CheckboxFieldView {
    /**
     * Assigned only in the constructor and only outside edit mode; bind, attach and detach all
     * read it.
     */
    lateinit var presenter: CheckboxFieldBinder

    private val binding: HomeBinding

    /**
     * Set from the constructor argument when one is given, else from the styled attributes only
     * when they carry a key at index 0.
     */
    private lateinit var config: CheckboxFieldConfig
    /**
     * Guards the binder construction so it runs at most once per instance.
     */
    private var injected = false
    /**
     * Created by the first generatedComponent call and reused by every later call.
     */
    private var componentManager: ViewComponentManager? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        config: CheckboxFieldConfig? = null
    ) : super(context, attrs) {
        if (!isInEditMode) {
            if (!injected) {
                injected = true
                // The repository supplies the form state, focus observer and validator providers;
                // the singleton component's session manager is passed as the StringResolver.
                val component = generatedComponent() as ListingTracker
                val fragmentComponent = component.repository
                presenter = CheckboxFieldBinder(
                    fragmentComponent.adFormStateProvider.get() as AdFormState,
                    fragmentComponent.focusLostObserverProvider.get() as FocusLostObserver,
                    fragmentComponent.formValidatorProvider.get() as FormValidator,
                    component.singletonComponent.sessionManager.get() as StringResolver
                )
            }
        }
        // Passing this as parent attaches the inflated views directly to this LinearLayout.
        binding = HomeBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        if (config != null) {
            this.config = config
        } else {
            // Index 0 is read as the key and index 1 as the label, with a missing label becoming
            // an empty string.
            val sytledAttributes = context.obtainStyledAttributes(attrs, AttrIds.chipAttrs)
            sytledAttributes.getString(0)?.let { key ->
                val label = sytledAttributes.getString(1) ?: ""
                this.config = CheckboxFieldConfig(
                    key = key,
                    label = label
                )
            }
            sytledAttributes.recycle()
        }
    }

    /**
     * Only unticks the box; no FieldChangeEvent is sent directly from here.
     */
    override fun release() {
        setIsChecked(false)
    }

    override fun bind() {
        presenter.refresh(config.key)
    }

    /**
     * Shows the error for this key in the error text of the binder's current view, or hides that
     * text. shown is null when there is no error or the binder has no view, and null is then
     * returned instead of this.
     */
    override fun createView(validationErrors: Map<String, String>): View? {
        val presenter = presenter
        val error = validationErrors[config.key]
        val shown = error?.let { message ->
            (presenter.view as CheckBoxFormView?)?.let { view ->
                val errorText = view.binding.errorText as TextView
                errorText.text = message
                ViewUtils2.setVisibleOrGone(errorText, true)
            }
        }
        if (shown == null) {
            (presenter.view as CheckBoxFormView?)?.let { view ->
                ViewUtils2.setVisibleOrGone(view.binding.errorText as TextView, false)
            }
        }
        return if (shown != null) this else null
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, true)
        }
        return componentManager!!.generatedComponent()
    }

    override fun getKey() = config.key

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The rest of this method reaches the checkbox only through presenter.view, so this
        // assignment must come first.
        presenter.view = this
        val presenter = presenter
        val key = config.key
        // The listener below sends "1" when ticked and "0" when unticked, with the config's
        // isDynamic flag.
        val fieldChangeObserver = presenter.fieldChangeObserver
        val stringResolver = presenter.resources

        (presenter.view as CheckBoxFormView?)?.let { view ->
            (view.binding.checkBox as MaterialCheckBox).setOnCheckedChangeListener { _, isChecked ->
                view.presenter.fieldChangeObserver.updateField(
                    FieldChangeEvent(
                        key = view.config.key,
                        value = if (isChecked) "1" else "0",
                        isDynamic = view.config.isDynamic
                    )
                )
            }
        }
        (presenter.view as CheckBoxFormView?)?.let { view ->
            ViewUtils2.setVisibleOrGone(view, view.config.isVisible)
        }
        (presenter.view as CheckBoxFormView?)?.let { view ->
            (view.binding.checkBox as TextView).text = view.config.label
        }

        // Keys are matched against string resources. For this key with no category known, the
        // method returns without changing the enabled state or refreshing.
        if (key == stringResolver.getString(R.string.form_is_free_key)) {
            val categoryId = fieldChangeObserver.category
            if (categoryId != null) {
                val id = categoryId.toInt()
                // Outside categories 4061 and 4062 the checkbox stays editable
                if (id != 4061 && id != 4062) {
                    presenter.view?.setIsEnabled(true)
                    // Only the editable branch refreshes; the locked branch ends with the box
                    // disabled and forced checked.
                    presenter.refresh(key)
                    return
                }
                presenter.view?.setIsEnabled(false)
                presenter.view?.setIsChecked(true)
            }
            return
        }
        // Sends "0" for this key on every attach before refreshing, so any earlier value for it is
        // replaced each time the view is attached.
        if (key == stringResolver.getString(R.string.form_phone_hidden_key)) {
            presenter.view?.setIsEnabled(true)
            fieldChangeObserver.updateField(
                FieldChangeEvent(
                    key = key,
                    value = "0",
                    isDynamic = config.isDynamic
                )
            )
            presenter.refresh(key)
            return
        }
        // Every other key is enabled and refreshed from the binder.
        presenter.view?.setIsEnabled(true)
        presenter.refresh(key)
    }

    override fun onDetachedFromWindow() {
        // The binder is disposed before the view leaves the window; a later attach reuses the same
        // binder.
        presenter.dispose()
        super.onDetachedFromWindow()
    }

    override fun setIsChecked(isChecked: Boolean) {
        (binding.checkBox as MaterialCheckBox).isChecked = isChecked
    }

    override fun setIsEnabled(isEnabled: Boolean) {
        (binding.checkBox as MaterialCheckBox).isEnabled = isEnabled
    }

    /**
     * Hides with gone rather than invisible, so the field takes no space when hidden.
     */
    override fun setVisibility(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(this, visible)
    }
}
