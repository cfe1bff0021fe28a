package c3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import ui.binding.InfoBoxBinding

/**
 * The account page's phone numbers section (fragment_account), bound by AccountFragment from the
 * page's root (R8 merged it under this name, [kind] 3): the primary number with its hide switch,
 * the verified numbers' list and the empty-state info box.
 */
class NotificationHelper(
    private val rootView: View,
    val addPhoneButton: MaterialButton,
    val phoneDivider: ImageView,
    val phoneSpace: Space,
    val verifiedPhonesList: LinearLayout,
    val noPhoneAddedInfoBox: InfoBoxBinding,
    val phoneText: MaterialTextView,
    val phoneTitle: MaterialTextView,
    val hidePhoneSwitch: SwitchMaterial,
    val verifiedPhonesTitle: MaterialTextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
