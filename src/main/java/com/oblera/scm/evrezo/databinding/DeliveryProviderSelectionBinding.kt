/*
 * Inflates delivery_provider_selection with no parent and looks up its button layout and consent
 * text once, when the binding is built. A root that is not a LinearLayout makes the cast in
 * inflate throw.
 */
package com.oblera.scm.evrezo.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `delivery_provider_selection.xml` (the buyer's choice of delivery provider), written by hand. */
class DeliveryProviderSelectionBinding(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /**
     * Both lookups search only below rootView, and a missing id throws here, since the properties
     * are non-null.
     */
    val providerSelectionButtonLayout: LinearLayout = rootView.findViewById(R.id.provider_selection_button_layout)
    val providerSelectionConsent: TextView = rootView.findViewById(R.id.provider_selection_consent)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            DeliveryProviderSelectionBinding(inflater.inflate(R.layout.delivery_provider_selection, null, false) as LinearLayout)
    }
}
