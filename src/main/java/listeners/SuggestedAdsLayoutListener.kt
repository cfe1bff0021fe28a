package listeners

import android.view.View
import com.oblera.scm.evrezo.ui.home.velleren.view.VelleRenView

/**
 * A one-shot layout listener: on the next layout of the view it is added to, it removes itself and
 * runs its [kind]'s action on [target]. Kind 1 counts the suggested ads now visible in a VelleRenView.
 */
class SuggestedAdsLayoutListener(val kind: Int, val target: Any) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        VelleRenView.markVisibleAdsSeen(target as VelleRenView)
    }
}
