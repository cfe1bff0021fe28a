package ui.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * R8's merged binding of two layouts with one button, told apart by [kind]: 0 the ad page's
 * manage-ad block (`manageAdButton`), 1 the payment screen's success view (`buttonMyAds`).
 */
class AdDetailManageAdBinding(
    private val rootView: ConstraintLayout,
    @JvmField val button: MaterialButton,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    val manageAdButton: MaterialButton get() = button
    val buttonMyAds: MaterialButton get() = button
}
