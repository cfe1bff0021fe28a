/*
 * Inflates the extra-services screen with no parent and gathers its views into one object: the
 * ad's thumbnail and name, four HighlightItemView rows, the declaration, the pay and continue
 * buttons, and the loading include. The aliases below give callers other names for the same views
 * without another lookup, and each getter returns the very instance held in its field.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.extraservices.view.HighlightItemView

/**
 * View binding of `activity_extra_services.xml` (the extra-services screen), written by hand. The
 * screen's presenter and handlers read some views under other names: the feature rows as [gallery],
 * [urgent], [updateBumpSection] and [renewal], the pay button as [actionButton], the declaration as
 * [declarationView] and the scrolling content as [loadingContainer].
 */
class ActivityExtraServicesBinding(
    private val rootView: LinearLayout,
    val includeToolbar: IncludeToolbarBinding,
    val content: View,
    val adThumbnail: ImageView,
    val adName: TextView,
    val highlightItemGallery: HighlightItemView,
    val highlightItemUrgent: HighlightItemView,
    val highlightItemBump: HighlightItemView,
    val highlightItemMultiBump: HighlightItemView,
    val fttvDeclaration: View,
    val includeLoading: ViewBinding,
    val buttonPay: MaterialButton,
    val buttonContinueBuying: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    val gallery: HighlightItemView get() = highlightItemGallery
    val urgent: HighlightItemView get() = highlightItemUrgent
    /**
     * updateBumpSection maps to the single bump row and renewal to the multi-bump row, so swapping
     * them would put a caller's state on the other feature's row.
     */
    val updateBumpSection: HighlightItemView get() = highlightItemBump
    val renewal: HighlightItemView get() = highlightItemMultiBump
    val actionButton: MaterialButton get() = buttonPay
    val declarationView: View get() = fttvDeclaration
    /**
     * This alias returns content, not includeLoading, so hiding loadingContainer hides the
     * scrolling content while the loading include keeps its own visibility.
     */
    val loadingContainer: View get() = content

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityExtraServicesBinding {
            val root = inflater.inflate(R.layout.activity_extra_services, null, false) as LinearLayout
            val toolbar = root.findViewById<MaterialToolbar>(R.id.include_toolbar)
            // The include is kept as a plain View and wrapped in a lambda ViewBinding whose
            // getRoot returns it, because no typed binding of that layout is used here.
            val loading = root.findViewById<View>(R.id.include_loading)
            return ActivityExtraServicesBinding(
                root,
                IncludeToolbarBinding(toolbar, toolbar),
                root.findViewById(R.id.content),
                root.findViewById(R.id.ad_thumbnail),
                root.findViewById(R.id.ad_name),
                root.findViewById(R.id.highlight_item_gallery),
                root.findViewById(R.id.highlight_item_urgent),
                root.findViewById(R.id.highlight_item_bump),
                root.findViewById(R.id.highlight_item_multi_bump),
                root.findViewById(R.id.fttv_declaration),
                ViewBinding { loading },
                root.findViewById(R.id.button_pay),
                root.findViewById(R.id.button_continue_buying),
            )
        }
    }
}
