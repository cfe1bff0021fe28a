/*
 * Routes clicks on a VelleRenView either to its presenter or to a dialog, with the branch fixed
 * when the listener is built.
 */
package app.home.suggested

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.dialogs.HighlightInfoDialog2
import com.oblera.scm.evrezo.ui.home.velleren.view.VelleRenView
import app.ads.list.AdsScreen as VelleRenContract

class VelleRenClickListener(
    private val view: VelleRenView,
    private val typeListener: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // A typeListener of 0 (the error view's button) loads the ads again. Any other value opens the
        // highlight info dialog.
        when (typeListener) {
            0 -> {
                view.presenter.loadAd()
            }
            else -> {
                // Clicks are ignored while itemClickEnabled is false. Nothing opens when
                // presenter.a is null.
                if (!view.itemClickEnabled) return

                val contract = view.presenter.a as VelleRenContract?
                if (contract != null) {
                    val dialog: DialogFragment = HighlightInfoDialog2()
                    val activityContext = (contract as VelleRenView).activityContext
                    // The dialog uses the fragment manager of the view's activityContext, which
                    // must be an AppCompatActivity, and is shown under the tag "i".
                    dialog.show((activityContext as AppCompatActivity).supportFragmentManager, "i")
                }
            }
        }
    }
}
