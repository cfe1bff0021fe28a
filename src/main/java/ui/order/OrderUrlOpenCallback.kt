/*
 * Opens a link entry's URL with its label through the activity's URL intent factory. When the
 * factory returns null, nothing is started.
 */
package ui.order

import com.oblera.scm.evrezo.ui.order.view.OrderActivity
import app.links.LinkEntry

class OrderUrlOpenCallback(
    val activity: OrderActivity,
    val type: Int,
) : (LinkEntry) -> Unit {
    override fun invoke(link: LinkEntry) {
        val intent = activity.urlViewIntentFactory
            .createUrlIntent(link.url, link.label)
        intent?.let { activity.startActivity(it) }
    }
}
