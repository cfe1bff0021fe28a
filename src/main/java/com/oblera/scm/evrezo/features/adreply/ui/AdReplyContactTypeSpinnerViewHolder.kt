/*
 * Binds a picker row, but only for AdReplyContactSpinnerTypeViewModel; other models leave the view
 * untouched. The read-only auto-complete field lists model.value in a dropdown, shows a tinted
 * start icon and uses the label as its hint. Choosing an item stores its position on the model and
 * then reports the model to the click interface. Phone models also send an analytics event when
 * the field gains focus.
 */
package com.oblera.scm.evrezo.features.adreply.ui

import android.graphics.drawable.Drawable
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.features.adreply.data.AdReplyContactSpinnerTypeViewModel
import com.oblera.scm.evrezo.features.adreply.data.AdReplyContactTypeViewModel
import com.oblera.scm.evrezo.features.adreply.data.Phone
import android.view.View

class AdReplyContactTypeSpinnerViewHolder(clickInterface: AdreplyViewHolderEventInterface?, itemView: View) :
    BaseViewHolder<AdReplyContactTypeViewModel>(clickInterface, itemView) {

    private val spinnerView = itemView.findViewById<AppCompatAutoCompleteTextView>(R.id.contact_type_title)

    override fun bind(model: AdReplyContactTypeViewModel) {

        if(model is AdReplyContactSpinnerTypeViewModel){
            // Removing the key listener blocks typing, so the field can only be changed through
            // the dropdown.
            spinnerView.keyListener = null
            spinnerView.setAdapter(object : ArrayAdapter<String>(itemView.context,
                com.oblera.iberica.evrezo.R.layout.item_adreply_contact_type_value_dropdown,
                R.id.phone_number,
                model.value) { })

            // Index 0 is the start drawable and index 2 the end drawable, so only the start icon
            // is replaced and the end one is kept; in left-to-right layouts start and left are the
            // same side.
            val compoundDrawables: Array<Drawable?> = spinnerView.compoundDrawablesRelative
            compoundDrawables[0] = model.iconId?.let { ContextCompat.getDrawable(itemView.context, it) }
            spinnerView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], null, compoundDrawables[2], null)
            spinnerView.compoundDrawables.forEach { icon ->
                icon?.let { DrawableCompat.setTint(it, ContextCompat.getColor(itemView.context, com.oblera.iberica.evrezo.R.color.black)) }
            }

            model.label?.let { spinnerView.hint = it }

            spinnerView.setOnClickListener { if (spinnerView.isPopupShowing) spinnerView.dismissDropDown() else spinnerView.showDropDown() }
            spinnerView.setOnItemClickListener { _, _, position, _ ->
               model.selectedValue = position
                clickInterface?.clickEvent(model)
            }

            if(model is Phone){
                spinnerView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        GeneralAnalyticsHandler.tagEvent(itemView.context, model.tealiumKey, model.level2SiteName, model.tealiumKey)
                    }
                }
            } else {
                // Clearing the listener keeps a recycled holder from still sending Phone analytics
                // for a non-Phone model.
                spinnerView.onFocusChangeListener = null
            }
        }
    }
}
