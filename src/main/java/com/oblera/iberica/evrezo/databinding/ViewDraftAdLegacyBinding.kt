package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.oblera.iberica.evrezo.R

/**
 * View binding of `view_draft_ad_legacy.xml` (the insert form's notice of a saved draft, merged
 * into `DraftAdNotificationView`), written by hand with the views the notice binds.
 */
class ViewDraftAdLegacyBinding(
    private val rootView: ViewGroup,
    val draftAdNotificationClose: ImageView,
    val draftAdNotificationContinueButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ViewDraftAdLegacyBinding {
            // A merge layout: its views always go into the parent.
            inflater.inflate(R.layout.view_draft_ad_legacy, parent, true)
            return ViewDraftAdLegacyBinding(
                parent,
                parent.findViewById(R.id.draft_ad_notification_close),
                parent.findViewById(R.id.draft_ad_notification_continue_button),
            )
        }
    }
}
