/*
 * Send button that recolours its icon to match its enabled state, using two colours resolved from
 * resources once, when the view is built.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import c0.ColorResolver
import com.oblera.iberica.evrezo.R

class SendImageButton : AppCompatImageButton {

    private val enabledColor: Int

    private val disabledColor: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        enabledColor = ColorResolver.resolve(context,
                                             R.color.mc_send_message_enabled_color)
        disabledColor = ColorResolver.resolve(context,
                                              R.color.mc_send_message_disabled_color)
    }

    /**
     * The tint is reapplied on every call, even when the enabled state does not change, and it
     * always follows the value passed to the parent.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setColorFilter(
            if (enabled) enabledColor else disabledColor,
            PorterDuff.Mode.SRC_IN
        )
    }

}
