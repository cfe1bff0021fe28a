/*
 * Provides a vertical pickup address section whose title and validation errors are set by a
 * PickupAddressPresenter through PickupAddressContract. Construction injects dependencies unless
 * the view is in edit mode, inflates the layout, and requires a field container and a title view,
 * throwing with the resource name if either is missing. The presenter is attached when the view
 * enters a window and detached when it leaves. While attached, errors are applied to the children
 * of the field container.
 */
package com.oblera.scm.evrezo.ui.insertad.delivery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import appcommon.EventTracker
import appconfig.FeatureConfig
import deliverybinding.PickupAddressBinding
import deliverydata.DeliveryDataSource
import deliverydata.DeliveryFormStore
import deliverypresenters.PickupAddressContract
import deliverypresenters.PickupAddressPresenter
import deliveryviews.InsertAdPickupAddressViewInjector
import di.ViewComponentImpl
import formvalidation.FormValidator
import formvalidation.ValidatableFormView
import forms.FormViewFactory
import dagger.hilt.internal.GeneratedComponentManager
import viewchildren.ChildViewSequence
import viewcomponents.ViewComponentHolder
import viewutils.ViewExtensions

class InsertAdPickupAddressView(
    private val context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet, 0), PickupAddressContract, ValidatableFormView, GeneratedComponentManager<Any> {
    private var componentManager: ViewComponentHolder? = null
    /**
     * Guards against running injection more than once.
     */
    private var injected = false

    private lateinit var binding: PickupAddressBinding
    lateinit var presenter: PickupAddressPresenter
    lateinit var formViewFactory: FormViewFactory

    init {
        // Injection is skipped in layout previews, which leaves the lateinit presenter unset
        // there.
        if (!isInEditMode && !injected) {
            injected = true
            inject((generatedComponent() as InsertAdPickupAddressViewInjector) as ViewComponentImpl)
        }
        // The layout is given by its raw resource id and is inflated into this view.
        LayoutInflater.from(context).inflate(2131558894, this)
        val fieldContainer = ViewExtensions.findChildViewById(this, 2131363251) as LinearLayout?
            ?: throwException(this, 2131363251)
        // The title is kept in the binding so that setTitle can update it later.
        val title = ViewExtensions.findChildViewById(this, 2131363721) as TextView?
            ?: throwException(this, 2131363721)
        // The binding holds this view as root, the field container, the title, and the trailing
        // number exactly as given.
        binding = PickupAddressBinding(this, fieldContainer, title, 0)
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Builds the presenter from screen-scoped and app-scoped providers and keeps the form view
     * factory.
     */
    private fun inject(générateComponent: ViewComponentImpl) {
        val screenComponent = générateComponent.screenComponent
        val deliveryDataSource = screenComponent.deliveryDataSourceProvider.get() as DeliveryDataSource
        val deliveryFormStore = screenComponent.deliveryFormStoreProvider.get() as DeliveryFormStore
        val stringResourceProvider = screenComponent.stringResourceProvider()
        val appComponent = générateComponent.appComponent
        val eventTracker = appComponent.eventTrackerProvider.get() as EventTracker
        val formValidator = screenComponent.formValidatorProvider.get() as FormValidator
        val featureConfig = appComponent.featureConfigProvider.get() as FeatureConfig
        presenter = PickupAddressPresenter(
            formValidator,
            eventTracker,
            deliveryDataSource,
            deliveryFormStore,
            featureConfig,
            stringResourceProvider,
        )
        formViewFactory = générateComponent.formViewFactory()
    }

    override fun resetForm() {}

    // Applies the errors to the child views of the field container (sequence kind 0 = children)
    override fun showValidationErrors(errorMessages: Map<String, String>): View? =
        ViewExtensions.applyValidationErrors(ChildViewSequence(0, binding.fieldContainer as LinearLayout), errorMessages)

    /**
     * Creates the holder on first use and caches it in componentManager.
     */
    override fun generatedComponent(): Any =
        (componentManager ?: ViewComponentHolder(this, true).also { componentManager = it })
            .generatedComponent()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is attached only after super, once the view is in a window.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // Detaching first stops presenter callbacks before the view is torn down.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun setErrorMessages(errorMessages: Map<String, String>) {
        // The returned View? is discarded.
        showValidationErrors(errorMessages)
    }

    override fun setTitle(title: String) {
        (binding.title as TextView).text = title
    }

    override fun setViewVisibility(visible: Boolean) {
        // The cast succeeds because the binding's root was set to this view in init.
        ViewExtensions.setVisible(binding.root as InsertAdPickupAddressView, visible)
    }

    /**
     * Names the missing resource in the exception message.
     */
    private fun throwException(parent: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
}
