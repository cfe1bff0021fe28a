package infobox

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * View binding of `view_info_box.xml`, written by hand: the listing's
 * loading row binds it; the whole box is the click target.
 */
class ViewInfoBoxBinding(private val rootView: View, val infoText: TextView) : ViewBinding {
    val clickTarget: View get() = rootView

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ViewInfoBoxBinding = ViewInfoBoxBinding(
            view,
            view.findViewById(R.id.info_text)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.info_text)),
        )
    }
}
