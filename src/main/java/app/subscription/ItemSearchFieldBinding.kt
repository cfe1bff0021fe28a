package app.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R

/** View binding of `item_search_field.xml` (one field of the search screen), written by hand. */
class ItemSearchFieldBinding(
    private val rootView: ViewGroup,
    val container: LinearLayout,
    val hintText: MaterialTextView,
    val headerText: MaterialTextView,
    val icon: ImageView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /** The layout is a merge: it is inflated into [parent]. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemSearchFieldBinding {
            inflater.inflate(R.layout.item_search_field, parent, true)
            return ItemSearchFieldBinding(
                parent,
                parent.findViewById(R.id.container),
                parent.findViewById(R.id.hintText),
                parent.findViewById(R.id.headerText),
                parent.findViewById(R.id.icon),
            )
        }
    }
}
