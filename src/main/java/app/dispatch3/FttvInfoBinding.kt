package app.dispatch3

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * One view binding for several small layouts, told apart by [kind]; each holds three views or
 * bindings, which the layouts name differently: 13 an ad parameter row (`divider`, `text`,
 * `title`), 18 the vendor's profile block (`adsCount`, `proUser`, `profileName`).
 */
class FttvInfoBinding(
    private val rootView: View,
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val divider: View get() = first as View
    val text: TextView get() = second as TextView
    val title: TextView get() = third as TextView

    val adsCount: Any get() = first
    val proUser: Any get() = second
    val profileName: Any get() = third
}
