/*
 * Holds five different callbacks in one Function1 class, and kind chooses which one runs. Each
 * callback forwards its result to the view in presenter.a, and does nothing if no view is
 * attached. Kinds 0, 1 and 3 receive a Throwable and react without reading it. Kind 2 dispatches a
 * ProfileEvent by its subtype, and every other kind takes a nullable Boolean for privacy tips
 * visibility.
 */
package app.profile

import app.profile.ProfileLoader as ProfilePresenter
import com.oblera.scm.evrezo.ui.ad.adview.vendor.view.AdDetailVendorView

class VendorViewCallback(
    private val presenter: ProfilePresenter,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The cast only checks the argument's type: a non-Throwable argument throws
            // ClassCastException, and the error itself is never used.
            0 -> {
                (p1 as Throwable)
                val view = (presenter.a as ProfileView?)
                if (view != null) {
                    view!!.setPrivacyTipsVisibility(false)
                }
            }
            1 -> {
                (p1 as Throwable)
                val view = (presenter.a as ProfileView?)
                if (view != null) {
                    view!!.setViewVisibility(false)
                }
            }
            2 -> {
                (p1 as ProfileEvent)
                val event = p1
                // A ProfileEvent subtype that is not listed here throws
                // NoWhenBranchMatchedException.
                when (event) {
                    is LastActiveTimeInHours -> {
                        val view = (presenter.a as ProfileView?)
                        if (view != null) {
                            view!!.setLastActiveTimeInHours(event.hours)
                        }
                    }
                    is LastActiveTimeInDays -> {
                        val view = (presenter.a as ProfileView?)
                        if (view != null) {
                            view!!.setLastActiveTimeInDays(event.days)
                        }
                    }
                    is ProfileRefresh -> {
                        val view = (presenter.a as ProfileView?)
                        // The attached view must really be an AdDetailVendorView, or the cast
                        // below throws ClassCastException.
                        if (view != null) {
                            (view as AdDetailVendorView).showLastActiveTime()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                (p1 as Throwable)
                val view = (presenter.a as ProfileView?)
                if (view != null) {
                    (view as AdDetailVendorView).showLastActiveTime()
                }
            }
            else -> {
                // A null argument passes this cast, but it throws at the !! below, and only when a
                // view is attached.
                val isVisible = p1 as Boolean?
                val view = (presenter.a as ProfileView?)
                if (view != null) {
                    view!!.setPrivacyTipsVisibility(isVisible!!)
                }
            }
        }
        // Unit is returned to satisfy the Function1 return type.
        return Unit
    }
}
