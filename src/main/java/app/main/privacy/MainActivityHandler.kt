/*
 * Forwards a value to the main activity according to action. Actions 0 and 1 show the given
 * vertical's navigation with the flag true or false. Action 2 sets the mail badge from a count.
 * Any other action sets the orders badge from the sum of OrderCounts' four parts. Both badges take
 * their text from getToolbarCountLabel.
 */
package app.main.privacy

import app.navigation2.OrderCounts
import app.savedsearch4.SearchListingPresenter as SavedSearchListingPresenter
import vertical.Vertical
import com.oblera.scm.evrezo.ui.main.view.MainActivity

class MainActivityHandler(
    val presenter: SavedSearchListingPresenter,
    val action: Int,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (action) {
            0 -> {
                val vertical = p0 as Vertical
                (presenter.a as MainActivity?)?.showVerticalNavigation(vertical, true)
            }
            1 -> {
                val vertical = p0 as Vertical
                (presenter.a as MainActivity?)?.showVerticalNavigation(vertical, false)
            }
            2 -> {
                val label = getToolbarCountLabel(p0 as Int)
                (presenter.a as MainActivity?)?.setDrawerMailBadge(label)
            }
            else -> {
                val label = getToolbarCountLabel(
                    (p0 as OrderCounts).getOrderCount(),
                )
                (presenter.a as MainActivity?)?.setDrawerD2dOrdersBadge(label)
            }
        }
    }

    private fun getToolbarCountLabel(count: Int): String? {
        // For example, 150 gives "99+", 7 gives "7", and 0 or a negative count gives null.
        return if (count > 99) {
            "99+"
        } else if (count > 0) {
            count.toString()
        } else {
            null
        }
    }

    /**
     * For example, parts 40, 30, 20 and 15 sum to 105, which shows as "99+".
     */
    private fun OrderCounts.getOrderCount() = first + second + third + fourth
}
