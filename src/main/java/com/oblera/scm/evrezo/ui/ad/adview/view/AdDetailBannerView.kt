/*
 * Hosts an Ad Manager banner on the ad detail screen, using either the upper or the lower ad unit,
 * chosen by a styled attribute. Init injects both ad units and the privacy settings, inflates the
 * banner layout and binds its placeholder frame. The banner view exists only while attached:
 * onAttachedToWindow builds it from the selected provider's unit id and sizes and adds it to the
 * placeholder, and onDetachedFromWindow destroys and removes it. loadAd therefore requests an ad
 * only between those two calls.
 */
package com.oblera.scm.evrezo.ui.ad.adview.view

import app.ads4.DetailLowerAdUnit
import app.ads4.DetailUpperAdUnit
import app.ads4.ListingAdProvider
import com.google.android.gms.ads.admanager.AdManagerAdView as BannerAdView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import dagger.hilt.internal.GeneratedComponentManager
import addetail.AdDetailViewInjector as AdDetailComponentHolder
import app.di.AttrIds
import app.di.WorkerComponent
import dagger.hilt.android.internal.managers.ViewComponentManager
import ads.ui.AdBannerBinder
import app.ads3.Ad
import app.consent.PrivacySettings as ConsentManager
import app.consent.PrivacySettings
import app.imageloader.TaggedHolder

class AdDetailBannerView(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet, 0), GeneratedComponentManager<Any> {

    lateinit var upperAdProvider: DetailUpperAdUnit

    lateinit var lowerAdProvider: DetailLowerAdUnit
    private lateinit var adPosition: String

    private var adView: BannerAdView? = null
    private var componentManager: ViewComponentManager? = null
        get() {
            field = if (field == null) {
                ViewComponentManager(this, false)
            } else {
                field
            }
            return field
        }

    private var injected = false

    lateinit var privacySettings: PrivacySettings
    private val binding: TaggedHolder

    init {
        if (!isInEditMode && !injected) {
            injected =
                true
            val appComponent = (generatedComponent() as AdDetailComponentHolder as WorkerComponent).appComponent

            // The graph's providers 103 and 104 build the detail page's upper and lower ad units.
            upperAdProvider = appComponent.provider103.get() as DetailUpperAdUnit
            lowerAdProvider = appComponent.provider104.get() as DetailLowerAdUnit

            privacySettings = appComponent.imageLoader.get() as PrivacySettings
        }

        val adDetailBanner: View =
            LayoutInflater.from(context).inflate(R.layout.ad_detail_banner_view, this, false)
        addView(adDetailBanner)
        // Looks up every required child; the id of the first missing one is reported.
        var missingId = R.id.ad_manager_ad_placeholder
        var holder: TaggedHolder? = null
        val placeholder = ViewFinder.findChildViewById(adDetailBanner, R.id.ad_manager_ad_placeholder) as FrameLayout?
        if (placeholder != null) {
            missingId = R.id.ad_manager_ad_title
            // The title is only checked for presence; the holder keeps the root and the
            // placeholder frame.
            if ((ViewFinder.findChildViewById(adDetailBanner, R.id.ad_manager_ad_title) as MaterialTextView?) != null) {
                holder = TaggedHolder(22, adDetailBanner as ConstraintLayout, placeholder)
            }
        }
        binding = holder ?: throw NullPointerException(
            "Missing required view with ID: " + adDetailBanner.resources.getResourceName(missingId)
        )
        context!!.obtainStyledAttributes(
            attributeSet,
            R.styleable.AdDetailBannerView
        ).apply {
            // An unset attribute yields null, which falls back to "upper".
            adPosition = getString(0) ?: "upper"
            recycle()
        }
    }

    private fun getAdProvider(): ListingAdProvider {
        // Only the exact string "upper" selects the upper unit; any other value, such as "lower",
        // selects the lower one.
        return if (adPosition == "upper") upperAdProvider else lowerAdProvider
    }

    fun loadAd(ad: Ad?) {
        // The third argument is the consent result for one purpose id, read at call time, so each
        // request bundle reflects the consent current when loadAd runs.
        val requestBundle = getAdProvider().buildBundle(
            context,
            ad,
            (privacySettings as ConsentManager).hasPurposeConsent("szemelyre-L6QL7AN8")
        )
        // adView is null before the first attach and after detach, so a call then builds the
        // bundle but requests nothing.
        adView?.loadAd(requestBundle)
    }

    override fun generatedComponent(): Any {
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Edit mode has no injected providers, so no banner is created in previews.
        if (isInEditMode) return
        val newAdView = BannerAdView(context).apply {
            setAdUnitId(getAdProvider().getAdUnitId(context))
            val adSizes = getAdProvider().slotKeys
            // The provider's list of sizes is spread into the vararg setter.
            setAdSizes(*adSizes.toTypedArray())
            setAdListener(AdBannerBinder(4, this@AdDetailBannerView))
        }
        adView = newAdView
        (binding.second as FrameLayout).addView(newAdView)
    }

    override fun onDetachedFromWindow() {
        // The banner is destroyed before it is removed, and the reference is cleared, so a later
        // attach builds a fresh one.
        adView?.run {
            destroy()
            (binding.second as FrameLayout).removeView(this)
        }
        adView = null
        super.onDetachedFromWindow()
    }
}
