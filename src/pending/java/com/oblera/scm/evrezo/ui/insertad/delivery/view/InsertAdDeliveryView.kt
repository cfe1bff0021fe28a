/*
 * A form section that builds its delivery fields from configs the presenter supplies. Once
 * attached to a window, the view hands itself to the presenter, which calls setDeliveryFields.
 * That method has the factory create one child view per config and appends it to deliveryContent.
 * Validation errors keyed by field go through buildValidationView, which applies them to those
 * children.
 */
package com.oblera.scm.evrezo.ui.insertad.delivery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.oblera.scm.evrezo.databinding.ViewInsertAdDeliveryBinding
import com.oblera.scm.evrezo.domain.form.model.FormFieldConfig
import com.oblera.scm.evrezo.ui.form.FormFieldsView
import com.oblera.scm.evrezo.ui.insertad.addetails.AdDetailsViewFactory
import com.oblera.scm.evrezo.ui.insertad.delivery.InsertAdDeliveryContract
import com.oblera.scm.evrezo.ui.insertad.delivery.InsertAdDeliveryPresenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import okhttp3.internal.platform.d

@AndroidEntryPoint
class InsertAdDeliveryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0),
    InsertAdDeliveryContract, FormFieldsView {

    /**
     * Passing true attaches the inflated layout to this LinearLayout, so deliveryContent is one of
     * its descendants.
     */
    private val binding = ViewInsertAdDeliveryBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var presenter: InsertAdDeliveryPresenter

    @Inject
    lateinit var viewFactory: AdDetailsViewFactory

    // Applies the validation errors to the delivery fields
    override fun buildValidationView(validationErrors: Map<String, String?>): View {
        return d.G(binding.deliveryContent.children, validationErrors)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter receives this view only once it is attached, so field and visibility calls
        // arrive after inflation.
        presenter.onViewAttached(this)
    }

    override fun onDetachedFromWindow() {
        // Released before super, so no presenter call lands on a detached view.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * Children are added in list order after any already present, and an empty list adds nothing.
     */
    override fun setDeliveryFields(fieldConfigs: List<FormFieldConfig>) = fieldConfigs.forEach { config ->
        binding.deliveryContent.addView(viewFactory.create(config))
    }

    // Shows or hides this view
    override fun setViewVisibility(isVisible: Boolean) = d.a0(this, isVisible)

    /**
     * Resets nothing; the field views stay in deliveryContent.
     */
    override fun clearFields() = Unit

    override fun setErrorMessages(validationErrors: Map<String, String?>) {
        // The returned View is discarded; only its effect on the existing children matters here.
        buildValidationView(validationErrors)
    }
}
