package ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * One section of the account page (fragment_account), bound by AccountFragment from the page's root:
 * its edit button, card, title and two values. [kind] 0 is the company data (shop name, tax number),
 * 1 the shop's own data (description, privacy terms link); the presenter reads the values under
 * its own names.
 */
class ShopSectionBinding(
    private val rootView: View,
    val editButton: MaterialButton,
    val bodyView: MaterialCardView,
    val headerView: MaterialTextView,
    val first: MaterialTextView,
    val second: MaterialTextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val shopNameValue: MaterialTextView get() = first

    val taxNumberValue: MaterialTextView get() = second

    /** The shop's privacy terms value. */
    val primaryText: MaterialTextView get() = second

    /** The shop's description value. */
    val secondaryText: MaterialTextView get() = first
}
