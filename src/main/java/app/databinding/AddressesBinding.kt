package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R
import infobox.ViewInfoBoxBinding

/**
 * View binding of `sheet_list.xml`, written by hand: a bottom sheet's
 * title and subtitle, an info box, an ad slot, the list and the close button. The manage-ad sheet
 * (`SyvoNexSheet`) shows the title, the list and the close button and hides the rest.
 */
class AddressesBinding(
    private val rootView: View,
    val title: TextView,
    val subtitle: TextView,
    val infoBox: ViewInfoBoxBinding,
    val adManager: ViewBinding,
    val recyclerView: RecyclerView,
    val closeButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The ad slot's binding: its container view. */
    private class SlotBinding(private val view: View) : ViewBinding {
        override fun getRoot(): View = view
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AddressesBinding {
            val root = inflater.inflate(R.layout.sheet_list, parent, false)
            return AddressesBinding(
                root,
                root.findViewById(R.id.sheet_list_title),
                root.findViewById(R.id.sheet_list_subtitle),
                ViewInfoBoxBinding.bind(root.findViewById(R.id.sheet_list_info_box)),
                SlotBinding(root.findViewById(R.id.sheet_list_ad_slot)),
                root.findViewById(R.id.sheet_list_recycler),
                root.findViewById(R.id.sheet_list_close),
            )
        }
    }
}
