/*
 * Binds a payment-form row for one ad that the caller has already inflated. It exposes the ad's
 * name, date and image. For each paid feature (gallery, ribbon, bump, multi-bump, new ad, edit ad)
 * it exposes a section view and that feature's price text. Ribbon has one more text, and
 * multi-bump has one more for its frequency.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * View binding of `list_item_pay.xml` (one ad's row on the payment form, with a section per paid
 * feature), written by hand as `app.dispatch.BasketPaymentView` binds it.
 */
class ListItemPayBinding(
    private val rootView: LinearLayout,
    val payAdName: TextView,
    val payAdDate: TextView,
    val payAdImage: ImageView,
    val payGallery: View,
    val payAdGalleryPrice: TextView,
    val payRibbon: View,
    val payAdRibbonPrice: TextView,
    val payAdRibbonText: TextView,
    val payBump: View,
    val payAdBumpPrice: TextView,
    val payMultiBump: View,
    val payAdMultiBumpPrice: TextView,
    val payAdMultiBumpFrequencyText: TextView,
    val payNewAd: View,
    val payNewAdPrice: TextView,
    val payEditAd: View,
    val payEditAdPrice: TextView,
) : ViewBinding {
    /**
     * Typed as LinearLayout, so callers can use the row's layout methods without casting.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ListItemPayBinding = ListItemPayBinding(
            view as LinearLayout,
            view.findViewById(R.id.payAdName),
            view.findViewById(R.id.payAdDate),
            view.findViewById(R.id.payAdImage),
            view.findViewById(R.id.payGallery),
            view.findViewById(R.id.payAdGalleryPrice),
            view.findViewById(R.id.payRibbon),
            view.findViewById(R.id.payAdRibbonPrice),
            view.findViewById(R.id.payAdRibbonText),
            view.findViewById(R.id.payBump),
            view.findViewById(R.id.payAdBumpPrice),
            view.findViewById(R.id.payMultiBump),
            view.findViewById(R.id.payAdMultiBumpPrice),
            view.findViewById(R.id.payAdMultiBumpFrequencyText),
            view.findViewById(R.id.payNewAd),
            view.findViewById(R.id.payNewAdPrice),
            view.findViewById(R.id.payEditAd),
            view.findViewById(R.id.payEditAdPrice),
        )
    }
}
