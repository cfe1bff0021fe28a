/*
 * Inflates the push permission alert and keeps its icon, title and message views for the caller to
 * fill.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `view_alert_warning_with_title.xml` (the push permission alert), written by hand. */
class ViewAlertWarningWithTitleBinding(
    private val rootView: View,
    val alertIcon: ImageView,
    val alertTitle: TextView,
    val alertMessage: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewAlertWarningWithTitleBinding {
            // Inflating detached keeps root as the alert's own view even when attachToParent is
            // true; parent still gives it layout params.
            val root = inflater.inflate(R.layout.view_alert_warning_with_title, parent, false)
            // With a null parent the alert stays detached whatever attachToParent says.
            if (attachToParent) parent?.addView(root)
            return ViewAlertWarningWithTitleBinding(
                root,
                root.findViewById(R.id.alert_icon),
                root.findViewById(R.id.alert_title),
                root.findViewById(R.id.alert_message),
            )
        }
    }
}
