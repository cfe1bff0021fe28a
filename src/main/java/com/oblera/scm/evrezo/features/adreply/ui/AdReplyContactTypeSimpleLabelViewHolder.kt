/*
 * Binds one contact row whose look is a text label with icons. bind swaps the start icon for the
 * model's iconId and keeps the existing end icon. It drops the top and bottom icons, sets the
 * label, and tints every icon black. The row's click is rewired on every bind, so taps report the
 * model most recently bound to the reused holder.
 */
package com.oblera.scm.evrezo.features.adreply.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.features.adreply.data.AdReplyContactTypeViewModel

class AdReplyContactTypeSimpleLabelViewHolder(
    avhei: AdreplyViewHolderEventInterface,
    itemView: View
) : BaseViewHolder<AdReplyContactTypeViewModel>(avhei, itemView) {

    private val labelView: AppCompatTextView = itemView.findViewById(R.id.contact_type_title)

    override fun bind(model: AdReplyContactTypeViewModel) {
        labelView.apply {
            // The getter returns a fresh array, so keep one copy to edit
            val drawablesRelative = compoundDrawablesRelative
            // A null iconId clears the start icon instead of keeping the previous one.
            drawablesRelative[0] = model.iconId?.let {
                ContextCompat.getDrawable(itemView.context, it)
            }
            // Only slots 0 and 2 of the copied array are reused; top and bottom drawables are set
            // to null.
            setCompoundDrawablesWithIntrinsicBounds(
                drawablesRelative[0],
                null,
                drawablesRelative[2],
                null
            )
            // A null label leaves whatever text the view already shows, which may come from an
            // earlier bind of a reused holder.
            model.label?.let { text = it }
            // The tint is reapplied after each set, so an icon freshly loaded from resources is
            // black too.
            compoundDrawables.forEach {
                it?.let { drawable ->
                    DrawableCompat.setTint(
                        drawable,
                        ContextCompat.getColor(itemView.context, com.oblera.iberica.evrezo.R.color.black)
                    )
                }
            }
        }

        itemView.setOnClickListener {
            clickInterface?.clickEvent(model)
        }
    }
}
