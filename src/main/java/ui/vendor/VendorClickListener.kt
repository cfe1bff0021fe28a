/*
 * Handles clicks in the ad detail vendor section, with kind choosing the action. For kind 0, the
 * presenter's contentVisible flag decides the target: when set, the drawer screen opens on own
 * ads; when clear, ClickGoToShopButton is passed with presenter.config to a_2.l and the vendor
 * listing opens. Every other kind shows PrivacyTipsDialog. If the presenter has no view attached,
 * the kind-0 branch starts nothing.
 */
package ui.vendor

import android.support.v4.media.session.a_2
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.ClickGoToShopButton
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.vendor.view.AdDetailVendorView
import app.navigation.AdDetailNavigator
import navigation.DrawerNavigator

class VendorClickListener(val view: AdDetailVendorView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val presenter = view.presenter
                if (presenter.contentVisible) {
                    (presenter.a as AdDetailVendorView?)?.let {
                        it.context.startActivity(
                            DrawerNavigator.newIntent(
                                it.context,
                                R.id.drawer_own_ads,
                            ),
                        )
                    }
                } else {
                    a_2.l(presenter.config, ClickGoToShopButton.INSTANCE)
                    (presenter.a as AdDetailVendorView?)?.let {
                        val accountListId = presenter.accountListId
                        val avatar = presenter.avatar
                        val startCause = presenter.lastActiveMillis.toInt()
                        // The vendor listing's intent (app.navigation.AdDetailNavigator) carries the
                        // account list id only; the listing reads no avatar or start cause.
                        it.context.startActivity(
                            AdDetailNavigator.createIntent(it.context, null, accountListId, null, null, 0),
                        )
                    }
                }
            }
            else -> {
                val dialog = PrivacyTipsDialog()
                // The cast throws if activityContext is not an AppCompatActivity; once it
                // succeeds, the smart cast lets the next line reach supportFragmentManager.
                val ctx = view.activityContext
                (ctx as AppCompatActivity)
                // Each click creates and shows a new dialog under tag "d"; no existing dialog with
                // that tag is checked for first.
                dialog.show(ctx.supportFragmentManager, "d")
            }
        }
    }
}
