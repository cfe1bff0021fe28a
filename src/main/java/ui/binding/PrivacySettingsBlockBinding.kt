package ui.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * View binding of `view_privacy_settings_block.xml` as PrivacySettingsItemView reads it, written by
 * hand: the switch (its text is the title) and the description.
 */
class PrivacySettingsBlockBinding(
    private val rootView: View,
    val privacySwitch: SwitchCompat,
    val viewDescription: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): PrivacySettingsBlockBinding =
            PrivacySettingsBlockBinding(view, view.findViewById(R.id.view_toggle), view.findViewById(R.id.view_description))
    }
}
