/*
 * Shows an info card together with a list of package size form fields, with a
 * PackageSizesPresenter driving their content and visibility through PackageSizesContract.
 * Construction injects dependencies unless the view is in edit mode, inflates the layout, and
 * requires each named child, throwing with the resource name if one is missing. The presenter
 * appends fields through addFormField. Each new field view is created by the injected
 * FormViewFactory and placed in the form list. That same form list is the container walked when
 * validation errors are shown, so only fields added there receive errors.
 */
package com.oblera.scm.evrezo.ui.insertad.delivery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import appcommon.EventTracker
import appcommon.UrlViewIntentFactory
import appconfig.FeatureConfig
import cardbinding.InfoCardBinding
import clicklisteners.TaggedClickListener
import com.google.android.material.card.MaterialCardView
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.d2d.BoxManager
import com.oblera.scm.evrezo.ui.form.common.text.view.TextFormView
import deliverydata.DeliveryDataSource
import deliverydata.DeliveryFormStore
import deliverydata.PackageSizeStore
import deliverypresenters.PackageSizesContract
import deliverypresenters.PackageSizesPresenter
import deliveryviews.InsertAdPackageSizesViewInjector
import di.ViewComponentImpl
import formfields.FormField
import formvalidation.FormValidator
import formvalidation.ValidatableFormView
import forms.FormViewFactory
import dagger.hilt.internal.GeneratedComponentManager
import viewchildren.ChildViewSequence
import viewcomponents.ViewComponentHolder
import viewutils.ViewExtensions

class InsertAdPackageSizesView(
    private val context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet, 0), PackageSizesContract, ValidatableFormView, GeneratedComponentManager<Any> {
    /**
     * Created lazily by generatedComponent() and reused afterwards.
     */
    private var componentManager: ViewComponentHolder? = null
    private lateinit var binding: InfoCardBinding

    /**
     * Ensures injection happens at most once per instance.
     */
    private var injected = false

    lateinit var presenter: PackageSizesPresenter
    lateinit var formViewFactory: FormViewFactory
    lateinit var urlViewIntentFactory: UrlViewIntentFactory
    lateinit var activityContext: Context

    init {
        // Edit-mode previews have no component, so the presenter and factories stay unset there.
        if (!isInEditMode && !injected) {
            injected = true
            inject((generatedComponent() as InsertAdPackageSizesViewInjector) as ViewComponentImpl)
        }
        // Inflating with this as root makes the children below findable on this.
        LayoutInflater.from(context).inflate(R.layout.insert_ad_package_sizes_view, this)
        val cardView = ViewExtensions.findChildViewById(this, R.id.insert_ad_package_size_info_card) as MaterialCardView?
            ?: throwException(this, R.id.insert_ad_package_size_info_card)
        // The icon is required to exist but is not stored in the binding.
        ViewExtensions.findChildViewById(this, R.id.insert_ad_package_size_info_icon) as ImageView?
            ?: throwException(this, R.id.insert_ad_package_size_info_icon)
        val informationText = ViewExtensions.findChildViewById(this, R.id.insert_ad_package_size_info_text) as TextView?
            ?: throwException(this, R.id.insert_ad_package_size_info_text)
        val infoLink = ViewExtensions.findChildViewById(this, R.id.insert_ad_package_size_info_link) as TextView?
            ?: throwException(this, R.id.insert_ad_package_size_info_link)
        val logoView = ViewExtensions.findChildViewById(this, R.id.insert_ad_package_size_logo) as ImageView?
            ?: throwException(this, R.id.insert_ad_package_size_logo)
        val sizePackageFormList = ViewExtensions.findChildViewById(this, R.id.insert_ad_package_size_form_list) as LinearLayout?
            ?: throwException(this, R.id.insert_ad_package_size_form_list)
        // The binding keeps the card, text, link, logo and form list, plus the trailing number
        // exactly as given.
        val binding = InfoCardBinding(this, cardView, informationText, infoLink, logoView, sizePackageFormList, 14)
        // The property is qualified because the local val binding shadows it inside init.
        this@InsertAdPackageSizesView.binding = binding

        with(this@InsertAdPackageSizesView) {
            orientation = LinearLayout.VERTICAL
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Click handler kind 17 for the info link
        (binding.infoLink as TextView).setOnClickListener(TaggedClickListener(17, this))
        // The presenter is attached after the info link listener is set, and setting the listener
        // again on a later attach replaces the old one.
        presenter.attachView(this)
    }

    /**
     * Hides or shows the whole card, including the text and link inside it.
     */
    override fun setInfoVisibility(visible: Boolean) {
        ViewExtensions.setVisible(binding.cardView as MaterialCardView, visible)
    }

    /**
     * Toggles only the link, so the card can stay visible without it.
     */
    override fun setInfoLinkVisibility(visible: Boolean) {
        ViewExtensions.setVisible(binding.infoLink as TextView, visible)
    }

    override fun setLogoVisibility(visible: Boolean) {
        ViewExtensions.setVisible(binding.logoView as ImageView, visible)
    }

    override fun setViewVisibility(visible: Boolean) {
        ViewExtensions.setVisible(binding.root as InsertAdPackageSizesView, visible)
    }

    /**
     * Requires formViewFactory to be injected, so this method must not be called in edit mode. If
     * the factory returns a view that is not a TextFormView, the cast below throws
     * ClassCastException after the view has already been added. Fields appear in the order they
     * are added.
     */
    fun addFormField(formField: FormField) {
        val field = formViewFactory.createFormView(context, formField)
        (binding.sizePackageFormList as LinearLayout).addView(field)
        (field as TextFormView).refresh()
    }

    override fun resetForm() {}

    // Applies the errors to the child views of the form list (sequence kind 0 = children)
    override fun showValidationErrors(errorMessages: Map<String, String>): View? =
        ViewExtensions.applyValidationErrors(
            ChildViewSequence(0, binding.sizePackageFormList as LinearLayout),
            errorMessages,
        )

    /**
     * The View? result of showValidationErrors is not used here.
     */
    override fun setErrorMessages(errorMessages: Map<String, String>) {
        showValidationErrors(errorMessages)
    }

    /**
     * Builds the presenter from screen-, app- and activity-scoped providers, then keeps the
     * factories and the activity for later use.
     */
    private fun inject(générateComponent: ViewComponentImpl) {
        val screenComponent = générateComponent.screenComponent
        val appComponent = générateComponent.appComponent
        val activityComponent = générateComponent.activityComponent
        presenter = PackageSizesPresenter(
            screenComponent.deliveryDataSourceProvider.get() as DeliveryDataSource,
            screenComponent.packageSizeStoreProvider.get() as PackageSizeStore,
            screenComponent.deliveryFormStoreProvider.get() as DeliveryFormStore,
            screenComponent.stringResourceProvider(),
            appComponent.eventTrackerProvider.get() as EventTracker,
            activityComponent.boxManagerProvider.get() as BoxManager,
            screenComponent.formValidatorProvider.get() as FormValidator,
            appComponent.featureConfigProvider.get() as FeatureConfig,
        )
        formViewFactory = générateComponent.formViewFactory()
        urlViewIntentFactory = activityComponent.urlViewIntentFactory()
        activityContext = activityComponent.activity
    }

    /**
     * Caches the holder in componentManager on the first call.
     */
    override fun generatedComponent(): Any =
        (componentManager ?: ViewComponentHolder(this, true).also { componentManager = it })
            .generatedComponent()

    /**
     * The message includes the resource's full name instead of the raw integer id.
     */
    private fun throwException(parent: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
}
