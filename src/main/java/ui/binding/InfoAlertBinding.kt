package ui.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/** An info alert included in a page (its icon and text), as the account page binds the reset-password one. */
class InfoAlertBinding(
    val container: ConstraintLayout,
    val message: MaterialTextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = container
}
