/*
 * A form row that wraps an inflated ad-type dropdown, a TextInputLayout holding an
 * AutoCompleteTextView, and is driven by an injected CategoryFormController. The controller fills
 * the dropdown through setAdapter and setLabel and shows or hides the row through
 * setViewVisibility. createView reads this row's error from the map under the ad-type key string
 * and shows it on the input layout. On attach the row installs the item-click listener, registers
 * with the controller and calls submit(); on detach it unregisters.
 */
package com.oblera.scm.evrezo.ui.insertad.adtype.view

import app.insertad.category.CategoryFormController
import app.insertad.category.FilterView
import adtypeinjection.AdTypeComponent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import form.validation.ItemRenderer as FormView
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.ui.dropdown.DropdownAdapter
import app.ui.util.setVisibleOrGone
import javax.inject.Inject
import app.area.LabeledValue
import app.imageloader.TaggedHolder
import app.forms.fields.ItemClickListener

class InsertAdAdTypeView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), FilterView, FormView, GeneratedComponentManager<Any> {

    private var componentManager: ViewComponentManager? = null
    private var injected = false

    @Inject
    lateinit var presenter: CategoryFormController


    /**
     * first holds the TextInputLayout and second the dropdown; the other methods cast them back to
     * these types.
     */
    val holder: TaggedHolder

    init {
        if (!isInEditMode) {
            if (!injected) {
                injected = true
                (generatedComponent() as AdTypeComponent).inject(this)
            }
        }

        val root =
            LayoutInflater.from(context).inflate(R.layout.view_ad_type, this, false)
        addView(root)
        // A missing dropdown id fails right away with an exception that names the resource, rather
        // than failing later at a cast.
        val dropdown = ViewBindings.findChildViewById<AutoCompleteTextView>(root, R.id.dropdown)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.dropdown)
            )
        holder =
            TaggedHolder(
                24,
                root as TextInputLayout,
                dropdown
            )
    }

    override fun bind() {
        presenter.submit()
    }

    override fun createView(validationErrors: Map<String, String>): View? {
        // Errors are keyed by field key strings, and this row's key comes from a string resource.
        val error = validationErrors[context.getString(R.string.form_ad_type_key)]
        // Returning this tells the caller that this row has an error; null means none. A missing
        // key leaves any error shown earlier in place.
        return if (error != null) {
            (holder.first as TextInputLayout).error = error
            (holder.first as TextInputLayout).isErrorEnabled = true
            this
        } else {
            null
        }
    }

    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            componentManager =
                ViewComponentManager(
                    this,
                    true
                )
        }
        return componentManager!!.generatedComponent()
    }

    override fun setAdapter(adTypes: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        (holder.second as AutoCompleteTextView).setAdapter(DropdownAdapter(context, adTypes as List<LabeledValue>))
    }

    override fun setLabel(label: String) {
        (holder.second as AutoCompleteTextView).setText(label, false)
    }

    override fun setViewVisibility(isVisible: Boolean) {
        setVisibleOrGone(this, isVisible)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (holder.second as AutoCompleteTextView).setOnItemClickListener(ItemClickListener(this, 4))
        presenter.attach(this)
        // Follows the category field from the start, as bind() does when a draft fills the form.
        presenter.submit()
    }

    override fun onDetachedFromWindow() {
        // The controller drops this view before the framework's detach work runs.
        presenter.detach()
        super.onDetachedFromWindow()
    }
}
