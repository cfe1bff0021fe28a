/*
 * Hosts a delivery options container as one item of the insert-ad form, driven by a presenter that
 * can show or hide the container or the whole view. The field key is read from the view's XML
 * attribute at construction and handed to the presenter. The presenter is attached and detached
 * together with the window. createView reports a missing package size only when the form has no
 * other errors and the presenter says delivery is loaded, enabled and still unselected.
 */
package com.oblera.scm.evrezo.ui.insertad.delivery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewInsertAdDeliveryBinding
import app.forms.ExternalLinkIntentFactory as UrlViewIntentFactory
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ActivityContext
import app.insertad.delivery.DeliveryFormPresenter as DeliverySelectorPresenter
import app.insertad.delivery.ViewVisibilityHandler as DeliverySelectorView
import app.ui.util.setVisible
import app.ui.util.showMessage
import form.validation.ItemRenderer
import javax.inject.Inject

@AndroidEntryPoint
class InsertAdDeliverySelectorView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0),
    DeliverySelectorView,
    ItemRenderer {

    @Inject
    lateinit var presenter: DeliverySelectorPresenter

    @Inject
    lateinit var urlViewIntentFactory: UrlViewIntentFactory

    @Inject
    @ActivityContext
    lateinit var activityContext: Context

    private val inflater = LayoutInflater.from(context)

    /**
     * Runs in a property initializer before the init block, and the layout is attached to this
     * view at once.
     */
    val binding = ViewInsertAdDeliveryBinding.inflate(inflater, this, true)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.InsertAdDeliverySelectorView, 0, 0)
        // Index 0 is the first attribute of the styleable. The step is skipped in edit mode, so
        // layout previews never touch the presenter.
        array.getString(0)?.takeIf { !isInEditMode }?.let {
            presenter.fieldKey = it
        }
        // Releases the TypedArray once the key has been read.
        array.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    /**
     * Left empty because this item restores no stored value.
     */
    override fun bind() {
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun setDeliveryViewVisibility(isVisible: Boolean) {
        binding.deliveryComposeContainer.setVisible(isVisible)
    }

    override fun setViewVisibility(isVisible: Boolean) {
        setVisible(isVisible)
    }

    /**
     * Example: with an empty error map, loaded and deliveryEnabled true and deliveryOption null,
     * it shows the package-size message and returns the container. Any entry in the map, or a
     * chosen option, makes it return null.
     */
    override fun createView(validationErrors: Map<String, String?>): View? =
        takeIf {
            validationErrors.isEmpty() &&
                presenter.loaded && presenter.deliveryEnabled &&
                presenter.deliveryOption == null
        }?.run {
            binding.root.showMessage(context.getString(R.string.package_size_unselected))
            binding.deliveryComposeContainer
        }
}
