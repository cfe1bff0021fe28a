package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import c0.ColorResolver
import com.oblera.iberica.evrezo.R

/**
 * Enabling and showing are gated. setEnabled(true) takes effect only while enableFromServer,
 * enableInClient and replyBoxEnable are all true, and VISIBLE only while enableFromServer and
 * enableInClient are true.
 */
open class AttachmentIconImageButton : AppCompatImageButton {

    /**
     * Setting this alone never enables or shows the button. Call setEnabled or
     * setVisibleOnceEnableFromServer afterwards.
     */
    var enableFromServer: Boolean = false

    var replyBoxEnable: Boolean = false
        set(enabledReplyBox) {
            field = enabledReplyBox
            // Goes through the gated setEnabled, so true only sticks when the other two flags are
            // already true.
            setEnabled(enabledReplyBox)
        }

    var enableInClient: Boolean = true // For attachments (camera, location)
        set(value) {
            field = value
            // When it is set to false, the button is disabled and disappears.
            if (!enableInClient) {
                setEnabled(false)
                // Goes through the gated setVisibility, where GONE is always accepted.
                setVisibility(View.GONE)
            }
        }

    var changeColorWhenEnable = true

    private val enabledColor: Int

    private val disabledColor: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        enabledColor = ColorResolver.resolve(context, R.color.mc_add_attachment_enable_icon_color)
        disabledColor = ColorResolver.resolve(context, R.color.mc_add_attachment_disable_icon_color)
    }

    @Suppress("unused")
    private fun setColorFilterLollipopAndPreviousVersions(enable: Boolean) {
        if (drawable != null) {
            val wrappedDrawable = drawable.mutate()
            wrappedDrawable.setColorFilter(if (enable) enabledColor else disabledColor, PorterDuff.Mode.SRC_IN)
            val layerDrawable = LayerDrawable(arrayOf(wrappedDrawable))
            layerDrawable.alpha = if (enable) 255 else 128
        }
    }


    override fun setEnabled(enable: Boolean) {
        // AttachmentIconImageButton can't be enabled if the server says that this
        // attachment is disabled
        if (enable && (!enableFromServer || !enableInClient || !replyBoxEnable)) return

        // The tint is applied only on an actual state change, and only when changeColorWhenEnable
        // is on.
        if (changeColorWhenEnable && isEnabled != enable) {
            setColorFilter(if (enable) enabledColor else disabledColor, PorterDuff.Mode.SRC_IN)
        }

        super.setEnabled(enable)
    }

    @Suppress("KDocUnresolvedReference")
    override fun setVisibility(visibility: Int) {
        // AttachmentIconImageButton can't be visible if the server says that this
        // attachment is disabled
        if (!enableFromServer || !enableInClient) {
            // GONE and INVISIBLE always pass, so hiding works whatever the flags are.
            if (visibility == View.VISIBLE) return
        }

        super.setVisibility(visibility)
    }

    /**
     * AttachmentIconImageButton can't be visible if the server says that this attachment is disabled
     * @param visibility [View.GONE], [View.INVISIBLE] or [View.VISIBLE]
     */
    fun setVisibleOnceEnableFromServer(visibility: Int) {
        // A VISIBLE request made before the flags allow it is dropped, not deferred.
        setVisibility(visibility)
    }
}
