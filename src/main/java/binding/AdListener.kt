package binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `view_locker_item.xml` (a row of the locker list), written by hand as `LockersAdapter` builds it. */
class AdListener(
    private val rootView: ConstraintLayout,
    val d2dLockerItemParent: ConstraintLayout,
    val d2dLockerItemName: TextView,
    val d2dLockerItemAddress: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): AdListener {
            val root = view as ConstraintLayout
            return AdListener(root, root, view.findViewById(R.id.d2d_locker_item_name), view.findViewById(R.id.d2d_locker_item_address))
        }
    }
}
