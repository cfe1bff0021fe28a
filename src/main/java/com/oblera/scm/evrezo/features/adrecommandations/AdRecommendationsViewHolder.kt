/*
 * Holds the card's root layout, image, price, title and subtitle views. Each view is looked up
 * once per holder, so binding needs no repeated findViewById calls. The adapter attaches its click
 * listener to the root layout.
 */
package com.oblera.scm.evrezo.features.adrecommandations

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.oblera.scm.evrezo.R

class AdRecommendationsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val parent: ConstraintLayout = view.findViewById(R.id.ads_recom_parent)
    val image: ImageView = view.findViewById(R.id.ads_recom_item_image)
    val price: TextView = view.findViewById(R.id.ads_recom_item_price)
    val title: TextView = view.findViewById(R.id.ads_recom_item_title)
    val subtitle: TextView = view.findViewById(R.id.ads_recom_item_subtitle)
}
