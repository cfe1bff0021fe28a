/*
 * Inflates the shop list screen with no parent and exposes its views as typed fields: the toolbar,
 * the header image, the top info area, the highlights info box, the list, and the three state
 * views (empty, error and progress).
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.shop.toolbar.ShopsToolbarView
import com.oblera.scm.evrezo.ui.view.EmptyView

/** View binding of `activity_shop_list.xml` (the shop list screen), written by hand. */
class ActivityShopListBinding(
    private val rootView: LinearLayout,
    val toolbar: ShopsToolbarView,
    val imageShops: ImageView,
    val topInfoContainer: LinearLayout,
    val highlightsInfoBox: InfoBoxBinding,
    val shopList: RecyclerView,
    val emptyView: EmptyView,
    val errorView: EmptyView,
    val progressIndicator: CircularProgressIndicator,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The highlights' info box with its close button. */
    class InfoBoxBinding(private val rootView: LinearLayout, val button: View) : ViewBinding {
        /**
         * This nested binding is built from two lookups on the screen root, not inside the box, so
         * its button resolves to the first view with that id anywhere in the layout.
         */
        override fun getRoot(): LinearLayout = rootView
    }

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityShopListBinding {
            val root = inflater.inflate(R.layout.activity_shop_list, null, false) as LinearLayout
            // emptyView and errorView are two EmptyView instances read from separate ids, so each
            // can be shown or hidden without affecting the other.
            return ActivityShopListBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.image_shops),
                root.findViewById(R.id.top_info_container),
                InfoBoxBinding(root.findViewById(R.id.highlights_info_box), root.findViewById(R.id.highlights_info_box_button)),
                root.findViewById(R.id.shop_list),
                root.findViewById(R.id.empty_view),
                root.findViewById(R.id.error_view),
                root.findViewById(R.id.progress_indicator),
            )
        }
    }
}
