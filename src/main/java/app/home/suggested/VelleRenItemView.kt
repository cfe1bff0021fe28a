/*
 * Makes VelleRenView a toggleable home item that always shows the same suggested-ad title and
 * tears down its presenter through clear rather than on detach.
 */
package app.home.suggested

import android.content.Context
import android.util.AttributeSet
import app.home.ToggleableItem
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.home.velleren.view.VelleRenView

class VelleRenItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : VelleRenView(context, attrs, defStyleAttr), ToggleableItem {
    /**
     * The title argument is ignored; the resource string is written to all three title views.
     */
    override fun setTitle(title: String) {
        binding.apply {
            val defaultTitle = context.getString(R.string.home_suggested_ad_title)
            categoryScrollView.title.text = defaultTitle
            (content.title as MaterialTextView).text = defaultTitle
            (searchBar.third as MaterialTextView).text = defaultTitle
        }
    }

    override fun onDetachedFromWindow() {
        // Keeps the presenter attached when the view leaves the window
    }

    /**
     * presenter.g() runs here rather than on detach, so whoever owns the item must call clear.
     */
    override fun clear() {
        presenter.g()
    }
}
