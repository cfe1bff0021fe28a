package bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.oblera.iberica.evrezo.R

/**
 * View binding of `view_insert_ad_subscription.xml` (a merge layout), written by hand: the insert
 * form's subscription rows (newsletter, push) inflate it into themselves and read the checkbox and
 * the description under it.
 */
class HomeBinding(
    private val rootView: ViewGroup,
    val checkBox: MaterialCheckBox,
    val descriptionText: TextView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): HomeBinding {
            inflater.inflate(R.layout.view_insert_ad_subscription, parent)
            return HomeBinding(parent, parent.findViewById(R.id.checkBox), parent.findViewById(R.id.descriptionText))
        }
    }
}
