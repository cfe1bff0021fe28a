/*
 * Holds the views of one row in the my-ads list. Each view is looked up once by id from the
 * inflated row when the holder is created, so the code that fills the row can set text, images and
 * visibility without searching the hierarchy again. The holder keeps no data of its own. Whatever
 * binds it decides what each view shows and whether it is visible.
 */
package com.oblera.scm.evrezo.myads.list.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.oblera.scm.evrezo.R

class MyAdsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup runs once, in the constructor. The declared type must match the view with that
     * id in the row layout, or a ClassCastException is thrown when the holder is built.
     */
    val adImageView: ImageView = view.findViewById(R.id.list_my_ad_image)

    val adSubject: TextView = view.findViewById(R.id.list_msg_title)

    val adListTime: TextView = view.findViewById(R.id.list_my_ad_date)

    val adSeenCountView: TextView = view.findViewById(R.id.list_my_ad_views)

    /**
     * Looked up as a LinearLayout, so the view with this id must be a LinearLayout subclass.
     */
    val linearLayoutGallery: LinearLayout = view.findViewById(R.id.list_my_ad_ll_kirakat)

    val galleryDateView: TextView = view.findViewById(R.id.list_my_ad_tv_kirakat)

    val linearLayoutUrgent: LinearLayout = view.findViewById(R.id.list_my_ad_ll_uniqe_offer)

    val customOfferDateView: TextView = view.findViewById(R.id.list_my_ad_badge_uniqe_offer)

    val customOfferDateViewText: TextView = view.findViewById(R.id.list_my_ad_tv_uniqe_offer)

    val buyServicesView: TextView = view.findViewById(R.id.list_my_ad_tv_button)

    val linearLayoutBump: LinearLayout = view.findViewById(R.id.list_my_ad_ll_bump)

    val textViewBump: TextView = view.findViewById(R.id.list_my_ad_tv_bump)

    /**
     * This is the row's own container with id ad_container_layout, not the RecyclerView that holds
     * the row.
     */
    val parent: LinearLayout = view.findViewById(R.id.ad_container_layout)

    val linearLayoutMultiBump: LinearLayout = view.findViewById(R.id.list_my_ad_ll_multi_bump)

    val textViewMultiBump: TextView = view.findViewById(R.id.list_my_ad_tv_multi_bump)

    val textViewMultiBump2: TextView = view.findViewById(R.id.list_my_ad_tv_multi_bump_2)

    val textViewBadge: TextView = view.findViewById(R.id.list_my_ad_badge)

    val renewalGallery: TextView = view.findViewById(R.id.list_my_ad_renewal_kirakat)

    val renewalUrgent: TextView = view.findViewById(R.id.list_my_ad_renewal_unique_offer)

    val myadViewLink: TextView = view.findViewById(R.id.list_ad_my_ad_edit_delete_link)
}
