/*
 * Routes clicks on the highlights block by an action code: retry reloads the shops, info opens a
 * dialog, and any other code opens the shops list.
 */
package highlights

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.oblera.scm.evrezo.ui.shop.view.ShopsActivity
import app.dialogs.HighlightInfoDialog

internal class HighlightsClickListener(
    private val view: HighlightsView,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Shows HighlightInfoDialog on the activity's fragment manager, which needs the view
            // to be ready and activityContext to be an AppCompatActivity.
            INFO -> {
                if (view.ready) {
                    view.presenter.view?.run {
                        val dialog: DialogFragment = HighlightInfoDialog()
                        dialog.show(
                            ((this as HighlightsView).activityContext as AppCompatActivity).supportFragmentManager,
                            "i"
                        )
                    }
                }
            }
            // Retry is not gated on ready, so it reloads even while the view is inactive.
            RETRY -> {
                view.presenter.loadShops()
            }
            else -> {
                // Handles STORE_LINK (2) from HighlightsView: it starts ShopsActivity with the
                // presenter's shop type as the SHOP_TYPE extra.
                if (view.ready) {
                    val presenter = view.presenter
                    presenter.view?.let {
                        val shopType = presenter.shopType
                        val shopsView = it as HighlightsView
                        val context = shopsView.context
                        val intent = Intent(shopsView.context, ShopsActivity::class.java)
                        intent.putExtra("SHOP_TYPE", shopType)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * These codes must match the ones in the HighlightsView companion, which passes them in.
     */
    companion object {
        private const val RETRY = 0
        private const val INFO = 1
    }
}
