/*
 * A custom view that shows delivery text rendered from HTML string resources and registers with a
 * presenter while it is in a window. Text comes from two click listeners, which pick fixed
 * descriptions, and from the presenter, which passes a price through the contract to be formatted
 * into one of two strings. Every path ends in setDescription, so each call replaces the earlier
 * text and the last one wins. Listeners and the presenter are set up when the view is attached,
 * and the presenter is released when it is detached.
 */
package com.oblera.scm.evrezo.ui.ad.adview.delivery.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.databinding.ViewAdDetailDeliveryLegacyBinding
import com.oblera.scm.evrezo.ui.ad.adview.delivery.AdDetailDeliveryContract
import com.oblera.scm.evrezo.ui.ad.adview.delivery.DeliveryPresenter
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject
import okhttp3.internal.platform.d

@AndroidEntryPoint
class AdDetailDeliveryViewLegacy(context: Context, attrs: AttributeSet?) : BaseDeliveryView(context, attrs, 0, 0),
    AdDetailDeliveryContract {

    @Inject
    lateinit var presenter: DeliveryPresenter

    @Inject
    @ActivityContext
    lateinit var activityContext: Context

    /**
     * Inflated at construction, so the child views exist before any listener or presenter call
     * reaches them.
     */
    private val binding = ViewAdDetailDeliveryLegacyBinding.inflate(LayoutInflater.from(context), this)

    private fun setDescription(description: String) {
        // Compact mode turns markup in the resource into styled text instead of showing the tags,
        // and this overload needs API 24 or higher.
        binding.deliveryDescription.text = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
    }

    fun showFoxpostDescription() = setDescription(context.getString(R.string.foxpost_description_text))

    fun showD2dOrderDescription() = setDescription(context.getString(R.string.d2d_order_description_text))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.orderButton.setOnClickListener { showD2dOrderDescription() }
        binding.deliveryInfoIcon.setOnClickListener { showFoxpostDescription() }
        // The listeners are set first, so a presenter that pushes a price right away reaches a
        // fully wired view.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // Runs before super so the presenter stops calling into this view before it leaves the
        // window.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun setDeliveryPriceAt(price: String) {
        // The price string, such as "4.99", fills the resource's format argument before the result
        // is parsed as HTML.
        setDescription(context.getString(R.string.buyer_d2d_order_description_at, price))
    }

    override fun setDeliveryPriceFrom(price: String) {
        setDescription(context.getString(R.string.buyer_d2d_order_description_from, price))
    }

    // Shows or hides the root view
    override fun setViewVisibility(isVisible: Boolean) = d.a0(binding.root, isVisible)
}
