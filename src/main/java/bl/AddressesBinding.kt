package bl

import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The account page's addresses section (fragment_account), bound by AccountFragment from the page's
 * root ([kind] 10): the list, its card and title, the empty-state box and the add button.
 */
class AddressesBinding(
    private val rootView: View,
    val buttonAddNewAddress: MaterialButton,
    val addressesCard: MaterialCardView,
    val addressSpace: Space,
    val emptyAddresses: ConstraintLayout,
    val addressList: RecyclerView,
    val addressesTitle: MaterialTextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
