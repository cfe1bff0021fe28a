/*
 * Builds a vertical form section whose behavior is driven by an InvoiceAddressPresenter, with the
 * view only carrying out its callbacks. Construction first resolves dependencies through the
 * generated component, except in the layout editor. It then inflates the layout and requires
 * certain children to exist, throwing with the resource name if one is missing. The presenter is
 * attached when the view enters a window and detached when it leaves. Between those points the
 * presenter calls back through InvoiceAddressContract to toggle visibility and to push validation
 * errors onto the children of the field container.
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
import com.oblera.scm.evrezo.R
import deliverydata.DeliveryDataSource
import deliverydata.DeliveryFormStore
import deliverypresenters.InvoiceAddressContract
import deliverypresenters.InvoiceAddressPresenter
import deliveryviews.InsertAdInvoiceAddressViewInjector
import deliveryviews.TaxNumberView
import di.ViewComponentImpl
import formvalidation.FormValidator
import formvalidation.ValidatableFormView
import forms.FormViewFactory
import dagger.hilt.internal.GeneratedComponentManager
import layoutbinding.InsertAdInvoiceAddressBinding
import viewchildren.ChildViewSequence
import viewcomponents.ViewComponentHolder
import viewutils.ViewExtensions

class InsertAdInvoiceAddressView(
    private val context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet, 0), InvoiceAddressContract, ValidatableFormView, GeneratedComponentManager<Any> {
    private lateinit var binding: InsertAdInvoiceAddressBinding
    private var taxNumberView: TaxNumberView? = null
    lateinit var formViewFactory: FormViewFactory
    lateinit var presenter: InvoiceAddressPresenter

    /**
     * Guards the injection step so the component lookup and presenter construction run at most
     * once per instance.
     */
    private var injected = false
    private var componentManager: ViewComponentHolder? = null

    init {
        // isInEditMode is true in layout previews, where no DI component exists, so injection is
        // skipped there and the lateinit presenter stays unset.
        if (!isInEditMode && !injected) {
            injected = true
            // generatedComponent() creates the ViewComponentHolder on first use, and inject must
            // complete here because onAttachedToWindow reads presenter.
            inject((generatedComponent() as InsertAdInvoiceAddressViewInjector) as ViewComponentImpl)
        }
        // Passing this as root attaches the inflated children directly to this LinearLayout, so
        // the lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.insert_ad_invoice_address_view, this)
        // A missing child fails construction immediately with a NullPointerException naming the
        // resource, instead of surfacing later as a null.
        val fieldContainer = ViewExtensions.findChildViewById(this, 2131362855) as LinearLayout?
            ?: throwException(this, 2131362855)
        // This child is only checked for presence; the reference is not kept.
        ViewExtensions.findChildViewById(this, 2131363721) as TextView?
            ?: throwException(this, 2131363721)
        // The binding keeps fieldContainer, which showValidationErrors later walks.
        binding = InsertAdInvoiceAddressBinding(22, this, fieldContainer)
        orientation = LinearLayout.VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching after super means the view is already in a window when the presenter first
        // calls back.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // Detaching before super stops presenter callbacks before the view's own teardown runs.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun setViewVisibility(visible: Boolean) {
        ViewExtensions.setVisible(binding.root as InsertAdInvoiceAddressView, visible)
    }

    /**
     * Builds the presenter by hand from providers on the screen-scoped and app-scoped components
     * reachable from the given view component, and keeps the form view factory.
     */
    private fun inject(générateComponent: ViewComponentImpl) {
        formViewFactory = générateComponent.formViewFactory()
        val screenComponent = générateComponent.screenComponent
        val deliveryDataSource = screenComponent.deliveryDataSourceProvider.get() as DeliveryDataSource
        val deliveryFormStore = screenComponent.deliveryFormStoreProvider.get() as DeliveryFormStore
        val appComponent = générateComponent.appComponent
        val eventTracker = appComponent.eventTrackerProvider.get() as EventTracker
        val stringResourceProvider = screenComponent.stringResourceProvider()
        val formValidator = screenComponent.formValidatorProvider.get() as FormValidator
        val featureConfig = appComponent.featureConfigProvider.get() as FeatureConfig
        presenter = InvoiceAddressPresenter(
            formValidator,
            eventTracker,
            deliveryDataSource,
            deliveryFormStore,
            featureConfig,
            stringResourceProvider,
        )
    }

    override fun resetForm() {}

    override fun setTaxNumberVisibility(visible: Boolean) {
        // The safe call makes this a no-op while taxNumberView is null.
        taxNumberView?.let {
            ViewExtensions.setVisible(it, visible)
        }
    }

    // Applies the errors to the child views of the field container (sequence kind 0 = children)
    override fun showValidationErrors(errorMessages: Map<String, String>): View? =
        ViewExtensions.applyValidationErrors(ChildViewSequence(0, binding.fieldContainer as LinearLayout), errorMessages)

    /**
     * The View? returned by showValidationErrors is dropped here; this method only needs the
     * errors applied.
     */
    override fun setErrorMessages(errorMessages: Map<String, String>) {
        showValidationErrors(errorMessages)
    }

    /**
     * Creates the holder on the first call and caches it in componentManager, so every later call
     * reuses the same holder.
     */
    override fun generatedComponent(): Any =
        (componentManager ?: ViewComponentHolder(this, true).also { componentManager = it })
            .generatedComponent()

    /**
     * getResourceName puts the resource's full name into the message rather than the raw integer
     * id.
     */
    private fun throwException(parent: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
}
