/*
 * Binds a contact-type row: a label with a black-tinted leading icon and, for Location models, a
 * value text. Tapping the label slides it left by its own width and then removes it from layout;
 * tapping the value passes the model to the click interface.
 */
package com.oblera.scm.evrezo.features.adreply.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.features.adreply.data.AdReplyContactTypeViewModel
import com.oblera.scm.evrezo.features.adreply.data.Location

class AdReplyContactTypeSlidingLabelViewHolder(clickInterface: AdreplyViewHolderEventInterface?, itemView: View) :
    BaseViewHolder<AdReplyContactTypeViewModel>(clickInterface, itemView) {

    private val labelView = itemView.findViewById<AppCompatTextView>(R.id.contact_type_label)
    private val valueView = itemView.findViewById<AppCompatTextView>(R.id.contact_type_value)

    override fun bind(model: AdReplyContactTypeViewModel) {
        val icon = model.iconId?.let { ContextCompat.getDrawable(itemView.context, it) }
        icon?.let { DrawableCompat.setTint(icon, ContextCompat.getColor(itemView.context, com.oblera.iberica.evrezo.R.color.black)) }
        labelView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        // A null label sets no text, so the view keeps whatever text it already holds.
        model.label?.let { labelView.text = it }

        // Only Location models fill the value view; for other models it keeps its current text.
        if (model is Location) {
            model.value?.let { valueView.text = it }
        }

        // Slides the label out to the left and hides it once the animation ends
        labelView.setOnClickListener { textView ->
            textView.animate().translationX( -textView.width.toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        textView.visibility = View.GONE
                        // Clearing the listener means a label that is already hidden cannot start
                        // the slide again.
                        textView.setOnClickListener(null)
                    }
                })
        }

        valueView.setOnClickListener {
            // With a null click interface, tapping the value does nothing.
            clickInterface?.clickEvent(model)
        }
    }
}
