/*
 * Inflates a draft-ad notice with close and continue buttons and forwards each tap to an optional
 * listener, while show and hide only switch its visibility.
 */
package com.oblera.scm.evrezo.features.draftad.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton
import com.oblera.iberica.evrezo.databinding.ViewDraftAdLegacyBinding

class DraftAdNotificationView
@JvmOverloads
internal constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var listener: DraftAdNotificationListener? = null

    init {
        ViewDraftAdLegacyBinding.inflate(LayoutInflater.from(context), this, true).also {
            val closeButton : ImageView = it.draftAdNotificationClose
            val continueButton: MaterialButton = it.draftAdNotificationContinueButton
            // The listener is read when the tap happens, so it can be set after inflation; while
            // it is null, taps do nothing.
            closeButton.setOnClickListener {  v -> this.also { listener?.onDraftAdClosed() } }
            continueButton.setOnClickListener {  v -> this.also { listener?.onContinueDraftAdClicked() } }
        }
    }

    // The insert form shows the notice when a draft is found and hides it on either tap.
    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        // GONE rather than INVISIBLE, so the hidden notice takes no layout space.
        visibility = GONE
    }
}
