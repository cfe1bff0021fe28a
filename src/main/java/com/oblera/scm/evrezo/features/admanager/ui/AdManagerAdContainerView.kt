/*
 * A LinearLayout that inflates its own layout, checks that the required child views exist, and
 * hosts at most one Ad Manager banner inside the placeholder frame. loadAd builds a new
 * AdManagerAdView for the given ad unit and sizes, replacing any earlier one. setAdListener only
 * works after loadAd has run, because until then adView is null and the check throws
 * IllegalStateException.
 */
package com.oblera.scm.evrezo.features.admanager.ui

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui.AdManagerBinding
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import views.ViewFinder

class AdManagerAdContainerView(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet, 0) {
    var adView: AdManagerAdView? = null
    /**
     * Built eagerly during construction. missingId is advanced just before each lookup, so the
     * exception names the first absent view; for example, a layout lacking only the title reports
     * ad_manager_ad_title.
     */
    val binding: AdManagerBinding = run {
        val root = LayoutInflater.from(context).inflate(
            R.layout.ad_manager_ad_container_view,
            this,
            false
        )
        addView(root)
        var missingId = R.id.ad_manager_ad_placeholder
        val placeholder = ViewFinder.findChildViewById<FrameLayout>(root, R.id.ad_manager_ad_placeholder)
        if (placeholder != null) {
            missingId = R.id.ad_manager_ad_title
            if (ViewFinder.findChildViewById<MaterialTextView>(root, R.id.ad_manager_ad_title) != null) {
                return@run AdManagerBinding(23, root as ConstraintLayout, placeholder)
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    fun loadAd(context: Context, adTag: String?, adSizes: List<AdSize>) {
        // The previous ad view is destroyed before the reference is dropped, and the container is
        // emptied, so repeated calls never leave two ad views attached.
        adView?.destroy()
        adView = null
        binding.container.removeAllViews()
        adView = AdManagerAdView(context).apply {
            setAdUnitId(adTag)
            setAdSizes(*adSizes.toTypedArray())
        }
        binding.container.addView(adView)
    }

    fun setAdListener(adListener: AdListener) {
        checkNotNull(adView) {
            "AdManagerAdView is not yet initialised: init() function must be called prior to calling setAdListener()!"
        }
        adView?.setAdListener(adListener)
    }
}
