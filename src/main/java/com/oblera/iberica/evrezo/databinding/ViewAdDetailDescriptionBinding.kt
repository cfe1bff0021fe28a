package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * View binding of `view_ad_detail_description.xml` (the ad page's description block, merged into
 * AdDetailDescriptionView), written by hand: the text, the fade laid over a shortened text, the
 * row that expands it and the one that collapses it (app.ui.adview.DescriptionLayoutListener reads
 * the text and the expand row as descriptionText and expandContainer, fields Java reads).
 */
class ViewAdDetailDescriptionBinding(
    private val rootView: View,
    val description: MaterialTextView,
    val descriptionOverlay: View,
    val expandDescriptionContainer: ConstraintLayout,
    @JvmField val collapseContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    @JvmField val descriptionText: MaterialTextView = description
    @JvmField val expandContainer: ConstraintLayout = expandDescriptionContainer

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ViewAdDetailDescriptionBinding {
            val root = inflater.inflate(R.layout.view_ad_detail_description, parent, attachToParent)
            return ViewAdDetailDescriptionBinding(
                root,
                root.findViewById(R.id.description),
                root.findViewById(R.id.descriptionOverlay),
                root.findViewById(R.id.expandDescriptionContainer),
                root.findViewById(R.id.collapseContainer),
            )
        }
    }
}
