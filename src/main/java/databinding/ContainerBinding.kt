package databinding

import android.view.View
import android.widget.ViewAnimator
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of the inbox's container (`mc_inbox_fragment.xml`), written by hand with the view its caller reads. */
class ContainerBinding(private val rootView: View, val mcViewSwitcher: ViewAnimator) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ContainerBinding(view, view.findViewById(R.id.mc_view_switcher))
    }
}
