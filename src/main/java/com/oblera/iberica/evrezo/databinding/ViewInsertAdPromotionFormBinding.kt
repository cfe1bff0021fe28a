/*
 * Binds the insert form's promotion opt-in inside a view the caller already holds: two checkboxes,
 * one for promotions and one for their terms, plus an error text for the terms.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.oblera.iberica.evrezo.R

/** View binding of `view_insert_ad_promotion_form.xml` (the insert form's promotion opt-in, a `<merge>` into its view), written by hand. */
class ViewInsertAdPromotionFormBinding(
    private val rootView: ViewGroup,
    val promotionText: MaterialCheckBox,
    val promotionTermsText: MaterialCheckBox,
    val promotionTermsError: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: ViewGroup): ViewInsertAdPromotionFormBinding = ViewInsertAdPromotionFormBinding(
            view,
            view.findViewById(R.id.promotion_text),
            view.findViewById(R.id.promotion_terms_text),
            view.findViewById(R.id.promotion_terms_error),
        )
    }
}
