package x0

import android.view.View
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity

/**
 * R8's merged runnable posted to a view's queue, its work picked by [kind]. Kind 2: the ad page's
 * offer field got the focus, so once the content is laid out the page scrolls to its end, where
 * the field is.
 */
class PostedAction(@JvmField val kind: Int, @JvmField val activity: AdDetailActivity) : Runnable {
    override fun run() {
        activity.binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
