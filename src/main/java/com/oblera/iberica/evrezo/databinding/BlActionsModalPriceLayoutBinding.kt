package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.chat.ui.AdManagerBinding
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import ui.binding.InfoBoxBinding

/**
 * View binding of `bl_actions_modal_price_layout.xml` (the ad page's contact options sheet,
 * ContactInfoDialog), written by hand: the close button, title and description, the info box, the
 * alert (an included layout's root and message) and the list of contact options.
 */
class BlActionsModalPriceLayoutBinding(
    private val rootView: ConstraintLayout,
    val closeButton: ImageView,
    val title: MaterialTextView,
    val description: MaterialTextView,
    val infoBox: InfoBoxBinding,
    val adManager: AdManagerBinding,
    val recycler: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): BlActionsModalPriceLayoutBinding {
            val root = inflater.inflate(R.layout.bl_actions_modal_price_layout, container, false) as ConstraintLayout
            val alert = root.findViewById<ViewGroup>(R.id.contact_info_alert)
            return BlActionsModalPriceLayoutBinding(
                root,
                root.findViewById(R.id.close_button),
                root.findViewById(R.id.contact_info_title),
                root.findViewById(R.id.description),
                InfoBoxBinding.bind(root.findViewById(R.id.contact_info_box)),
                AdManagerBinding(1, alert, alert.findViewById(R.id.contact_info_alert_message)),
                root.findViewById(R.id.contact_info_recycler),
            )
        }
    }
}
