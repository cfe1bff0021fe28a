package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of the inbox's list (`mc_inbox_list.xml`), written by hand with the view its caller reads. */
class InboxListBinding(private val rootView: View, val mcRecyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = InboxListBinding(view, view.findViewById(R.id.mc_recycler_view))
    }
}
