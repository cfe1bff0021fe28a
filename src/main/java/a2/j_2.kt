package a2

import app.purchase.AdBrazeSync
import app.ui4.TileGridLayout
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import vertical.Vertical

/**
 * R8's merged one-argument lambda under its obfuscated name (missing from the first commit; the
 * pending app.chat.compose.MultiLambda holds the same merged class under R8 names throughout). Kind 16
 * is the home tile's step once its search parameters are saved for the vertical
 * (app.chat.handlers.ComposeBlockLambda kind 6): while the tile grid is shown, the listing of that
 * vertical opens, which reads the saved parameters. MultiLambda's kind 16 also sends a request with the
 * parameters and an analytics event, both by R8 names no file resolves, so they are left out here.
 */
class j_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        16 -> {
            val presenter = first as AdBrazeSync
            val vertical = third as Vertical
            val view = presenter.view as TileGridLayout?
            view?.let { (it.activityContext as MainActivity).showVerticalNavigation(vertical, false) }
            Unit
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
