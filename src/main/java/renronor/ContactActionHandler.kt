/*
 * Routes each step of the contact flow to the ad detail view held by the presenter. Every branch
 * reads the view from presenter.a as a nullable AdDetailContactView, so a detached view makes the
 * UI part of a branch do nothing. The SMS and call branches take the phone number as the value,
 * log a named event through trackContactEvent, send an analytics event to analyticsSink, then hand
 * an intent to the view's launchOrCopy.
 */
package renronor

import app.analytics2.ContactClick
import analytics.ContactType
import app.analytics2.LeadPhoneDisplayed
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.a_2
import androidx.fragment.app.FragmentActivity
import com.oblera.scm.evrezo.ui.ad.adview.contact.view.AdDetailContactView
import app.dispatch3.Delegate as ActivityLauncher
import listeners.ViewListener

/**
 * Callbacks of [RenroNorPresenter], selected by [id]: the login check before contacting,
 * contact errors, and starting an SMS (3) or a phone call (any other id).
 */
class ContactActionHandler(
    private val presenter: RenroNorPresenter,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // The value must be a non-null Boolean, and any other value throws a cast
                // exception; the presenter passes isLoggedIn().
                when (value as Boolean) {
                    true -> {
                        val view = presenter.a as AdDetailContactView?
                        view?.showContactOptions(presenter.ad)
                    }
                    false -> {
                        val view = presenter.a as AdDetailContactView?
                        if (view != null) {
                            val activity = view.activityContext as FragmentActivity
                            // A user who is not logged in gets the enter-phone dialog, with no
                            // value passed in, opened on the view's activity.
                            ActivityLauncher(27, activity, ViewListener(1, view), false).showEnterPhoneDialog(null)
                        }
                    }
                }
            }
            1, 2, 4 -> {
                val view = presenter.a as AdDetailContactView?
                view?.showTryAgain()
            }
            3 -> {
                val phoneNumber = value as String?
                presenter.trackContactEvent("sms_sent", presenter.ad)
                // The ad must have a listId here, because a null one throws before the view is
                // reached.
                a_2.l(presenter.analyticsSink, ContactClick(ContactType.SMS, presenter.ad.listId!!))
                val view = presenter.a as AdDetailContactView?
                if (view != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The number must be non-null; "sms:" plus the number makes the URI, for
                    // example "sms:600123123".
                    intent.data = Uri.parse("sms:" + phoneNumber!!)
                    view.launchOrCopy(phoneNumber, intent)
                }
            }
            else -> {
                // Any id outside 0 to 4 lands here and is treated as a phone call.
                val phoneNumber = value as String?
                presenter.trackContactEvent("phone_called", presenter.ad)
                a_2.l(presenter.analyticsSink, LeadPhoneDisplayed.INSTANCE)
                val view = presenter.a as AdDetailContactView?
                if (view != null) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in
                    // rather than placing the call.
                    intent.data = Uri.parse("tel:" + phoneNumber!!)
                    view.launchOrCopy(phoneNumber, intent)
                }
            }
        }
    }
}
