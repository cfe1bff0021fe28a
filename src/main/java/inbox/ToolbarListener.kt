package inbox

import android.view.View
import androidx.fragment.app.Fragment

/** The inbox toolbar's close button (`InboxFragment`), which leaves the screen as back does. */
class ToolbarListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
