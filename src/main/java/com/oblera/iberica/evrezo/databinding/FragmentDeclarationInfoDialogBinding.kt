/*
 * Wraps a declaration info dialog view that the caller has already inflated, exposing its
 * description text and close button; nothing is inflated here, so creating the view is the
 * caller's job.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `fragment_declaration_info_dialog.xml`, written by hand. */
class FragmentDeclarationInfoDialogBinding(
    private val rootView: View,
    val description3: TextView,
    val closeButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentDeclarationInfoDialogBinding =
            FragmentDeclarationInfoDialogBinding(view, view.findViewById(R.id.description3), view.findViewById(R.id.close_button))
    }
}
