/*
 * Inflates the refused-ad reason dialog and keeps its title, content text and close button, so
 * callers can fill and wire them without repeated lookups.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `dialog_refused_ad_reason.xml`, written by hand. */
class DialogRefusedAdReasonBinding(
    private val rootView: View,
    val title: TextView,
    val content: TextView,
    val closeButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogRefusedAdReasonBinding {
            // With attachToParent true the inflater returns parent itself, so rootView becomes
            // parent and the lookups search all of it.
            val view = inflater.inflate(R.layout.dialog_refused_ad_reason, parent, attachToParent)
            return DialogRefusedAdReasonBinding(
                view, view.findViewById(R.id.title), view.findViewById(R.id.content), view.findViewById(R.id.close_button)
            )
        }
    }
}
