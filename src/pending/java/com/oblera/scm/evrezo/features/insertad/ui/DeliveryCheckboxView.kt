/*
 * Shows one delivery option as a compound view that inflates view_delivery_checkbox into itself
 * and looks up six child views by ID once, during construction. Its setters then change the
 * checkbox state, icon, name, price and the name-with-price group. Construction throws a
 * NullPointerException that names the first missing ID, so the layout must contain all six views.
 * Each accessor casts a binding field to a widget type, so those fields must hold matching
 * widgets.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible

import com.google.android.gms.common.wrappers.a
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.crashlytics.internal.persistence.c
import com.oblera.iberica.evrezo.R

class DeliveryCheckboxView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val binding: c

    init {
        // The root is inflated unattached and then added by hand, so it is already this view's
        // child when the lookups run; inflateBinding casts it to ConstraintLayout.
        binding = LayoutInflater.from(context)
            .inflate(R.layout.view_delivery_checkbox, this, false)
            .also { addView(it) }
            .let { inflateBinding(it) }
    }

    // Looks up the layout's child views and fails on the first one that is missing
    private fun inflateBinding(view: View): c {
        // id is reassigned before each lookup so that, on failure, it still names the view that
        // was missing.
        var id = R.id.deliveryProviderCheckBox
        val checkBox = a.r(view, id) as MaterialCheckBox?
        if (checkBox != null) {
            id = R.id.deliveryProviderIcon
            // Lookups stop at the first null: a missing icon leaves id at deliveryProviderIcon,
            // and the last four views are never searched.
            val icon = a.r(view, id) as ImageView?
            if (icon != null) {
                id = R.id.deliveryProviderName
                val name = a.r(view, id) as MaterialTextView?
                if (name != null) {
                    id = R.id.deliveryProviderNameWithPrice
                    val nameWithPrice = a.r(view, id) as MaterialTextView?
                    if (nameWithPrice != null) {
                        id = R.id.deliveryProviderNameWithPriceGroup
                        val group = a.r(view, id) as Group?
                        if (group != null) {
                            id = R.id.deliveryProviderPrice
                            val price = a.r(view, id) as MaterialTextView?
                            if (price != null) {
                                return c(view as ConstraintLayout, checkBox, icon, name, nameWithPrice, group, price, 6)
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the last id tried, which is the one that came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun isDeliveryChecked() = (binding.c_2 as MaterialCheckBox).isChecked

    /**
     * A null argument shows empty text, and setPrice writes the same field as the second line
     * here.
     */
    fun setNameAndPrice(name: String?, price: String?) {
        (binding.f as MaterialTextView).text = name
        (binding.h as MaterialTextView).text = price
    }

    fun setChecked(isChecked: Boolean) {
        (binding.c_2 as MaterialCheckBox).isChecked = isChecked
    }

    /**
     * The androidx isVisible setter maps false to GONE, so the view also gives up its space.
     */
    fun setDeliveryNameVisibility(isVisible: Boolean) {
        (binding.e as MaterialTextView).isVisible = isVisible
    }

    /**
     * A Group switches every view it references in the layout at once.
     */
    fun setDeliveryNameWithPriceVisibility(isVisible: Boolean) {
        (binding.g_2 as Group).isVisible = isVisible
    }

    /**
     * A null drawable clears the icon.
     */
    fun setIcon(providerIcon: Drawable?) {
        (binding.d as ImageView).setImageDrawable(providerIcon)
    }

    fun setName(name: String) {
        (binding.e as MaterialTextView).text = name
    }

    fun setPrice(price: String) {
        (binding.h as MaterialTextView).text = price
    }

}
