package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * View binding of `view_insert_ad_delivery.xml`, written by hand: the insert form's delivery
 * selector draws its options into [deliveryComposeContainer].
 */
class ViewInsertAdDeliveryBinding(
    private val rootView: FrameLayout,
    val deliveryComposeContainer: ComposeView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The container under the name the delivery form presenter reads it by (app.insertad.delivery.DeliveryFormPresenter). */
    val content: ComposeView get() = deliveryComposeContainer

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewInsertAdDeliveryBinding {
            val root = inflater.inflate(R.layout.view_insert_ad_delivery, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return ViewInsertAdDeliveryBinding(root, root.findViewById(R.id.delivery_compose_container))
        }
    }
}
