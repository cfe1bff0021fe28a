/*
 * A vertical LinearLayout hosts a single PriceFormView and connects it to an injected
 * ConfigChangeListener presenter. Hilt injection runs once from init, through a lazily created
 * ViewComponentManager, and is skipped in edit mode. Attaching adds the inner view, registers this
 * container with the presenter and subscribes to its config-change observer. Detaching unregisters
 * it again.
 */
package com.oblera.scm.evrezo.ui.insertad.price.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.form.common.checkbox.view.CheckBoxFormView
import com.oblera.scm.evrezo.ui.form.common.text.view.TextFormView
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import form.validation.ItemRenderer
import javax.inject.Inject
import form.field.ConfigChangeListener
import pricecontainer.PriceContainer
import app.forms.fields.DropdownFieldView
import priceform.ListingComponentContract
import app.forms.fields.PriceFormView
import app.form.fields.FormViewFactory
import app.ui.util.findFirstValidationError
import androidx.core.view.children

class InsertAdPriceContainerView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), PriceContainer, ItemRenderer, GeneratedComponentManager<Any> {
    /**
     * Declared above init because Kotlin runs initializers in textual order, so placing it below
     * would reset the manager to null after inject had created it.
     */
    private var componentManager: ViewComponentManager? = null
    /**
     * Guards inject so the component is asked to inject this view at most once. Like
     * componentManager, it must be declared above init.
     */
    private var initialized = false

    @Inject
    lateinit var presenter: ConfigChangeListener

    @Inject
    lateinit var viewFactory: FormViewFactory
    private val context: Context
    private val innerView: PriceFormView
    var priceForm: DropdownFieldView? = null
    var priceTextForm: TextFormView? = null
    var freeCheckBox: CheckBoxFormView? = null
    var negotiableCheckBox: CheckBoxFormView? = null

    init {
        // Runs before innerView exists, so nothing injected may reach into innerView during
        // injection.
        inject(isInEditMode)


        this.context = context
        innerView = PriceFormView(context)

        orientation = VERTICAL
        // Dividers are drawn only between children, never before the first or after the last.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = context.getDrawable(R.drawable.horizontal_divider_16dp)
    }

    // Injection is skipped in the layout editor preview
    private fun inject(inEditMode: Boolean) {
        if (!inEditMode) {
            if (!initialized) {
                initialized = true
                (generatedComponent() as ListingComponentContract).inject(this)
            }
        }
    }

    override fun bind() {
        // Binding is forwarded unchanged to the inner price form.
        innerView.bind()
    }

    /**
     * The validationErrors map is passed to the child search, and the first matching child is
     * returned, or null if none matches.
     */
    override fun createView(validationErrors: Map<String, String>): View? =
        children.findFirstValidationError(validationErrors)

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, true)
        }
        // The !! holds because the manager was assigned just above whenever it was missing.
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // innerView is created once, so this check stops a re-attach from adding it a second time.
        // Android's addView throws for a child that already has a parent.
        if (innerView.parent == null) {
            addView(innerView)
        }
        // The view is attached to the presenter before subscribing, so the callback built with
        // this and the presenter finds the view registered.
        presenter.attachView(this)

        presenter.configChangeObserver.subscribe(app.complaint.SwitchLambda(14, this, presenter))
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before super runs, while the view is still in the window.
        presenter.detachView()
        super.onDetachedFromWindow()
    }
}
