/*
 * Shows the order summary step. When the step view is created, it inflates its layout and fills
 * the terms and consent texts from the injected provider. For an order flow it also shows the ad
 * sample's title, image, price, d2dPrice and total. A tap on the order button pushes a
 * SummaryState.Order into a relay exposed as events, and SummaryBridge maps that to a SendValmeTor
 * action. onStepViewCreated must run before setIsHdt, since both read binding.
 */
package com.oblera.scm.evrezo.d2d.flow.summary

import io.reactivex.internal.operators.observable.ObservableHide as EventSource
import com.squareup.picasso.Picasso

import com.jakewharton.rxrelay2.PublishRelay as Publisher

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import com.oblera.scm.evrezo.d2d.flow.StepView
import com.oblera.scm.evrezo.d2d.flow.data.AdSample
import com.oblera.scm.evrezo.d2d.flow.view.BuyerEdit
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType
import com.oblera.scm.evrezo.d2d.flow.view.Insert
import com.oblera.scm.evrezo.d2d.flow.view.OrderFlowType
import com.oblera.scm.evrezo.d2d.flow.view.SellerEdit

import dagger.hilt.android.AndroidEntryPoint

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format

import javax.inject.Inject

import databinding.SummaryBinding

import io.reactivex.Observable as EventStream

import androidx.core.content.res.ResourcesCompat

@AndroidEntryPoint
class SummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_SummaryView(context, attrs), StepView<SummaryState> {

    /**
     * Source of this view's events; only the order button listener pushes into it.
     */
    private val publisher = Publisher.create<SummaryState>()
    /**
     * Wrapping the relay in ObservableHide hands out a plain Observable, so subscribers cannot
     * cast it back to the relay and push events themselves.
     */
    override val events: EventStream<SummaryState> = EventSource(publisher)
    override val id = SUMMARY_VIEW_ID
    private lateinit var binding: SummaryBinding
    private var flowType: D2DFlowType? = null

    @Inject
    lateinit var termsAndConsentProvider: TermsAndConsentProvider

    @Inject
    lateinit var picasso: Picasso

    /**
     * Passed to both texts on creation; setIsHdt later replaces it and rebuilds the terms text.
     */
    private var boxProviderLegacy: BoxProviderLegacy = Gls
    override fun onStepViewCreated(activity: D2DActivity, flowType: D2DFlowType) {
        this.flowType = flowType
        // binding is assigned here, so calling setIsHdt before this throws
        // UninitializedPropertyAccessException.
        binding = SummaryBinding.inflate(LayoutInflater.from(context), this, true)
        termsAndConsentProvider.setD2DTermsText(
            boxProviderLegacy,
            context,
            binding.d2dSummaryInfo
        )
        termsAndConsentProvider.setD2DOrderConsentText(
            boxProviderLegacy,
            context,
            binding.orderConsent
        )
        // Only OrderFlowType has data to show; the other flow types keep the layout as inflated.
        when (flowType) {
            is OrderFlowType -> setAdSample(flowType.adSample, flowType.d2dPrice)
            is BuyerEdit -> {
                // nothing to set up for this flow
            }
            is Insert -> {
                // nothing to set up for this flow
            }
            is SellerEdit -> {
                // nothing to set up for this flow
            }
        }
    }

    fun setIsHdt(boxProviderLegacy: BoxProviderLegacy) {
        this.boxProviderLegacy = boxProviderLegacy
        termsAndConsentProvider.setD2DTermsText(
            boxProviderLegacy,
            context,
            binding.d2dSummaryInfo
        )
    }

    /**
     * The grouping separator is a space and the pattern is ###,###.##, so fractions keep at most
     * two digits. For example, a price of 1500 and a d2dPrice of 99 show as "1 500", "99" and a
     * total of "1 599", each followed by the currency string.
     */
    private fun setAdSample(adSample: AdSample?, d2dPrice: Int) {
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.groupingSeparator = ' '
        val formatter: Format = DecimalFormat("###,###.##", symbols)
        val currency = resources.getString(R.string.currency)
        binding.adSample.price.text = formatter.format(adSample?.price) + currency

        binding.price.text =
            formatter.format(adSample?.price) + currency

        binding.d2dPrice.text =
            formatter.format(d2dPrice) + currency

        val total = adSample?.price?.plus(d2dPrice)
        binding.total.text =
            formatter.format(total) + currency


        binding.adSample.title.text = adSample?.title
        // The tap emits Order with the sample's category id.
        binding.orderButton.setOnClickListener {
            publisher.accept(SummaryState.Order(adSample!!.categoryId))
        }

        // A null URL leaves the image as it is, and an empty URL shows the no-image drawable.
        // Otherwise Picasso loads the image into a square sized by d2d_summary_image_size,
        // center-cropped, and shows that same drawable while loading.
        adSample?.imageUrl?.let { imageUrl ->
            if (imageUrl.isNotEmpty()) {
                picasso.load(imageUrl)
                    .resizeDimen(R.dimen.d2d_summary_image_size, R.dimen.d2d_summary_image_size)
                    .centerCrop()
                    .placeholder(R.drawable.ic_large_no_image_search)
                    .into(binding.adSample.image)
            } else {
                binding.adSample.image.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_large_no_image_search,
                        null
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Returned as this step's id.
         */
        const val SUMMARY_VIEW_ID = "SummaryViewId"
    }
}
