package com.oblera.scm.evrezo.ui.extraservices.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ads3.AdFeature
import com.oblera.iberica.evrezo.databinding.ViewHighlightItemBinding

/**
 * One paid feature of the extra-services screen: the feature's name and
 * price, and the switch that puts it into the ad's basket.
 */
class HighlightItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: ViewHighlightItemBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        binding = ViewHighlightItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /** Shows the feature's name and its price. */
    fun bind(feature: AdFeature) {
        binding.highlightItemTitle.text = feature.label
        binding.highlightItemSummary.text = feature.price.label
    }
}
