package ui.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** An included info box (its icon and `info_text`), bound from the included view. */
class InfoBoxBinding(
    private val rootView: View,
    val infoText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The profile picture screen's name for [infoText]. */
    val textViewInfo: TextView
        get() = infoText

    companion object {
        @JvmStatic
        fun bind(view: View): InfoBoxBinding = InfoBoxBinding(view, view.findViewById(R.id.info_text))
    }
}
